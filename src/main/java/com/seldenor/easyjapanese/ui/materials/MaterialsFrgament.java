package com.seldenor.easyjapanese.ui.materials;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;
import com.seldenor.easyjapanese.adapters.MaterialAdapter;
import com.seldenor.easyjapanese.models.MaterialItem;
import com.seldenor.easyjapanese.ui.learningTools.LearningToolsActivity;
import com.seldenor.easyjapanese.ui.quiz.KanaQuizActivity;
import com.seldenor.easyjapanese.ui.soundWords.SoundWordsActivity;
import com.seldenor.easyjapanese.ui.syllabaries.SyllabaryActivity;
import com.seldenor.easyjapanese.ui.teacher.TeacherActivity;
import com.seldenor.easyjapanese.ui.travel.TravelActivity;
import com.seldenor.easyjapanese.ui.vocabulary.VocabularyActivity;

import java.util.ArrayList;
import java.util.List;

import decoration.ItemOffsetDecoration;

/**
 * A fixed menu of study materials in a two-column grid. Each entry opens its own activity.
 */
public class MaterialsFrgament extends StatusViewFragment {

    private MaterialAdapter adapter;
    private List<MaterialItem> items;
    @BindView(R.id.rvMaterials)
    RecyclerView rvMaterials;

    // Opens the screen that matches the clicked item's title resource.
    private void onItemClicked(View view, int i) {
        Intent intent;
        // The dispatch is keyed on the title string resource id. Every title added in Q0 needs a
        // matching case here.
        switch (this.items.get(i).getTitle()) {
            case R.string.learning_tools:
                intent = new Intent(t(), LearningToolsActivity.class);
                break;
            case R.string.sound_words:
                intent = new Intent(t(), SoundWordsActivity.class);
                break;
            case R.string.syllabaries:
                intent = new Intent(t(), SyllabaryActivity.class);
                break;
            case R.string.teach_us_teacher:
                intent = new Intent(t(), TeacherActivity.class);
                break;
            case R.string.title_travel:
                intent = new Intent(t(), TravelActivity.class);
                break;
            case R.string.vocabulary:
                intent = new Intent(t(), VocabularyActivity.class);
                break;
            // A title with no case returns without starting anything.
            default:
                return;
        }
        K1(intent);
    }

    public static MaterialsFrgament newInstance() {
        return new MaterialsFrgament();
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);
        rvMaterials.setLayoutManager(new GridLayoutManager(t(), 2));
        this.rvMaterials.setHasFixedSize(true);
        this.rvMaterials.h(new ItemOffsetDecoration(t(), R.dimen.item_offset));

        // The items and the adapter are built once and kept when the view is recreated. The order
        // of the adds sets the order of the grid.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.add(new MaterialItem(R.drawable.ic_travel, R.string.title_travel));
            this.items.add(new MaterialItem(R.drawable.ic_kanji, R.string.syllabaries));
            this.items.add(new MaterialItem(R.drawable.ic_teacher, R.string.teach_us_teacher));
            this.items.add(new MaterialItem(R.drawable.ic_sound, R.string.sound_words));
            this.items.add(new MaterialItem(R.drawable.ic_voca, R.string.vocabulary));
            this.items.add(new MaterialItem(R.drawable.ic_learning_tools, R.string.learning_tools));

            this.adapter = new MaterialAdapter(t(), items);
        }
        // Runs on every call because rvMaterials is bound to a freshly inflated view each time.
        this.rvMaterials.setAdapter(this.adapter);
        // The index i is looked up in items, so the adapter must show this same list in this same
        // order.
        this.adapter.setItemClickListener((view1, i) -> MaterialsFrgament.this.onItemClicked(view1, i));
    }

    @OnClick(R.id.newFeature)
    public void onClickTry(View view) {
        // KanaQuizActivity is reached only through the newFeature button, not through the grid.
        K1(new Intent(t(), KanaQuizActivity.class));
    }

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
    }

    @Override
    public View v0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.seldenor.easyjapanese.R.layout.fragment_materials, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
