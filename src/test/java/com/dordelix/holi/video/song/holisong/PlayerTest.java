/*
 * Exercises the youtubeplayer activity with a three-song list: stepping between tracks, the
 * playlist, the favourite checkbox and its effect on the favourites tab, sharing, orientation
 * handling, and how often the ad loader appears. Each test starts from a player brought to ready
 * by setUp. From then on, the last URL loaded into the WebView shows which video was requested.
 * Clicks are followed by idling the main looper, so posted work finishes before any assert runs.
 */
package com.dordelix.holi.video.song.holisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The controller is kept so the orientation test can apply configuration changes to the same
     * activity.
     */
    private ActivityController<youtubeplayer> controller;
    private youtubeplayer player;
    private WebView webView;

    /**
     * Three songs, each with an id made of one repeated letter, so an id shows its position in the
     * list.
     */
    private static ArrayList<trackItem> songs() {
        return new ArrayList<>(Arrays.asList(new trackItem("aaaaaaaaaaa", "First", 0),
                new trackItem("bbbbbbbbbbb", "Second", 0), new trackItem("ccccccccccc", "Third", 0)));
    }

    /** Starts the player with the extras that trackadapter and VideoAdService put. */
    private static ActivityController<youtubeplayer> startPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), youtubeplayer.class)
                .putExtra("Ids", "aaaaaaaaaaa").putExtra("Title", "First").putExtra("Position", 0)
                .putParcelableArrayListExtra("arr", songs());
        // setup() takes the activity through create, start and resume, but the embedded player is
        // not yet ready at this point.
        return Robolectric.buildActivity(youtubeplayer.class, intent).setup();
    }

    @Before
    public void setUp() {
        TestNetwork.installPicasso();
        controller = startPlayer();
        player = controller.get();
        webView = ready(player);
    }

    /**
     * The player view starts once the network is reported, then the youtube.com page, which can't
     * be reached here, reports the iframe API and the player ready through the bridge.
     */
    private static WebView ready(youtubeplayer activity) {
        ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
        // Every network callback the activity registered is told the active network is available,
        // and this is what starts the player view.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
            callback.onAvailable(connectivityManager.getActiveNetwork());
        }
        idle();
        WebView view = findWebView(activity.findViewById(R.id.youtube_player_view));
        // The bridge is the JavaScript interface the player library adds to its WebView, and
        // calling its send methods acts as the page's own callbacks.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(view).getJavascriptInterface("YouTubePlayerBridge");
        // API ready is sent before player ready, and idling afterwards lets the first loadVideo
        // reach the WebView.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idle();
        return view;
    }

    /**
     * Depth-first search that returns the first WebView under the given view, or null when there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        player.findViewById(id).performClick();
        idle();
    }

    private void assertPlaying(String videoId, String title) {
        // The loadVideo URL with start time 0.0 shows which id was requested, and the top title
        // must match it.
        assertEquals("javascript:loadVideo('" + videoId + "',0.0)", shadowOf(webView).getLastLoadedUrl());
        assertEquals(title, ((TextView) player.findViewById(R.id.toptitle)).getText().toString());
    }

    @Test
    public void nextPreviousAndPlaylistLoadTheirSongs() {
        // From First, next moves to Second, and two more nexts pass Third and wrap back to First.
        // Previous on the first song stays on First rather than wrapping to Third.
        assertEquals("javascript:loadVideo('aaaaaaaaaaa',0.0)", shadowOf(webView).getLastLoadedUrl());
        click(R.id.nexttrack);
        assertPlaying("bbbbbbbbbbb", "Second");
        click(R.id.nexttrack);
        click(R.id.nexttrack);
        assertPlaying("aaaaaaaaaaa", "First");
        click(R.id.previoustrack);
        assertPlaying("aaaaaaaaaaa", "First");

        RecyclerView playlist = player.findViewById(R.id.bottomRecyclerview);
        // Row 2 of the bottom playlist plays the third song directly.
        playlist.getChildAt(2).performClick();
        idle();
        assertPlaying("ccccccccccc", "Third");
    }

    @Test
    public void playlistRowTappedBeforeThePlayerIsReadyPlaysOnceReady() {
        // This second player is not ready yet, so the tap updates the title at once and the video
        // loads only once ready() brings the player up.
        youtubeplayer early = startPlayer().get();
        ((RecyclerView) early.findViewById(R.id.bottomRecyclerview)).getChildAt(2).performClick();
        assertEquals("Third", ((TextView) early.findViewById(R.id.toptitle)).getText().toString());
        assertEquals("javascript:loadVideo('ccccccccccc',0.0)", shadowOf(ready(early)).getLastLoadedUrl());
    }

    @Test
    public void checkboxSavesAndRemovesTheFavourite() {
        CheckBox favourite = player.findViewById(R.id.checkBox);
        assertFalse(favourite.isChecked());
        // The checkbox follows whether the current song is saved: it is unchecked on Second after
        // next and checked again back on First. A new player opened on First also shows it
        // checked, because the save is kept in storage.
        favourite.performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        click(R.id.nexttrack);
        assertFalse(favourite.isChecked());
        click(R.id.previoustrack);
        assertTrue(favourite.isChecked());
        assertTrue(((CheckBox) startPlayer().get().findViewById(R.id.checkBox)).isChecked());

        TestNetwork.connect();
        // The favourites tab is page 3, and moving there lets the pager create it before it is
        // looked up.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        View favourites = MainActivityTest.fragment(main.get(), favtab.class).getView();
        RecyclerView list = favourites.findViewById(R.id.recyclerviewid);
        assertEquals(1, list.getAdapter().getItemCount());
        // With one saved song, the empty-message view is hidden.
        assertEquals(View.GONE, favourites.findViewById(R.id.no_favt_text).getVisibility());

        favourite.performClick();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        // After the player removes the song, MainActivity is paused and resumed before the empty
        // message is expected again.
        main.pause().resume();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_favt_text).getVisibility());
    }

    @Test
    public void shareOffersTheVideoAndStoreLinks() {
        click(R.id.share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent. Its text starts with the watch link for the current
        // id and ends with the store details link for this package.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("https://www.youtube.com/watch?v=aaaaaaaaaaa "));
        assertTrue(text.endsWith("details?id=" + BuildConfig.APPLICATION_ID));
    }

    @Test
    public void landscapeShowsControlsAndBackInPortraitFinishes() {
        // In landscape the track buttons and the playlist show, and back only requests portrait
        // instead of finishing. In portrait they are hidden and back finishes the activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.VISIBLE, player.findViewById(R.id.nexttrack).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottomlist).getVisibility());
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.GONE, player.findViewById(R.id.nexttrack).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.bottomlist).getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void adLoaderShowsOnThirdAndSixthTrackChangeOfEachTwelve() {
        List<Integer> shown = new ArrayList<>();
        // Fifteen presses of next are made, and the loader is expected on changes 3, 6 and 15. In
        // cycles of twelve, those are the 3rd and 6th of the first cycle and the 3rd of the
        // second, since 12 + 3 = 15.
        for (int change = 1; change <= 15; change++) {
            click(R.id.nexttrack);
            Dialog loader = ShadowDialog.getLatestDialog();
            if (loader != null && loader.isShowing()) {
                assertTrue(loader instanceof ad_loader);
                shown.add(change);
            }
            // One second of looper time closes any loader before the next press, so each change is
            // counted on its own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(loader != null && loader.isShowing());
        }
        assertEquals(Arrays.asList(3, 6, 15), shown);
    }
}
