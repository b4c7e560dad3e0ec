/*
 * Defines the preference key naming the stored map of favourite tracks.
 */
package com.dordelix.holi.video.song.holisong;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PreferenceKey {
    String FAVOURITE_CONTENT_LIST = "FAVOURITE_CONTENT_LIST";
}
