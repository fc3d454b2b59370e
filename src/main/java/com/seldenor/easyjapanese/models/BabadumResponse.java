package com.seldenor.easyjapanese.models;

import serialization.Exposed;
import serialization.SerialKey;

/**
 * Wrapper only: the payload sits under the response's "data" key.
 */
public class BabadumResponse {
    @Exposed
    @SerialKey("data")
    private BabadumResponseData data;

    public BabadumResponseData getData() {
        return data;
    }
}
