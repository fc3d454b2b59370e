package com.seldenor.easyjapanese.models;

import java.util.List;

import serialization.Exposed;
import serialization.SerialKey;

/**
 * Fields are boxed types, so color stays null rather than 0 when the serializer never sets it.
 */
public class BabadumResponseData {
    @Exposed
    @SerialKey("color")
    private Integer color;

    @Exposed
    @SerialKey("game")
    private String game;

    @Exposed
    @SerialKey("id")
    private String id;

    @Exposed
    @SerialKey("words")
    private List<BabadumWord> words;

    public Integer getColor() {
        return color;
    }

    public String getGame() {
        return game;
    }

    public String getId() {
        return id;
    }

    public List<BabadumWord> getWords() {
        return words;
    }
}
