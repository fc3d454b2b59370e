/*
 * Gson model for one episode, holding the cleaned subtitle, the cleaned description, an image
 * string and the program number. It implements Serializable.
 */
package com.seldenor.easyjapanese.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EasyJapaneseEpisode implements Serializable {
    @Expose
    @SerializedName("sub_title_clean")
    private String subTitleClean;

    @Expose
    @SerializedName("description_clean")
    private String descriptionClean;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("pgm_no")
    private String pgmNo;

    /**
     * Getter names drop the _clean suffix: getDescription returns the description_clean value, and
     * getSubTitle returns the sub_title_clean value.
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
