/*
 * Gson-mapped record for one audio news entry, holding an id, a source string and a date list
 * whose first element is read as the month and whose second is read as the day.
 */
package com.seldenor.easyjapanese.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioNews {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("date")
    private List<Integer> date;
    @Expose
    @SerializedName("source")
    private String source;

    /**
     * Reads the second element, so a date of [4, 15] gives "15". A null list, a list shorter than
     * two, or a null element gives an empty string.
     */
    public String getDay() {
        if(date != null && date.size() >= 2 && date.get(1) != null)
            return String.valueOf(date.get(1));
        return "";
    }

    public String getId() {
        return id;
    }

    /**
     * Appends the 月 suffix to the first element, so [4, 15] gives "4月". Missing data yields an
     * empty string instead of throwing.
     */
    public String getMonth() {
        if(date != null && !date.isEmpty() && date.get(0) != null)
            return String.format("%d月", date.get(0));
        return "";
    }

    public String getSource() {
        return source;
    }
}
