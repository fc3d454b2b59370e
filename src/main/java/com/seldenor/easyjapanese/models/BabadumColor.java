/*
 * Holds three colour strings for one quiz colour entry; they are set once in the constructor and
 * read through getters.
 */
package com.seldenor.easyjapanese.models;

/**
 * One entry of the quiz colour table, keyed by a word's color key. Each colour is hex without
 * '#', so callers prefix it before parsing.
 */
public class BabadumColor {
    private String backgroundColor;
    private String textColor;
    private String strokeColor;

    /**
     * Values are stored as given, with no check that they are valid hex, so any validation happens
     * only where a caller parses them.
     */
    public BabadumColor(String backgroundColor, String textColor, String strokeColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }
}
