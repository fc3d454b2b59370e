package com.seldenor.easyjapanese.models;

import com.google.gson.k_2;

import serialization.Exposed;
import serialization.SerialKey;

public class EasyTravelItem {
    @Exposed
    @SerialKey("page")
    private String page;
    /**
     * data keeps the k_2 type from the gson package instead of a model class.
     */
    @Exposed
    @SerialKey("data")
    private k_2 data;

    public k_2 getData() {
        return data;
    }

    public String getPage() {
        return page;
    }
}
