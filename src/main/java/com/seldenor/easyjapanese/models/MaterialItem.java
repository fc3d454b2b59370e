/*
 * Immutable pair of Android resource ids fixed at construction; they are ids rather than text, so
 * they must be resolved through Resources before display.
 */
package com.seldenor.easyjapanese.models;

/**
 * One tile of the materials grid: a drawable and a string resource. getTitle and getTitleRes both
 * return the string resource id.
 */
public class MaterialItem {
    private final int iconRes;
    private final int titleRes;

    public MaterialItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getTitle() {
        return titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
