/*
 * Shows a fixed two-column grid of six study sections and opens the activity for the tapped
 * section. onViewCreated builds the items and their adapter once per fragment instance and reuses
 * them when the view is recreated. It attaches the adapter to the new grid and routes item clicks
 * to onItemClicked, which maps the item's title resource to an activity. A separate button starts
 * the kana quiz.
 */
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

public class MaterialsFrgament extends StatusViewFragment {

    private MaterialAdapter adapter;
    /**
     * The order of this list defines the grid positions that onItemClicked indexes into.
     */
    private List<MaterialItem> items;
    @BindView(R.id.rvMaterials)
    RecyclerView rvMaterials;

    // Opens the screen that matches the clicked item's title resource.
    private void onItemClicked(View view, int position) {
        Intent intent;
        // The dispatch is keyed on the title string resource id. Every title added in
        // onViewCreated needs a matching case here.
        switch (this.items.get(position).getTitle()) {
            case R.string.learning_tools:
                intent = new Intent(getContext(), LearningToolsActivity.class);
                break;
            case R.string.sound_words:
                intent = new Intent(getContext(), SoundWordsActivity.class);
                break;
            case R.string.syllabaries:
                intent = new Intent(getContext(), SyllabaryActivity.class);
                break;
            case R.string.teach_us_teacher:
                intent = new Intent(getContext(), TeacherActivity.class);
                break;
            case R.string.title_travel:
                intent = new Intent(getContext(), TravelActivity.class);
                break;
            case R.string.vocabulary:
                intent = new Intent(getContext(), VocabularyActivity.class);
                break;
            // A title without a case ends here, and the tap does nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    public static MaterialsFrgament newInstance() {
        return new MaterialsFrgament();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager and decoration are set on every view creation, since each one
        // inflates a fresh grid.
        rvMaterials.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.rvMaterials.setHasFixedSize(true);
        this.rvMaterials.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.item_offset));

        // Built only once per fragment instance; all six titles added below have a case in
        // onItemClicked.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.add(new MaterialItem(R.drawable.ic_travel, R.string.title_travel));
            this.items.add(new MaterialItem(R.drawable.ic_kanji, R.string.syllabaries));
            this.items.add(new MaterialItem(R.drawable.ic_teacher, R.string.teach_us_teacher));
            this.items.add(new MaterialItem(R.drawable.ic_sound, R.string.sound_words));
            this.items.add(new MaterialItem(R.drawable.ic_voca, R.string.vocabulary));
            this.items.add(new MaterialItem(R.drawable.ic_learning_tools, R.string.learning_tools));

            this.adapter = new MaterialAdapter(getContext(), items);
        }
        this.rvMaterials.setAdapter(this.adapter);
        // The position is looked up in items, so the adapter must show this same list in this same
        // order.
        this.adapter.setItemClickListener((itemView, position) -> MaterialsFrgament.this.onItemClicked(itemView, position));
    }

    @OnClick(R.id.newFeature)
    public void onClickTry(View view) {
        // Opens the quiz screen directly, without going through the item list.
        startActivity(new Intent(getContext(), KanaQuizActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.seldenor.easyjapanese.R.layout.fragment_materials, container, false);
        // Binding must happen here so rvMaterials is set before onViewCreated configures it.
        ButterKnife.bind(this, view);
        return view;
    }
}
