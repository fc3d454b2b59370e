/*
 * Robolectric tests for the syllabary screen. Tapping a kana cell in the hiragana or katakana tab
 * plays its sound and opens a dialog whose image view shows a loaded GIF chart. Another test
 * checks that every kana the model loads has a matching chart asset. The media info provider in
 * setUp records every data source in order, so the last entry is the sound most recently played.
 * tearDown releases the shared AudioPlayer.
 */
package com.seldenor.easyjapanese.ui.syllabaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.tabs.TabLayout;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.models.Syllabary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import audio.AudioPlayer;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SyllabaryActivityTest {

    private static final String MP3 = "https://www.nhk.or.jp/lesson/mp3/syllabary/";
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time; the
     * provider appends to it once per source.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        SiteServer.start();
        // Records the source and reports 1000 ms of audio with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void tearDown() {
        AudioPlayer.getInstance().release();
    }

    /**
     * Waits for the grid to hold more than position children (position 1 needs two), checks the
     * cell's kana and romaji labels, taps it and waits for playback. Neither wait is asserted; if
     * the cell never appears, the label lookups fail instead.
     */
    private static View tapKana(RecyclerView grid, int position, String kana, String romaji) {
        TestSupport.settle(() -> grid.getChildCount() > position, 3000);
        View cell = grid.getChildAt(position);
        assertEquals(kana, ((TextView) cell.findViewById(R.id.tv_kanji)).getText().toString());
        assertEquals(romaji, ((TextView) cell.findViewById(R.id.tv_spelling)).getText().toString());
        cell.performClick();
        TestSupport.settle(() -> AudioPlayer.getInstance().isPlaying(), 3000);
        return cell;
    }

    /** True once the dialog's image view holds the loaded GIF at a non-zero size. */
    private static boolean showsChart(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() instanceof GifDrawable
                    && view.getWidth() > 0 && view.getHeight() > 0;
        }
        // Searches children depth-first and stops at the first image view that matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsChart(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * The dialog must already be showing; the chart then needs both a Glide load and a layout
     * pass, so it is polled for up to 5000 ms.
     */
    private static void assertChartShown(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.settle(() -> showsChart(dialog.getWindow().getDecorView()), 5000));
    }

    @Test
    public void tabsShowKanaAndTapPlaysSoundAndShowsChart() {
        Activity activity = Robolectric.buildActivity(SyllabaryActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Hiragana", tabs.getTabAt(0).getText().toString());
        assertEquals("Katakana", tabs.getTabAt(1).getText().toString());

        tapKana(activity.findViewById(R.id.rcv_hiragana), 1, "い", "i");
        assertEquals(DataSource.toDataSource(MP3 + "ii.mp3"), played.get(played.size() - 1));
        assertTrue(AudioPlayer.getInstance().isPlaying());
        Dialog hiraganaChart = ShadowDialog.getLatestDialog();
        assertChartShown(hiraganaChart);

        tabs.getTabAt(1).view.performClick();
        // The katakana grid may only exist after the tab switch is processed, so the lookup waits
        // for it.
        TestSupport.settle(() -> activity.findViewById(R.id.rcv_katakana) != null, 3000);
        tapKana(activity.findViewById(R.id.rcv_katakana), 2, "ウ", "u");
        assertEquals(DataSource.toDataSource(MP3 + "uu.mp3"), played.get(played.size() - 1));
        // The second tap must open a new dialog, not reuse the hiragana one.
        assertNotSame(hiraganaChart, ShadowDialog.getLatestDialog());
        assertChartShown(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyKanaHasItsStrokeChart() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // AssetManager.open throws when the file is missing, which fails the test; close releases
        // each stream at once.
        for (Syllabary s : Syllabary.loadHiragana()) assets.open("hiragana/" + s.getRomaji() + ".gif").close();
        for (Syllabary s : Syllabary.loadKatakana()) assets.open("katakana/" + s.getRomaji() + ".gif").close();
    }
}
