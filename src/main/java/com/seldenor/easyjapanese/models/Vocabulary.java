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
}
