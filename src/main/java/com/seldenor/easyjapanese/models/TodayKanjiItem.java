/*
 * Holds a kanji with its meaning and reading as three mutable strings, each null until its setter
 * runs; getters return whatever was last set, with no checks.
 */
package com.seldenor.easyjapanese.models;

public class TodayKanjiItem {
    private String kanji;
    private String meaning;
    private String reading;

    public String getKanji() {
        return kanji;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getReading() {
        return reading;
    }

    public void setKanji(String kanji) {
        this.kanji = kanji;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }
}
