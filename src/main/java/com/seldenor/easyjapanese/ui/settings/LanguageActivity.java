/*
 * Shows the supported languages in a two-column grid. When one is tapped, it saves that language,
 * applies it as the locale and restarts navigation at HomeActivity. One adapter built from
 * Language.buildLanguages serves both the display and the click lookup, so the listener's position
 * indexes that same list.
 */
package com.seldenor.easyjapanese.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.HomeActivity;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.LanguageAdapter;
import com.seldenor.easyjapanese.models.Language;

import app.core.AppPrefs;
import app.core.AppUtils;

public class LanguageActivity extends StatusViewActivity {

    @BindView(R.id.rv_language) RecyclerView rv_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.language);
        }
        // There are two columns; with setHasFixedSize, the list's own bounds do not depend on how
        // many languages the adapter holds.
        rv_language.setLayoutManager(new GridLayoutManager(this, 2));
        rv_language.setHasFixedSize(true);
        LanguageAdapter languageAdapter = new LanguageAdapter(this, Language.buildLanguages(this));
        rv_language.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener((view, position) -> {
            // The choice is stored and the locale applied before HomeActivity is started, and the
            // first-start flag is cleared at the same point.
            AppPrefs.setFirstStart(LanguageActivity.this, false);
            String lang = languageAdapter.getLanguage(position).getCode();
            AppPrefs.setLanguage(LanguageActivity.this, lang);
            AppUtils.setLocale(LanguageActivity.this, lang);
            Intent intent = new Intent(LanguageActivity.this, HomeActivity.class);
            // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
            // finish() also drops this picker so Back cannot return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }
}
