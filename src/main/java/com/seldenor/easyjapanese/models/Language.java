/*
 * Describes a selectable language as a code plus two localized strings, and builds the fixed list
 * of languages from Android string resources. The fields are set once in the constructor and have
 * no setters. buildLanguages needs a Context to read resources. Each call creates new objects, so
 * results from separate calls are not the same instances.
 */
package com.seldenor.easyjapanese.models;

import android.content.Context;

import com.seldenor.easyjapanese.R;

import java.util.ArrayList;
import java.util.List;

public class Language {
    /**
     * Short language code taken from the first constructor argument, for example "en" or "zh".
     */
    private String code;
    /**
     * Filled from a resource such as R.string.arabic, so the text follows the locale of the
     * Context passed to buildLanguages.
     */
    private String name;
    /**
     * Filled from the matching resource with the _tran suffix, such as R.string.arabic_tran, which
     * is kept apart from the name string.
     */
    private String translation;

    public Language(String code, String name, String translation) {
        this.code = code;
        this.name = name;
        this.translation = translation;
    }

    public String getName() {
        return name;
    }

    public String getTranslation() {
        return translation;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns a new mutable ArrayList of 17 entries in a fixed order, alphabetical by English name
     * from Arabic to Vietnamese. Each entry pairs a code with its name and _tran strings, resolved
     * through context.getResources() at call time. Adding a language needs both string resources
     * and a new line here. Inserting a line mid-list shifts the index of every later entry for any
     * caller that selects by position.
     */
    public static List<Language> buildLanguages(Context context) {
        List<Language> languages = new ArrayList<>();
        languages.add(new Language("ar", context.getResources().getString(R.string.arabic), context.getResources().getString(R.string.arabic_tran)));
        languages.add(new Language("bn", context.getResources().getString(R.string.bengali), context.getResources().getString(R.string.bengali_tran)));
        languages.add(new Language("my", context.getResources().getString(R.string.burmese), context.getResources().getString(R.string.burmese_tran)));
        languages.add(new Language("zh", context.getResources().getString(R.string.chinese), context.getResources().getString(R.string.chinese_tran)));
        languages.add(new Language("en", context.getResources().getString(R.string.english), context.getResources().getString(R.string.english_tran)));
        languages.add(new Language("fr", context.getResources().getString(R.string.french), context.getResources().getString(R.string.french_tran)));
        languages.add(new Language("hi", context.getResources().getString(R.string.hindi), context.getResources().getString(R.string.hindi_tran)));
        // Indonesian is listed under the code "in", so any lookup by code must match that exact
        // value.
        languages.add(new Language("in", context.getResources().getString(R.string.indonesian), context.getResources().getString(R.string.indonesian_tran)));
        languages.add(new Language("ko", context.getResources().getString(R.string.korean), context.getResources().getString(R.string.korean_tran)));
        languages.add(new Language("fa", context.getResources().getString(R.string.persian), context.getResources().getString(R.string.persian_tran)));
        languages.add(new Language("pt", context.getResources().getString(R.string.portuguese), context.getResources().getString(R.string.portuguese_tran)));
        languages.add(new Language("ru", context.getResources().getString(R.string.russian), context.getResources().getString(R.string.russian_tran)));
        languages.add(new Language("es", context.getResources().getString(R.string.spanish), context.getResources().getString(R.string.spanish_tran)));
        languages.add(new Language("sw", context.getResources().getString(R.string.swahili), context.getResources().getString(R.string.swahili_tran)));
        languages.add(new Language("th", context.getResources().getString(R.string.thai), context.getResources().getString(R.string.thai_tran)));
        languages.add(new Language("ur", context.getResources().getString(R.string.urdu), context.getResources().getString(R.string.urdu_tran)));
        languages.add(new Language("vi", context.getResources().getString(R.string.vietnamese), context.getResources().getString(R.string.vietnamese_tran)));
        return languages;
    }
}
