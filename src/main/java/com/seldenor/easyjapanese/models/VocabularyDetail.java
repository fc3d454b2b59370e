/*
 * Holds the detail of one vocabulary item: reading, title, meaning, description, a
 * words-and-phrases text and a list of Row objects. Every field starts null and is set and read
 * through plain accessors with no checks.
 */
package com.seldenor.easyjapanese.models;

import java.util.List;

public class VocabularyDetail {
    private String reading;
    private String title;
    private String meaning;
    private List<Row> rows;
    private String description;
    private String wordsAndPhrases;

    public String getReading() {
        return reading;
    }

    public List<Row> getRows() {
        return rows;
    }

    public String getTitle() {
        return title;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getRows; getRows returns null until this is called.
     */
    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWordsAndPhrases() {
        return wordsAndPhrases;
    }

    public void setWordsAndPhrases(String wordsAndPhrases) {
        this.wordsAndPhrases = wordsAndPhrases;
    }
}
