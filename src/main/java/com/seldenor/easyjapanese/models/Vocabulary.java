package com.seldenor.easyjapanese.models;

/**
 * A word with its reading, meaning and example sentence. There is no constructor with arguments,
 * so every field is null until set.
 */
public class Vocabulary {
    private String word;
    private String reading;
    private String meaning;
    private String example;

    public String getWord() {
        return word;
    }

    public String getReading() {
        return reading;
    }

    public String getExample() {
        return example;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * The lesson heading is kept in word.
     */
    public String getLesson() {
        return word;
    }

    public void setLesson(String lesson) {
        this.word = lesson;
    }

    /**
     * The detail page URL is kept in meaning.
     */
    public void setUrl(String url) {
        this.meaning = url;
    }

    /**
     * The item's title is kept in example.
     */
    public void setTitle(String title) {
        this.example = title;
    }

    /**
     * The audio URL is kept in reading.
     */
    public void setAudio(String audio) {
        this.reading = audio;
    }
}
