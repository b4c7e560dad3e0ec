/*
 * Keeps the user's favourite tracks as one map stored through PreferenceManager under
 * PreferenceKey.FAVOURITE_CONTENT_LIST. The map is keyed by track id, and each value is the
 * track's toString() text. Reads turn the stored texts back into trackItem objects, and lookups
 * and deletes work by track id.
 */
package com.dordelix.holi.video.song.holisong;

import java.util.ArrayList;
import java.util.Map;

public class AppPreferences {
    private PreferenceManager preferenceManager;



    public AppPreferences(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }



    public void saveFavouriteCard(trackItem trackItem) {
        preferenceManager.saveDataInMap(PreferenceKey.FAVOURITE_CONTENT_LIST, trackItem.getTrackId(), trackItem.toString());
        getFavouriteCardList();
    }





    public void clear() {
        preferenceManager.removeAll();
    }

    /**
     * Returns null rather than an empty list when nothing is stored, so callers such as favtab
     * must check for null. Each stored text is rebuilt with GsonUtils.convertToObject, so what
     * saveFavouriteCard writes must be text that this conversion can read.
     */
    public ArrayList<trackItem> getFavouriteCardList() {
        JsonHashMap jsonMap = preferenceManager.getMapData(PreferenceKey.FAVOURITE_CONTENT_LIST);
        if (jsonMap == null || jsonMap.isEmpty()) {
            return null;
        }

        ArrayList<trackItem> trackItems = new ArrayList<>();
        for (Map.Entry entrySet : jsonMap.entrySet()) {
            trackItem trackItem = null;
            try {
                trackItem = GsonUtils.convertToObject(entrySet.getValue().toString(), trackItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            trackItems.add(trackItem);

        }
        return trackItems;
    }



    public void deleteCard(String trackId) {
        // A null id is ignored here, and isFavorite answers false for it, without touching stored
        // data.
        if (trackId != null) {
            preferenceManager.deleteDataInMap(PreferenceKey.FAVOURITE_CONTENT_LIST, trackId);
        }
    }

    public boolean isFavorite(String trackId) {
        return (trackId!=null) ? preferenceManager.isDataExist(PreferenceKey.FAVOURITE_CONTENT_LIST, trackId):false;
    }


}
