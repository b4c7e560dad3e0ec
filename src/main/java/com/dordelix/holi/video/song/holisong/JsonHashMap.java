package com.dordelix.holi.video.song.holisong;

import java.util.HashMap;

/**
 * One stored map: each key names an entry and each value is that entry's JSON.
 */
public class JsonHashMap extends HashMap<String, String> {
}
