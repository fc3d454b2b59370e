package com.seldenor.easyjapanese.models;

import serialization.Exposed;
import serialization.SerialKey;

/**
 * Top-level wrapper. The episode list is nested one level deeper, under "data".
 */
public class EasyJapaneseResponse{
    @Exposed
    @SerialKey("data")
    private EasyJapaneseResponseData data;

    public EasyJapaneseResponseData getData(){
        return data;
    }
}
