/*
 * Drives the flash-card screen under Robolectric. `open` starts it with a list of words in the
 * `EXTRA_TEXT` extra. The tests then feed synthetic touch events to its card stack and read back
 * two things: the top card's text, and the text the shadow text-to-speech engine last spoke. The
 * helpers share the controller, the activity and a running event clock, so `open` must run before
 * `touch`, `swipe`, `tap` or `topCard`.
 */
package com.seldenor.easyjapanese.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewWordActivityTest {

    private ActivityController<NewWordActivity> controller;
    private NewWordActivity activity;
    /**
     * Event clock for synthetic touches. Each `touch` advances it by 300 ms, so every event is
     * later than the one before and uses its own time as both down time and event time.
     */
    private long time = SystemClock.uptimeMillis();

    private void open(String... texts) {
        ArrayList<Word> words = new ArrayList<>();
        // Every word gets the same colour resource, because these checks only look at the text.
        for (String text : texts) words.add(new Word(text, R.color.colorC));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWordActivity.class)
                .putParcelableArrayListExtra(Intent.EXTRA_TEXT, words);
        // `setup()` takes the activity through create, start and resume. The stack is therefore
        // attached and laid out, with a width that `swipe` can use.
        controller = Robolectric.buildActivity(NewWordActivity.class, intent).setup();
        activity = controller.get();
    }

    private void touch(int action, float x) {
        time += 300;
        // The y coordinate stays at 20 and meta state at 0, so gestures differ only by their x
        // position and timing.
        activity.stackWords.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 20, 0));
    }

    private void swipe() {
        touch(MotionEvent.ACTION_DOWN, 20);
        // The drag covers the stack's full width, starting at x=20. For a 300-pixel-wide stack the
        // pointer goes from 20 to 320, well past any swipe distance the stack might need.
        touch(MotionEvent.ACTION_MOVE, 20 + activity.stackWords.getWidth());
        touch(MotionEvent.ACTION_UP, 20 + activity.stackWords.getWidth());
        // Idling the main looper lets posted callbacks or animations that remove the swiped card
        // finish before `topCard` reads the stack.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String topCard() {
        ViewGroup stack = activity.stackWords;
        // The last child is the one drawn on top. Its `tvWord` text is the card the user sees.
        return ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.tvWord)).getText().toString();
    }

    private String tap() {
        // A down and an up at the same x, with no move between them, makes a tap rather than a
        // swipe.
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_UP, 20);
        return shadowOf(activity.tts).getLastSpokenText();
    }

    @Test
    public void aTapSpeaksTheTopCardAndSwipingCyclesTheRefilledDeck() {
        open("気象庁", "北海道");
        assertEquals("気象庁", topCard());
        assertEquals("気象庁", tap());
        swipe();
        assertEquals("北海道", topCard());
        assertEquals("北海道", tap());
        // With two words, a second swipe brings the first word back. Swiped cards are therefore
        // put back into the deck rather than discarded.
        swipe();
        assertEquals("気象庁", topCard());
        assertEquals("気象庁", tap());
    }

    @Test
    public void wordsAreStillSpokenWhenTheScreenComesBack() {
        open("気象庁");
        // This walks the activity through a full leave-and-return cycle. The speech engine must
        // survive it without being shut down, so that the tap afterwards still speaks.
        controller.pause().stop().restart().start().resume();
        assertFalse(shadowOf(activity.tts).isShutdown());
        assertEquals("気象庁", tap());
    }

    @Test
    public void aSingleCardCannotBeSwipedAway() {
        open("田中さん");
        // With only one card, the swipe must leave that same card on top and still speakable.
        swipe();
        assertEquals("田中さん", topCard());
        assertEquals("田中さん", tap());
    }
}
