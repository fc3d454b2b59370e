package com.seldenor.easyjapanese.models;

import serialization.Exposed;
import serialization.SerialKey;

public class BabadumWord{

    @Exposed
    @SerialKey("audio_file")
    private String audioFile;

    @Exposed
    @SerialKey("color_key")
    private Integer colorKey;

    @Exposed
    @SerialKey("img")
    private String img;

    @Exposed
    @SerialKey("word")
    private String word;

    @Exposed
    @SerialKey("word_key")
    private String wordKey;

    public String getAudioFile() {
        return audioFile;
    }

    public Integer getColorKey() {
        return colorKey;
    }

    public String getImg() {
        return img;
    }

    public String getWord() {
        return word;
    }

    public String getWordKey() {
        return wordKey;
    }
}
