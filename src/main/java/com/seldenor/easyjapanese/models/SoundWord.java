/*
 * One sound-word item for a lesson, with a title, a selection flag, and two image and two audio
 * URLs. The URLs have no setters of their own: setLessonNumber derives all four from the lesson
 * number, so they stay null until it is called.
 */
package com.seldenor.easyjapanese.models;

import java.util.Locale;

public class SoundWord {
    private String title;
    private String image1Url;
    private String image2Url;

    private String audio1Url;
    private String audio2Url;
    private int lessonNumber;
    /**
     * Selection flag changed only through setSelected and independent of the URL fields.
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getAudio1Url() {
        return audio1Url;
    }

    public String getAudio2Url() {
        return audio2Url;
    }

    public String getImage1Url() {
        return image1Url;
    }

    public String getImage2Url() {
        return image2Url;
    }

    public int getLessonNumber() {
        return lessonNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Rebuilds all four URLs on every call, using Locale.ENGLISH so %d prints ASCII digits
     * whatever the device locale. For lesson 5, image1Url ends in le5_p_sw01.jpg and audio2Url
     * ends in le5_v_sw02.mp3. The number is printed without padding.
     */
    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;

        this.image1Url = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/jpg/le%d_p_sw01.jpg", lessonNumber);
        this.image2Url = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/jpg/le%d_p_sw02.jpg", lessonNumber);

        this.audio1Url = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/mp3/le%d_v_sw01.mp3", lessonNumber);
        this.audio2Url = String.format(Locale.ENGLISH, "https://www.nhk.or.jp/lesson/update/mp3/le%d_v_sw02.mp3", lessonNumber);
    }
}
