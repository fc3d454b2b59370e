/*
 * Mutable holder for a lesson entry: it is built empty, each field is filled with a setter, and
 * each getter returns whatever was last set.
 */
package com.seldenor.easyjapanese.models;

/**
 * One entry of the lesson list: its page, cover image and title. All fields start null.
 */
public class Lesson {
    private String url;
    private String imageUrl;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
