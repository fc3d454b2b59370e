/*
 * Runs the kana quiz activity against the stub site server. `SiteServer.setQuizGame` forces which
 * game fragment is served. The tests check each game's choices and colours, the result dialog, the
 * score, the media player's lifecycle, recreation from saved state, and offline retry. Expected
 * answers come from the stub's `words.tsv`, read by `word`, with cells indexed by `WORD`, `IMG`,
 * `AUDIO` and `COLOR`. `start` waits until the fragment in `container` has a view. `answer` clicks
 * a choice and waits for `QuizResultDialog` by its class-name tag, and `assertResult` checks the
 * dialog and the score. `tearDown` clears the forced game so it does not reach later tests.
 */
package com.seldenor.easyjapanese.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.models.BabadumColor;
import com.torrebex.magictextview.StrokedTextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class KanaQuizActivityTest {

    /**
     * Column indexes into a tab-separated `words.tsv` row. Column 0 is never read here.
     */
    private static final int WORD = 1, IMG = 2, AUDIO = 3, COLOR = 4;

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
        // Recorded requests are cleared, so `requests()` in the wrong-answer test counts only this
        // test's calls.
        SiteServer.clearRequests();
    }

    @After
    public void tearDown() {
        SiteServer.setQuizGame(null);
    }

    private static KanaQuizActivity start(String game) {
        SiteServer.setQuizGame(game);
        KanaQuizActivity quiz = Robolectric.buildActivity(KanaQuizActivity.class).setup().get();
        // The game fragment is added asynchronously after the word request, so this polls until it
        // exists and has created its view.
        assertTrue(TestSupport.settle(() -> game(quiz) != null && game(quiz).getView() != null, 5000));
        return quiz;
    }

    private static Fragment game(KanaQuizActivity quiz) {
        return quiz.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String[] word(int column, CharSequence value) throws Exception {
        // The path is resolved against the test working directory. The file is re-read on every
        // lookup.
        for (String line : Files.readAllLines(Paths.get("stubs/site/www/babadum.com/words.tsv"))) {
            String[] cells = line.split("\t");
            // Returns the first row whose cell in that column equals the value. No match throws
            // `AssertionError`, so callers never get null.
            if (cells[column].equals(value.toString())) return cells;
        }
        throw new AssertionError("no word " + value);
    }

    private static View choice(List<? extends TextView> choices, int column, String value) throws Exception {
        List<View> found = new ArrayList<>();
        // Each choice's text is mapped back to its row through the same column. Exactly one choice
        // may match the value, so a duplicated or missing answer fails here.
        for (TextView v : choices) if (word(column, v.getText())[column].equals(value)) found.add(v);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static int stroke(StrokedTextView view) throws Exception {
        // `strokeColor` is read by reflection so the stroke colour can be compared with the
        // expected one.
        Field field = StrokedTextView.class.getDeclaredField("strokeColor");
        field.setAccessible(true);
        return field.getInt(view);
    }

    private static void assertColours(KanaQuizActivity quiz, String key, StrokedTextView... views) throws Exception {
        // The `COLOR` cell is parsed as an int key into `colorMap`. Colours are stored as hex
        // without '#', so it is added before `parseColor`.
        BabadumColor colour = quiz.colorMap.get(Integer.parseInt(key));
        // The screen's content root must carry the background colour as a `ColorDrawable`, and
        // every given view must carry the text and stroke colours.
        ColorDrawable background = (ColorDrawable) quiz.findViewById(android.R.id.content).getBackground();
        assertEquals(Color.parseColor("#" + colour.getBackgroundColor()), background.getColor());
        for (StrokedTextView v : views) {
            assertEquals(Color.parseColor("#" + colour.getTextColor()), v.getCurrentTextColor());
            assertEquals(Color.parseColor("#" + colour.getStrokeColor()), stroke(v));
        }
    }

    private static QuizResultDialog answer(KanaQuizActivity quiz, View choice) {
        choice.performClick();
        String tag = QuizResultDialog.class.getName();
        // The dialog appears asynchronously after the click. It is found by its class-name tag
        // within the 2000 given to `settle`.
        assertTrue(TestSupport.settle(() -> quiz.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000));
        return (QuizResultDialog) quiz.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void assertResult(KanaQuizActivity quiz, QuizResultDialog dialog, int status, String[] right, String score) {
        assertEquals(quiz.getString(status), dialog.tvStatus.getText().toString());
        // The dialog word reads "image-cell (word-cell)". For example, cells `IMG`="あ" and
        // `WORD`="a" give "あ (a)".
        assertEquals(right[IMG] + " (" + right[WORD] + ")", dialog.tvWord.getText().toString());
        assertEquals(score, ((TextView) quiz.findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void chooseImageShowsWordOverKanaCandidatesAndRightAnswerScores() throws Exception {
        KanaQuizActivity quiz = start("chooseImage");
        ChooseImageFragment game = (ChooseImageFragment) game(quiz);
        // The prompt shows the `WORD` cell and the choices show `IMG` cells, so the right row is
        // found by `WORD` and the right choice by `IMG`.
        String[] right = word(WORD, game.tvWord.getText());
        List<StrokedTextView> choices = Arrays.asList(game.tv1Word, game.tv2Word, game.tv3Word, game.tv4Word);
        assertColours(quiz, right[COLOR], game.tvWord, game.tv1Word, game.tv2Word, game.tv3Word, game.tv4Word);

        QuizResultDialog dialog = answer(quiz, choice(choices, IMG, right[IMG]));

        // A right answer shows the `title_amazing` status and raises the score from 0 to 1.
        assertResult(quiz, dialog, R.string.title_amazing, right, "1");
    }

    @Test
    public void oneImageShowsKanaOverWordsInTheirOwnColoursAndRightAnswerScores() throws Exception {
        KanaQuizActivity quiz = start("oneImage");
        OneImageFragment game = (OneImageFragment) game(quiz);
        // This game is the reverse: the prompt shows the `IMG` cell and the choices show `WORD`
        // cells.
        String[] right = word(IMG, game.tvWord.getText());
        assertColours(quiz, right[COLOR], game.tvWord);
        List<StrokedTextView> choices = new ArrayList<>();
        for (int i = 0; i < game.wordsContainer.getChildCount(); i++) {
            StrokedTextView choice = (StrokedTextView) game.wordsContainer.getChildAt(i);
            // Each choice is stroked with its own word's `COLOR` entry, not with the answer's, so
            // this is checked per child.
            BabadumColor own = quiz.colorMap.get(Integer.parseInt(word(WORD, choice.getText())[COLOR]));
            assertEquals(Color.parseColor("#" + own.getStrokeColor()), stroke(choice));
            choices.add(choice);
        }
        assertEquals(4, choices.size());

        QuizResultDialog dialog = answer(quiz, choice(choices, WORD, right[WORD]));

        assertResult(quiz, dialog, R.string.title_amazing, right, "1");
    }

    @Test
    public void chooseImageSoundPlaysTheAnswerAndRightAnswerScores() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // A 1000 ms duration with no preparation delay. The create listener records every shadow
        // player, so the test can count players and read their state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        KanaQuizActivity quiz = start("chooseImageSound");
        ChooseImageSoundFragment game = (ChooseImageSoundFragment) game(quiz);
        List<StrokedTextView> choices = Arrays.asList(game.tv1Word, game.tv2Word, game.tv3Word, game.tv4Word);

        // Advancing the main looper clock by 1 s lets the answer's sound be prepared and started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        String[] right = null;
        for (TextView choice : choices) {
            String[] candidate = word(IMG, choice.getText());
            // The answer is the choice whose `AUDIO` cell builds the single player's data source.
            // If none matches, `right` stays null and the next line throws.
            if (DataSource.toDataSource("https://babadum.com/audio/jp/" + candidate[AUDIO] + ".m4a").equals(players.get(0).getDataSource())) right = candidate;
        }
        assertColours(quiz, right[COLOR], game.tv1Word, game.tv2Word, game.tv3Word, game.tv4Word);
        QuizResultDialog dialog = answer(quiz, choice(choices, IMG, right[IMG]));
        assertResult(quiz, dialog, R.string.title_amazing, right, "1");
    }

    @Test
    public void wrongAnswerKeepsScoreAndDismissLoadsTheNextWord() throws Exception {
        KanaQuizActivity quiz = start("chooseImage");
        ChooseImageFragment first = (ChooseImageFragment) game(quiz);
        String[] right = word(WORD, first.tvWord.getText());
        // Picks `tv1Word` unless it is the right answer, otherwise `tv2Word`. Either way the click
        // is a wrong answer.
        View wrong = first.tv1Word.getText().toString().equals(right[IMG]) ? first.tv2Word : first.tv1Word;

        QuizResultDialog dialog = answer(quiz, wrong);
        assertResult(quiz, dialog, R.string.title_wrong, right, "0");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // A 100 ms preparation delay keeps the dialog's player in `PREPARING` until the looper is
        // advanced by 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 100));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        dialog.root.performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        dialog.dismiss();
        assertTrue(TestSupport.settle(() -> game(quiz) != first && game(quiz) != null && game(quiz).getView() != null, 5000));
        // After dismissal only the new game fragment is attached. The dialog and the first game
        // are gone.
        assertEquals(Arrays.asList(game(quiz)), quiz.getSupportFragmentManager().getFragments());
        // Only word API requests are kept, in request order. The second request must carry
        // `connectId=2`.
        List<String> asked = SiteServer.requests().stream().filter(r -> r.startsWith("babadum.com/api/word?")).collect(Collectors.toList());
        assertEquals(2, asked.size());
        assertTrue(asked.get(1), asked.get(1).contains("connectId=2"));
        assertEquals("0", ((TextView) quiz.findViewById(R.id.tvScore)).getText().toString());
        // A wrong answer leaves the score at 0. The dialog's player must be released, ending in
        // `END`.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void chooseImageSoundPreparesInTheBackgroundRetriesAFailedPrepareAndReleasesThePlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // A preparation delay of -1 keeps the player in `PREPARING` until an error is injected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, -1));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        KanaQuizActivity quiz = start("chooseImageSound");
        ChooseImageSoundFragment game = (ChooseImageSoundFragment) game(quiz);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());

        // After the injected error, `btnSound` creates a second player. It starts because the
        // delay is back to 0.
        players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game.btnSound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());

        // Removing the fragment synchronously must release its current player.
        quiz.getSupportFragmentManager().beginTransaction().remove(game).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void oneImageAndItsResultComeBackWhenTheSystemRecreatesTheQuiz() throws Exception {
        SiteServer.setQuizGame("oneImage");
        ActivityController<KanaQuizActivity> controller = Robolectric.buildActivity(KanaQuizActivity.class).setup();
        KanaQuizActivity quiz = controller.get();
        assertTrue(TestSupport.settle(() -> game(quiz) != null && game(quiz).getView() != null, 5000));
        OneImageFragment game = (OneImageFragment) game(quiz);
        String[] right = word(IMG, game.tvWord.getText());
        // Any choice works here, right or wrong, because only the restored dialog's word text is
        // checked.
        answer(quiz, game.wordsContainer.getChildAt(0));
        Bundle state = new Bundle();
        // State is saved before the activity is destroyed, then a new activity is built from that
        // bundle, as the system would recreate it.
        controller.saveInstanceState(state).pause().stop().destroy();

        KanaQuizActivity again = Robolectric.buildActivity(KanaQuizActivity.class).setup(state).get();
        QuizResultDialog dialog = (QuizResultDialog) again.getSupportFragmentManager().findFragmentByTag(QuizResultDialog.class.getName());
        assertEquals(right[IMG] + " (" + right[WORD] + ")", dialog.tvWord.getText().toString());
    }

    @Test
    public void failedWordShowsOfflineViewAndRetryLoadsAGame() {
        // Word requests fail until `clearFailures`, so the quiz must show the offline view and
        // hide the loading view.
        SiteServer.failPath("babadum.com/api/word");
        KanaQuizActivity quiz = Robolectric.buildActivity(KanaQuizActivity.class).setup().get();
        View offline = quiz.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, quiz.findViewById(R.id.loadingView).getVisibility());

        SiteServer.clearFailures();
        quiz.findViewById(R.id.btnRetry).performClick();
        assertTrue(TestSupport.settle(() -> game(quiz) != null && game(quiz).getView() != null, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void strokedTextIsFilledAgainOnceItsStrokeIsRemoved() {
        // A stroked view is drawn once with stroke width 3. After the width is set to 0, its paint
        // must be back to plain fill.
        StrokedTextView view = new StrokedTextView(RuntimeEnvironment.getApplication(), null);
        view.setStrokeWidth(3);
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        view.setStrokeWidth(0);
        assertEquals(Paint.Style.FILL, view.getPaint().getStyle());
    }
}
