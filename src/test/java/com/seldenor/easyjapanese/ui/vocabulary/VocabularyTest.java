/*
 * Robolectric tests for the vocabulary list and vocabulary detail screens, run against the stub
 * site. The list groups entries under lesson subheaders, and tapping an entry passes its page URL,
 * lesson name and audio URL as extras. The detail shows the page's title, description and example
 * rows, plays its audio on listen and stops when paused. Other tests cover offline views with
 * retry, header grouping when lesson names are separate but equal String objects, and a detail
 * destroyed before its load completes. setUp and tearDown release the shared AudioPlayer, and
 * setUp captures the newest player's shadow.
 */
package com.seldenor.easyjapanese.ui.vocabulary;

import static com.seldenor.easyjapanese.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.adapters.VocabularyAdapter;
import com.seldenor.easyjapanese.models.Vocabulary;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import audio.AudioPlayer;
import io.reactivex.schedulers.TestScheduler;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {
    /**
     * Prefix of every entry page URL; entry file names are appended to it.
     */
    private static final String LIST = "https://www.nhk.or.jp/lesson/english/vocabulary/list/";
    private static final String AUDIO = "https://www.nhk.or.jp/lesson/update/mp3/le2_v_vl01.mp3";
    /**
     * Shadow of the newest MediaPlayer, set by the create listener; it stays null until playback
     * first creates a player.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
        AudioPlayer.getInstance().release();
        // A 60000 ms duration with no preparation delay lets playback start at once and keep
        // playing through the checks.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    @After
    public void tearDown() {
        AudioPlayer.getInstance().release();
    }

    /**
     * Reads a TextView by id from the list child at the given layout position, which counts
     * subheader rows too.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsEntriesUnderTheirLessonAndOpensTheTappedOne() {
        VocabularyActivity activity = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_vocabulary);
        // Six children means two lesson subheaders plus two entries under each.
        assertTrue(settle(() -> list.getChildCount() == 6, 5000));
        assertEquals("Lesson 1", text(list, 0, R.id.subheaderText));
        assertEquals("わたし", text(list, 1, R.id.tv_voca));
        assertEquals("はじめまして", text(list, 2, R.id.tv_voca));
        assertEquals("Lesson 2", text(list, 3, R.id.subheaderText));
        assertEquals("これ", text(list, 4, R.id.tv_voca));
        assertEquals("おちゃ", text(list, 5, R.id.tv_voca));

        // The click goes to the item_voca view inside the row, not to the row itself.
        list.getChildAt(4).findViewById(R.id.item_voca).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VocabularyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LIST + "kore.html", next.getStringExtra("url"));
        assertEquals("Lesson 2", next.getStringExtra("lesson"));
        assertEquals(AUDIO, next.getStringExtra("audio"));
    }

    @Test
    public void failedListShowsOfflineViewAndRetryLoadsIt() {
        SiteServer.failPath("www.nhk.or.jp/lesson/english/vocabulary/list/");
        VocabularyActivity activity = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(settle(() -> offline.getVisibility() == View.VISIBLE, 5000));

        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_vocabulary);
        assertTrue(settle(() -> list.getChildCount() == 6, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void detailShowsThePageAndListenPlaysTheAudio() {
        // Supplies the same three extras the list passes, so the detail can be tested without
        // going through the list.
        Intent intent = new Intent().putExtra("url", LIST + "kore.html")
                .putExtra("lesson", "Lesson 2").putExtra("audio", AUDIO);
        ActivityController<VocabularyDetailActivity> controller =
                Robolectric.buildActivity(VocabularyDetailActivity.class, intent).setup();
        VocabularyDetailActivity activity = controller.get();
        RecyclerView rows = activity.findViewById(R.id.rv_rows);
        assertTrue(settle(() -> rows.getChildCount() == 2, 5000));
        assertEquals("Lesson 2", activity.getSupportActionBar().getTitle());
        // The title joins the word and its reading with a newline.
        assertEquals("これ\nkore", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("This, for a thing near the speaker.",
                ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("Words and phrases",
                ((TextView) activity.findViewById(R.id.words_and_phrases)).getText().toString());
        assertEquals("1", text(rows, 0, R.id.ja_1));
        assertEquals("これはなんですか。", text(rows, 0, R.id.ja_2));
        assertEquals("Kore wa nan desu ka.", text(rows, 0, R.id.ja_3));
        assertEquals("English", text(rows, 0, R.id.yomi_1));
        // Trimmed because the text may carry surrounding whitespace.
        assertEquals("What is this?", text(rows, 0, R.id.yomi_2).trim());
        assertEquals("これはほんです。", text(rows, 1, R.id.ja_2));

        activity.findViewById(R.id.listen).performClick();
        assertEquals(DataSource.toDataSource(AUDIO), player.getDataSource());
        assertTrue(settle(() -> AudioPlayer.getInstance().isPlaying(), 2000));
        // After pause and stop, the shared player must no longer be playing.
        controller.pause().stop();
        assertFalse(AudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void failedDetailShowsOfflineViewAndRetryLoadsIt() {
        SiteServer.failPath("www.nhk.or.jp/lesson/english/vocabulary/list/ocha.html");
        // Only the url extra is given; lesson and audio are left out.
        Intent intent = new Intent().putExtra("url", LIST + "ocha.html");
        VocabularyDetailActivity activity =
                Robolectric.buildActivity(VocabularyDetailActivity.class, intent).setup().get();
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(settle(() -> offline.getVisibility() == View.VISIBLE, 5000));

        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        RecyclerView rows = activity.findViewById(R.id.rv_rows);
        assertTrue(settle(() -> rows.getChildCount() > 0, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void entriesOfOneLessonShareTheirHeaderWhateverStringsHoldTheName() {
        Vocabulary first = new Vocabulary(), second = new Vocabulary();
        // new String gives two equal but distinct objects, so the check below fails if the adapter
        // compares lesson names by identity.
        first.setLesson(new String("Lesson 1"));
        second.setLesson(new String("Lesson 1"));
        // The activity is only constructed, with no lifecycle run, which is enough to serve as the
        // adapter's context.
        VocabularyAdapter adapter = new VocabularyAdapter(Robolectric.buildActivity(VocabularyActivity.class).get(),
                new ArrayList<>(Arrays.asList(first, second)));
        // False means no new subheader between positions 0 and 1, so both entries share the Lesson
        // 1 header.
        assertFalse(adapter.onPlaceSubheaderBetweenItems(0));
    }

    @Test
    public void detailLeftWhileLoadingIsNotFilledLater() {
        // Holds background work until triggerActions, so the load finishes only after the screen
        // is destroyed.
        TestScheduler io = TestSupport.holdIo();
        Intent intent = new Intent().putExtra("url", LIST + "kore.html");
        ActivityController<VocabularyDetailActivity> controller =
                Robolectric.buildActivity(VocabularyDetailActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.title);
        controller.pause().stop().destroy();
        io.triggerActions();
        // The title must stay empty for the whole 2000 ms after the held load is released.
        assertFalse(settle(() -> title.length() > 0, 2000));
    }
}
