/*
 * Drives MainActivity under Robolectric: the first tab's song list, the two buttons of the offline
 * dialog, and the path from a card through the preview dialog and the ad loader to the player
 * activity. A test is online only if it calls TestNetwork.connect before building the activity.
 * The tests expect four songs in the first tab and three in the second.
 */
package com.dordelix.holi.video.song.holisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Every test builds activities that load images, so Picasso's provider is registered
        // first.
        TestNetwork.installPicasso();
    }

    /**
     * Only fragments already added to the activity's fragment manager are found, so asking for a
     * page the pager has not created throws AssertionError. PlayerTest reuses this lookup.
     */
    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " is not shown");
    }

    private static RecyclerView songs(Fragment fragment) {
        // Pending main-looper work runs first, so the list has been filled and laid out before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(R.id.recyclerviewid);
    }

    @Test
    public void firstTabShowsHitSongsAsCards() {
        TestNetwork.connect();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = songs(fragment(activity, tab.class));

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Colours in the Courtyard", ((TextView) list.getChildAt(0).findViewById(R.id.trackTitle)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.trackthumbnail)).getDrawable());
        // The pager's count comes from MainActivity's fixed array of four fragments.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, songs(fragment(activity, secondtab.class)).getAdapter().getItemCount());
    }

    @Test
    public void offlineTryAgainShowsTheListOnceConnected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab first = fragment(activity, tab.class);
        // With no connect() call, the tab shows its dialog and the list has no adapter.
        assertTrue(first.dialog.isShowing());
        assertEquals(null, songs(first).getAdapter());

        TestNetwork.connect();
        // Once connected, the negative button retries, and the list then gets its four songs.
        first.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(4, songs(first).getAdapter().getItemCount());
    }

    @Test
    public void offlineExitFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The positive button exits, and idling first lets any work posted by the click run before
        // finishing is checked.
        fragment(activity, tab.class).dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardOpensPreviewAndPlayStartsThePlayer() {
        TestNetwork.connect();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This taps the second card, index 1, so the intent should carry position 1 and the second
        // song's id and title.
        songs(fragment(activity, tab.class)).getChildAt(1).performClick();

        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Gulal on the Rooftop", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        preview.findViewById(R.id.buttonPlay).performClick();
        // Play puts an ad_loader dialog on top of the preview. After one second of looper time the
        // loader is gone and the player activity has been started.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof ad_loader);
        assertTrue(loader.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loader.isShowing());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(youtubeplayer.class.getName(), player.getComponent().getClassName());
        assertEquals("hL1tSong02b", player.getStringExtra("Ids"));
        assertEquals("Gulal on the Rooftop", player.getStringExtra("Title"));
        assertEquals(1, player.getIntExtra("Position", -1));
        // The whole list of four songs travels in the intent as parcelables.
        ArrayList<trackItem> songs = player.getParcelableArrayListExtra("arr");
        assertEquals(4, songs.size());
        // The system refuses to start an intent whose extras claim file descriptors.
        assertFalse(player.hasFileDescriptors());
    }
}
