/*
 * Drives HomeActivity under Robolectric to check its bottom navigation and what the back button
 * does. A tab switch clicks the navigation item, idles the main looper, then reads whichever
 * fragment sits in the container. What back does depends on how often the activity has been
 * resumed. A freshly set-up activity asks for a second press within two seconds. One put through
 * two extra pause/resume cycles first shows a three-button rate dialog. SiteServer is started
 * before every test so screens that fetch pages get answers.
 */
package com.seldenor.easyjapanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldenor.easyjapanese.ui.lesson.LessonsFragment;
import com.seldenor.easyjapanese.ui.materials.MaterialsFrgament;
import com.seldenor.easyjapanese.ui.news.NewsFragment;
import com.seldenor.easyjapanese.ui.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        SiteServer.start();
    }

    /**
     * Returns the fragment currently attached to the container view, or null if none is.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Idling after the click lets the fragment transaction posted by the click run before the
     * container is read.
     */
    private static Fragment tab(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(home);
    }

    @Test
    public void bottomTabsSwitchFragmentsAndReuseThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The lessons fragment is the one shown at start, before any tab is clicked.
        Fragment lessons = shown(home);
        assertTrue(lessons instanceof LessonsFragment);
        Fragment news = tab(home, R.id.navigation_news);
        assertTrue(news instanceof NewsFragment);
        assertTrue(tab(home, R.id.navigation_materials) instanceof MaterialsFrgament);
        assertTrue(tab(home, R.id.navigation_settings) instanceof SettingsFragment);
        assertEquals(home.getString(R.string.privacy_policy),
                ((TextView) home.findViewById(R.id.actionPolicy)).getText().toString());
        // The identity checks show that tabs keep their fragments: revisiting a tab gives back the
        // instance created on its first visit.
        assertSame(news, tab(home, R.id.navigation_news));
        assertSame(lessons, tab(home, R.id.navigation_lessons));
    }

    @Test
    public void backBeforeEnoughUseAsksToPressAgainWithinTwoSeconds() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // 2100 ms of looper time passes, just over the two-second window, so the next press counts
        // as a first press again and must not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Setup resumes once, and two more cycles make three resumes. The tests below rely on that
     * being enough for back to show the rate dialog instead of the toast.
     */
    private static HomeActivity usedEnough() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause().resume().pause().resume();
        return controller.get();
    }

    /**
     * Presses back and checks that a dialog is showing with the rate message and the rate-now,
     * never and remind-later button labels; fails if no dialog is showing.
     */
    private static AlertDialog ratePrompt(HomeActivity home) {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.rate_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(home.getString(R.string.rate_now), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(home.getString(R.string.never), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(home.getString(R.string.remind_later), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        return dialog;
    }

    /**
     * Idles after the click so that work the button handler posts, such as finishing, has run
     * before the caller asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resets Robolectric's dialog record first so the null check sees only what this press opens.
     */
    private static void pressBackTwiceToExit(HomeActivity home) {
        ShadowDialog.reset();
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void remindLaterExitsAndAsksAgainNeverExitsAndStopsAsking() {
        HomeActivity home = usedEnough();
        press(ratePrompt(home), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(home.isFinishing());
        home = usedEnough();
        press(ratePrompt(home), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        // A third activity, used just as much after never was chosen, no longer prompts and uses
        // double back instead; so the choice outlives the activity instance.
        pressBackTwiceToExit(usedEnough());
    }

    @Test
    public void rateNowOpensTheStoreAndStopsAsking() {
        HomeActivity home = usedEnough();
        press(ratePrompt(home), DialogInterface.BUTTON_POSITIVE);
        // Rate now starts a view intent for the app's store page and leaves the activity open; the
        // same activity then exits by double back, so the prompt is not shown again.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.seldenor.easyjapanese", store.getDataString());
        assertFalse(home.isFinishing());
        pressBackTwiceToExit(home);
    }
}
