package com.seldenor.easyjapanese.models;

import com.google.gson.JsonObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EasyTravelItem {
    @Expose
    @SerializedName("page")
    private String page;
    /**
     * data keeps Gson's JsonObject type instead of a model class.
     */
    @Expose
    @SerializedName("data")
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }

    public String getPage() {
        return page;
    }
}
