/*
 * Unwraps the "episodes" JSON array into EasyJapaneseEpisode objects. The getter returns the
 * deserialized list as is, or null when the key is absent.
 */
package com.seldenor.easyjapanese.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EasyJapaneseResponseData {
    @Expose
    @SerializedName("episodes")
    private List<EasyJapaneseEpisode> episodes;

    public List<EasyJapaneseEpisode> getEpisodes() {
        return episodes;
    }
}
