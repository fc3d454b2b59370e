/*
 * Walks the grid on HomeActivity's materials tab, checking each tile's title and the activity it
 * starts, then the separate new-feature button. titles and screens are parallel arrays in adapter
 * order, so tile i must show titles[i] and start screens[i].
 */
package com.seldenor.easyjapanese.ui.materials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.HomeActivity;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.ui.learningTools.LearningToolsActivity;
import com.seldenor.easyjapanese.ui.quiz.KanaQuizActivity;
import com.seldenor.easyjapanese.ui.soundWords.SoundWordsActivity;
import com.seldenor.easyjapanese.ui.syllabaries.SyllabaryActivity;
import com.seldenor.easyjapanese.ui.teacher.TeacherActivity;
import com.seldenor.easyjapanese.ui.travel.TravelActivity;
import com.seldenor.easyjapanese.ui.vocabulary.VocabularyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialsFrgamentTest {

    @Before
    public void setUp() {
        SiteServer.start();
    }

    @Test
    public void eachTileOpensItsScreenAndNewFeatureOpensQuiz() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_materials).performClick();
        RecyclerView grid = home.findViewById(R.id.rvMaterials);
        TestSupport.settle(() -> grid.getChildCount() > 0, 3000);
        int[] titles = {R.string.title_travel, R.string.syllabaries, R.string.teach_us_teacher, R.string.sound_words,
                R.string.vocabulary, R.string.learning_tools};
        Class<?>[] screens = {TravelActivity.class, SyllabaryActivity.class, TeacherActivity.class,
                SoundWordsActivity.class, VocabularyActivity.class, LearningToolsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Scrolling to each position and flushing the looper binds the tile;
            // findViewHolderForAdapterPosition returns null for items not laid out.
            grid.scrollToPosition(i);
            TestSupport.settle(() -> true, 0);
            TextView tile = (TextView) grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(home.getString(titles[i]), tile.getText().toString());
            tile.performClick();
            // getNextStartedActivity consumes the recorded start, so each check sees only the
            // start from its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.newFeature).performClick();
        // The looper is flushed after this click, so a start the handler posts is recorded before
        // the check.
        TestSupport.settle(() -> true, 0);
        assertEquals(KanaQuizActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
