/*
 * Top-level Gson wrapper that exposes the "data" object of a Babadum response as a
 * BabadumResponseData instance.
 */
package com.seldenor.easyjapanese.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BabadumResponse {
    @Expose
    @SerializedName("data")
    private BabadumResponseData data;

    public BabadumResponseData getData() {
        return data;
    }
}
