/*
 * Turns objects into JSON and back through one shared Gson instance; PreferenceManager stores its
 * maps this way.
 */
package com.dordelix.holi.video.song.holisong;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String convertToJSON(Object object) {
        return gson.toJson(object);
    }

    public static <T> T convertToObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
