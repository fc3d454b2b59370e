package com.seldenor.easyjapanese.models;

/**
 * One teacher of the list: a name and the page about them. getDetails returns that page's URL.
 */
public class Teacher {
    private String url;
    private String name;

    public String getName() {
        return name;
    }

    public String getDetails() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
