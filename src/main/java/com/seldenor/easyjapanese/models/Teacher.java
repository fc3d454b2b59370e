/*
 * Plain holder of a teacher's name and page URL, filled through setters; both stay null until they
 * are set.
 */
package com.seldenor.easyjapanese.models;

/**
 * One teacher of the list: a name and the page about them. getUrl returns that page's URL.
 */
public class Teacher {
    private String url;
    private String name;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
