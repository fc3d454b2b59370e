package com.seldenor.easyjapanese.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A string paired with an integer value; two words are equal when their text is equal.
 */

public class Word implements Parcelable {
    private String text;
    private int frequency;

    /**
     * Reads text and then frequency, the order writeToParcel writes them. Swapping one side alone
     * would read the int as the string.
     */
    protected Word(Parcel in) {
        text = in.readString();
        frequency = in.readInt();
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

    public Word(String text, int freq) {
        this.text = text;
        this.frequency = freq;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Frequency is ignored, so two words with the same text but different counts are equal.
     */
    @Override
    public boolean equals(Object w) {
        return w instanceof Word && ((Word) w).text.equals(this.text);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeInt(frequency);
    }
}
