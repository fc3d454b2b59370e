package com.seldenor.easyjapanese.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word and the colour resource of its card; two words are equal when their text is equal.
 */

public class Word implements Parcelable {
    private String text;
    private int colorRes;

    /**
     * Reads text and then colorRes, the order writeToParcel writes them. Swapping one side alone
     * would read the int as the string.
     */
    protected Word(Parcel in) {
        text = in.readString();
        colorRes = in.readInt();
    }

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    public Word(String text, int colorRes) {
        this.text = text;
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * colorRes is ignored, so two words with the same text but different colours are equal.
     */
    @Override
    public boolean equals(Object w) {
        return w instanceof Word && ((Word) w).text.equals(this.text);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeInt(colorRes);
    }
}
