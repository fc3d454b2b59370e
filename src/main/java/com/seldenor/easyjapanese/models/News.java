/*
 * Gson model for one news item, with its id, title and scheduled time string. Optional web image
 * and movie URIs are each paired with a has flag. Fields carry only @SerializedName and no
 * @Expose, so a Gson instance set to exclude fields without @Expose would skip them all.
 */
package com.seldenor.easyjapanese.models;

import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("title")
    private String title;
    @SerializedName("news_id")
    private String newsId;
    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("news_prearranged_time")
    private String prearrangedTime;
    @SerializedName("news_web_image_uri")
    private String webImageUri;
    /**
     * Primitive boolean, so a missing key leaves it false. Test hasWebImage before relying on
     * webImageUri, and test hasWebMovie in the same way for the movie URI.
     */
    @SerializedName("has_news_web_image")
    private boolean hasWebImage;
    @SerializedName("news_web_movie_uri")
    private String webMovieUri;
    @SerializedName("has_news_web_movie")
    private boolean hasWebMovie;
    @SerializedName("has_news_easy_voice")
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
