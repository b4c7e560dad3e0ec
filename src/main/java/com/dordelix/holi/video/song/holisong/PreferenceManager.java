/*
 * Stores named maps of strings in SharedPreferences, each map kept as one JSON string under its
 * key. Every change reads and parses the whole map, edits it and writes it all back through apply.
 * Apply updates memory at once and saves to disk later.
 */
package com.dordelix.holi.video.song.holisong;

import android.content.SharedPreferences;

/**
 * Keeps one map per key, stored as JSON under that key in the SharedPreferences it is given.
 */
public class PreferenceManager {
    private SharedPreferences sharedPreferences;

    public PreferenceManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Creates the map on first save, and a repeated mapKey overwrites its value, so each mapKey
     * holds one entry.
     */
    public void saveDataInMap(String key, String mapKey, String value) {
        JsonHashMap map = getMapData(key);
        if (map == null) {
            map = new JsonHashMap();
        }
        map.put(mapKey, value);
        saveMap(key, map);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public JsonHashMap getMapData(String key) {
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : GsonUtils.convertToObject(json, JsonHashMap.class);
    }

    /**
     * Nothing is written when no map exists, and removing the last entry stores an empty map
     * rather than clearing the key.
     */
    public void deleteDataInMap(String key, String mapKey) {
        JsonHashMap map = getMapData(key);
        if (map != null) {
            map.remove(mapKey);
            saveMap(key, map);
        }
    }

    public boolean isDataExist(String key, String mapKey) {
        JsonHashMap map = getMapData(key);
        return map != null && map.containsKey(mapKey);
    }

    /**
     * Clears every key in these preferences, not only the maps written here.
     */
    public void removeAll() {
        sharedPreferences.edit().clear().apply();
    }

    private void saveMap(String key, JsonHashMap map) {
        sharedPreferences.edit().putString(key, GsonUtils.convertToJSON(map)).apply();
    }
}
