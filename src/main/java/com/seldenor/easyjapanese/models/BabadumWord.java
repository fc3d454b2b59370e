package com.seldenor.easyjapanese.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One word entry from a Babadum response, with its text, a word key, a color key, and image and
 * audio file strings. Gson maps each field from a snake_case JSON key.
 */
public class BabadumWord implements Serializable {

    @Expose
    @SerializedName("audio_file")
    private String audioFile;

    /**
     * Boxed, so an absent "color_key" stays null rather than 0. Callers that unbox it must handle
     * null.
     */
    @Expose
    @SerializedName("color_key")
    private Integer colorKey;

    @Expose
    @SerializedName("img")
    private String img;

    @Expose
    @SerializedName("word")
    private String word;

    @Expose
    @SerializedName("word_key")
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
