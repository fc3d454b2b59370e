/*
 * Gson wrapper that deserializes the "audionewsList" array into AudioNews objects; the list stays
 * null when the key is absent.
 */
package com.seldenor.easyjapanese.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioNewsResponse {

    @Expose
    @SerializedName("audionewsList")
    private List<AudioNews> audioNewsList;

    public List<AudioNews> getAudioNewsList() {
        return audioNewsList;
    }
}
