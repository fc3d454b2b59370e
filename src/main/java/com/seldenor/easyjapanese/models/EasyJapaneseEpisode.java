package com.seldenor.easyjapanese.models;

import java.io.Serializable;

import serialization.Exposed;
import serialization.SerialKey;

/**
 * Serializable, so any field added later must also be serializable. Every current field is a
 * String.
 */
public class EasyJapaneseEpisode implements Serializable {
    @Exposed
    @SerialKey("sub_title_clean")
    private String subTitleClean;

    @Exposed
    @SerialKey("description_clean")
    private String descriptionClean;

    @Exposed
    @SerialKey("image")
    private String image;

    @Exposed
    @SerialKey("pgm_no")
    private String pgmNo;

    /**
     * Returns the "description_clean" value. The getters drop the "Clean" suffix that the keys
     * carry.
     */
    public String getDescription() {
        return descriptionClean;
    }

    public String getImage() {
        return image;
    }

    public String getPgmNo() {
        return pgmNo;
    }

    public String getSubTitle() {
        return subTitleClean;
    }
}
