/*
 * Checks favourite storage through AppPreferences backed by a real PreferenceManager on
 * Robolectric's SharedPreferences. Each open() builds a fresh AppPreferences over the same
 * preferences file, so a value read back through a new instance shows it was stored rather than
 * held in memory.
 */
package com.dordelix.holi.video.song.holisong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    /**
     * Every open() call in a test uses this one named file, and the first test expects it to be
     * empty at the start.
     */
    private final SharedPreferences sharedPreferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    private AppPreferences open() {
        return new AppPreferences(new PreferenceManager(sharedPreferences));
    }

    @Test
    public void savedSongsComeBackAndAnIdIsSavedOnce() {
        // With nothing saved yet, the list comes back as null rather than an empty list.
        assertNull(open().getFavouriteCardList());
        open().saveFavouriteCard(new trackItem("aaaaaaaaaaa", "First", 1));
        open().saveFavouriteCard(new trackItem("bbbbbbbbbbb", "Second", 1));
        // Saving an id again replaces its entry, so two songs remain and the first one carries the
        // later title.
        open().saveFavouriteCard(new trackItem("aaaaaaaaaaa", "First again", 1));

        ArrayList<trackItem> saved = open().getFavouriteCardList();
        assertEquals(2, saved.size());
        for (trackItem item : saved) {
            assertEquals(item.getTrackId().startsWith("a") ? "First again" : "Second", item.getTrackTitle());
        }
    }

    @Test
    public void deleteAndClearRemoveSongs() {
        AppPreferences appPreferences = open();
        appPreferences.saveFavouriteCard(new trackItem("aaaaaaaaaaa", "First", 1));
        appPreferences.saveFavouriteCard(new trackItem("bbbbbbbbbbb", "Second", 1));

        // A delete through one instance must also be seen by fresh instances, and clear() must
        // leave the list null again.
        appPreferences.deleteCard("aaaaaaaaaaa");
        assertFalse(appPreferences.isFavorite("aaaaaaaaaaa"));
        assertTrue(open().isFavorite("bbbbbbbbbbb"));
        assertEquals(1, open().getFavouriteCardList().size());

        appPreferences.clear();
        assertFalse(open().isFavorite("bbbbbbbbbbb"));
        assertNull(open().getFavouriteCardList());
    }
}
