/*
 * Top-level Gson wrapper whose "data" object holds the episode list. getData returns null if that
 * key is missing.
 */
package com.seldenor.easyjapanese.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EasyJapaneseResponse{
    @Expose
    @SerializedName("data")
    private EasyJapaneseResponseData data;

    public EasyJapaneseResponseData getData(){
        return data;
    }
}
