/*
 * Plain mutable holder whose two fields start null and are filled through the setters after
 * construction.
 */
package com.seldenor.easyjapanese.models;

/**
 * One learning tool of the list: a title and its page. getUrl returns that page's URL.
 */
public class LearningTool {
    private String url;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
