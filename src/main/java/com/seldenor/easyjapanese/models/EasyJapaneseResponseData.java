package com.seldenor.easyjapanese.models;

import java.util.List;

import serialization.Exposed;
import serialization.SerialKey;

/**
 * Holds the "episodes" array from inside the response's "data" object.
 */
public class EasyJapaneseResponseData {
    @Exposed
    @SerialKey("episodes")
    private List<EasyJapaneseEpisode> episodes;

    public List<EasyJapaneseEpisode> getEpisodes() {
        return episodes;
    }
}
