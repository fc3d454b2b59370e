package com.seldenor.easyjapanese.models;

import serialization.SerialKey;

public class News {
    @SerialKey("title")
    private String title;
    @SerialKey("news_id")
    private String newsId;
    @SerialKey("news_prearranged_time")
    private String prearrangedTime;
    @SerialKey("news_web_image_uri")
    private String webImageUri;
    /**
     * The flags are primitives, so a flag that is never set reads false and means no image, movie
     * or voice.
     */
    @SerialKey("has_news_web_image")
    private boolean hasWebImage;
    @SerialKey("news_web_movie_uri")
    private String webMovieUri;
    @SerialKey("has_news_web_movie")
    private boolean hasWebMovie;
    @SerialKey("has_news_easy_voice")
    private boolean hasEasyVoice;


    //region Getters
    public String getNewsId() {
        return newsId;
    }

    public String getPrearrangedTime() {
        return prearrangedTime;
    }

    public String getWebImageUri() {
        return webImageUri;
    }

    public String getWebMovieUri() {
        return webMovieUri;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasEasyVoice() {
        return hasEasyVoice;
    }

    public boolean hasWebImage() {
        return hasWebImage;
    }

    public boolean hasWebMovie() {
        return hasWebMovie;
    }
    //endregion

}
