/*
 * Payload of a Babadum response: a color number, game and id strings, and the list of BabadumWord
 * entries. It implements Serializable, as BabadumWord does.
 */
package com.seldenor.easyjapanese.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BabadumResponseData implements Serializable {
    @Expose
    @SerializedName("color")
    private Integer color;

    @Expose
    @SerializedName("game")
    private String game;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("words")
    private List<BabadumWord> words;

    /**
     * Boxed Integer, so this is null when the JSON omits "color". Unboxing it without a check
     * throws.
     */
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
