/*
 * Holds five strings that are read back through getJapanese1 to getReading2. Two sets of setters
 * write the same five fields, one set named for a lesson table and one for headed text, so a Row
 * filled through either set reads back the same way.
 */
package com.seldenor.easyjapanese.models;

/**
 * One script row: three cells of the first table row and the two cells of the second. The lesson
 * page and the vocabulary page fill it through two setter names for the same five fields.
 */
public class Row {
    /**
     * Each field stays null until one of its two setters writes it, and the getters return it
     * unchanged.
     */
    private String japanese1;
    private String japanese2;
    private String japanese3;
    private String reading1;
    private String reading2;

    public String getJapanese1() {
        return japanese1;
    }

    public String getJapanese2() {
        return japanese2;
    }

    public String getJapanese3() {
        return japanese3;
    }

    public String getReading1() {
        return reading1;
    }

    public String getReading2() {
        return reading2;
    }

    /**
     * setTitle and setHeader both write japanese1, so whichever runs last wins; in the same way
     * setFirstCellHtml and setFirstText share japanese2, setSecondCellHtml and setSecondText share
     * japanese3, setDescriptionTitle and setSubHeader share reading1, and setDescription and
     * setSubText share reading2.
     */
    public void setTitle(String title) {
        this.japanese1 = title;
    }

    public void setFirstCellHtml(String firstCellHtml) {
        this.japanese2 = firstCellHtml;
    }

    public void setSecondCellHtml(String secondCellHtml) {
        this.japanese3 = secondCellHtml;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.reading1 = descriptionTitle;
    }

    public void setDescription(String description) {
        this.reading2 = description;
    }

    public void setHeader(String header) {
        this.japanese1 = header;
    }

    public void setFirstText(String firstText) {
        this.japanese2 = firstText;
    }

    public void setSecondText(String secondText) {
        this.japanese3 = secondText;
    }

    public void setSubHeader(String subHeader) {
        this.reading1 = subHeader;
    }

    public void setSubText(String subText) {
        this.reading2 = subText;
    }
}
