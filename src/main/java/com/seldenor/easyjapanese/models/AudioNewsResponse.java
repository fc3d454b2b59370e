package com.seldenor.easyjapanese.models;

import java.util.List;

import serialization.Exposed;
import serialization.SerialKey;

public class AudioNewsResponse {

    /**
     * The JSON key is spelled "audionewsList", which differs in case from the field name.
     */
    @Exposed
    @SerialKey("audionewsList")
    private List<AudioNews> audioNewsList;

    public List<AudioNews> getAudioNewsList() {
        return audioNewsList;
    }
}
