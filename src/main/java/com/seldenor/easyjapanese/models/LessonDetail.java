/*
 * Mutable holder for one lesson's content: media URIs, title texts, notes, section heading strings
 * and a list of Row items. It has no constructor arguments and no Gson annotations, so setters
 * fill it, and every field stays null until set. getAudioUrl and setAudioUrl are aliases of
 * getAudioUri and setAudioUri and share one field.
 */
package com.seldenor.easyjapanese.models;

import java.util.List;

public class LessonDetail {
    private String lessonNumber;
    private String audioUri;
    private String videoUri;
    private String imageUri;
    private String title;
    private String subtitle;
    private String description;
    private String notes;
    /**
     * Heading strings for the tab, key phrase, scripts and listen-all sections. keyPhrase holds
     * the phrase itself, while keyPhraseTitle holds only its heading.
     */
    private String tabTitle;
    private String keyPhrase;
    private String keyPhraseTitle;
    private String scriptsTitle;
    private String listenAllTitle;

    /**
     * The setter stores the list reference as given, and the getter returns that same reference.
     * Changes a caller makes to the list therefore show up through this object.
     */
    private List<Row> rows;


    public String getImageUri() {
        return imageUri;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public List<Row> getRows() {
        return rows;
    }

    public String getAudioUri() {
        return audioUri;
    }

    public String getLessonNumber() {
        return lessonNumber;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    public void setLessonNumber(String lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getKeyPhrase() {
        return keyPhrase;
    }

    public void setKeyPhrase(String keyPhrase) {
        this.keyPhrase = keyPhrase;
    }

    public String getKeyPhraseTitle() {
        return keyPhraseTitle;
    }

    public void setKeyPhraseTitle(String keyPhraseTitle) {
        this.keyPhraseTitle = keyPhraseTitle;
    }

    public String getScriptsTitle() {
        return scriptsTitle;
    }

    public void setScriptsTitle(String scriptsTitle) {
        this.scriptsTitle = scriptsTitle;
    }

    public String getListenAllTitle() {
        return listenAllTitle;
    }

    public void setListenAllTitle(String listenAllTitle) {
        this.listenAllTitle = listenAllTitle;
    }

    /**
     * Alias for getAudioUri; both read audioUri, so a value written through either setter is
     * visible from both getters.
     */
    public String getAudioUrl() {
        return audioUri;
    }

    /**
     * Writes the same audioUri field as setAudioUri, so when both are called the later call
     * decides the value.
     */
    public void setAudioUrl(String audioUrl) {
        this.audioUri = audioUrl;
    }
}
