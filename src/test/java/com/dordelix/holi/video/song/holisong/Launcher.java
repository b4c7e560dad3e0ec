/*
 * Runs the start activity under Robolectric from a plain main method and prints its title and
 * visible view tree. main runs this class's single test through JUnitCore, prints any failure
 * traces and exits with 0 on success or 1 otherwise.
 */
package com.dordelix.holi.video.song.holisong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: launches start as Android would and prints
 * what the screen shows. Run with mvn test-compile exec:exec; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // Picasso's provider is registered before the activity is built, as the other Robolectric
        // tests do.
        TestNetwork.installPicasso();
        start screen = Robolectric.buildActivity(start.class).setup().get();
        System.out.println(screen.getTitle());
        print(screen.getWindow().getDecorView(), "");
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped with its whole subtree, and each
     * level adds two spaces of indent.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // For example, a TextView with id title showing Play prints as TextView #title "Play", and
        // a view with no id prints without the # part.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
