/*
 * Holds a travel phrase with its translation, pronunciation, note and example as mutable strings,
 * and can be written to an Android Parcel and rebuilt from one. The setters fill an instance made
 * with the no-argument constructor, while the Parcel constructor rebuilds a copy from what
 * writeToParcel wrote.
 */
package com.seldenor.easyjapanese.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelItem implements Parcelable {

    private String phrase;
    private String translation;
    private String pronunciation;
    private String note;
    private String example;

    public TravelItem() {
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them; changing the order on
     * one side only would put each value in the wrong field, such as the translation into phrase.
     */
    protected TravelItem(Parcel in) {
        phrase = in.readString();
        translation = in.readString();
        pronunciation = in.readString();
        note = in.readString();
        example = in.readString();
    }

    /**
     * Lets Parcel rebuild instances; newArray returns an array of the requested size holding only
     * nulls.
     */
    public static final Creator<TravelItem> CREATOR = new Creator<TravelItem>() {
        @Override
        public TravelItem createFromParcel(Parcel in) {
            return new TravelItem(in);
        }

        @Override
        public TravelItem[] newArray(int size) {
            return new TravelItem[size];
        }
    };

    public String getPhrase() {
        return phrase;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getExample() {
        return example;
    }

    public String getTranslation() {
        return translation;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened object holds no file descriptors.
        return 0;
    }

    public String getNote() {
        return note;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null fields are written as well and read back as null, so an unset note survives the
        // round trip as null.
        parcel.writeString(phrase);
        parcel.writeString(translation);
        parcel.writeString(pronunciation);
        parcel.writeString(note);
        parcel.writeString(example);
    }
}
