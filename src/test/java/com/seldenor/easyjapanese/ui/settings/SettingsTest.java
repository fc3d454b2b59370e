/*
 * Robolectric tests for the settings tab of the home screen, checking where each settings action
 * leads. The language list saves the chosen code, changes the process default locale and restarts
 * home. The policy and about screens show their content, and rate opens a dialog whose positive
 * button starts a store intent. More apps starts a view intent, while premium starts nothing and
 * shows no dialog. Every test relies on setUp having started the stub site server, built home,
 * tapped the settings navigation item and drained the main looper.
 */
package com.seldenor.easyjapanese.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.HomeActivity;
import com.seldenor.easyjapanese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Locale;

import app.core.AppPrefs;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        SiteServer.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_settings).performClick();
        // Drains work posted by the navigation click, so the settings actions are in place before
        // any test clicks them by id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view of home by id and returns the next intent the home shadow recorded, or null
     * when the click started nothing. Each call takes that intent off the shadow's queue, so two
     * calls never see the same intent.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void languageChoiceSavesItSetsTheLocaleAndRestartsHome() {
        Intent open = click(R.id.actionLanguage);
        assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        RecyclerView list = languages.findViewById(R.id.rv_language);
        // Adapter position 5 must be the French row. findViewHolderForAdapterPosition returns null
        // for a row that is not laid out, so the list has to show at least six rows for this line
        // to work.
        RecyclerView.ViewHolder french = list.findViewHolderForAdapterPosition(5);
        assertEquals(languages.getString(R.string.french),
                ((TextView) french.itemView.findViewById(R.id.tv_alpha)).getText().toString());
        french.itemView.performClick();
        assertEquals("fr", AppPrefs.getLanguage(languages));
        // Checks the process-wide default locale, not just the stored preference, so the click
        // must change both.
        assertEquals("fr", Locale.getDefault().getLanguage());
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // Masks the flag bits, so the check passes whatever other flags the restart intent
        // carries.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(languages.isFinishing());
    }

    @Test
    public void policyAndAboutOpenTheirScreens() throws Exception {
        Intent policy = click(R.id.actionPolicy);
        PrivacyPolicyActivity policyScreen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        WebView web = policyScreen.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // The web view shadow only records the URL, so the asset is opened here to prove the page
        // exists and is not empty.
        try (InputStream page = policyScreen.getAssets().open("privacy_policy.html")) {
            assertTrue(page.available() > 0);
        }
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(R.id.actionAbout)).setup().get();
        assertEquals("Easy Japanese", ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void rateMoreAppsAndPremium() {
        home.findViewById(R.id.actionRate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.remind_later), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the positive button posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.seldenor.easyjapanese", shadowOf(home).getNextStartedActivity().getDataString());

        Intent more = click(R.id.actionMore);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", more.getDataString());

        // Clears the rate dialog recorded earlier, so the null check below can only pass if
        // premium opened no dialog of its own.
        ShadowDialog.reset();
        assertNull(click(R.id.actionPremium));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
