/*
 * Shows the hiragana syllabary as a four-column grid and reacts to a tapped cell by playing that
 * syllable's audio and opening its chart dialog. onCreateView inflates the layout and binds
 * rcv_hiragana first, because setupRecyclerView then configures it and fills it from
 * Syllabary.loadHiragana. The same list is kept in a field so the tap handler can turn an adapter
 * position back into a syllable. Each tap goes through the interstitial ad helper, and the audio
 * and dialog run inside its first callback.
 */
package com.seldenor.easyjapanese.ui.syllabaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.adapters.SyllabaryAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Syllabary;

import java.util.List;

import audio.AudioPlayer;

import dialogs.ChartDialog;

public class HiraganaFragment extends Fragment {

    @BindView(R.id.rcv_hiragana)
    RecyclerView rcv_hiragana;
    /**
     * Created lazily by getInstance and kept for as long as the class is loaded, so every call
     * after the first returns the same fragment.
     */
    private static HiraganaFragment instance = null;

    private AudioPlayer mediaPlayer;
    /**
     * Set in setupRecyclerView and read by the tap handler, which indexes it with the adapter
     * position.
     */
    private List<Syllabary> syllabaries;

    public static HiraganaFragment getInstance() {
        if (instance == null) {
            instance = new HiraganaFragment();
        }
        return instance;
    }

    public HiraganaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hiragana, container, false);
        // Must run before setupRecyclerView, which reads the bound rcv_hiragana field.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mediaPlayer = AudioPlayer.getInstance();
        rcv_hiragana.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rcv_hiragana.setLayoutManager(layoutManager);

        syllabaries = Syllabary.loadHiragana();

        // The adapter gets the same list the field holds, so a clicked position indexes straight
        // into syllabaries.
        SyllabaryAdapter syllabaryAdapter = new SyllabaryAdapter(getContext(), syllabaries);
        rcv_hiragana.setAdapter(syllabaryAdapter);
        syllabaryAdapter.setOnItemClickListener((view, pos) -> onSyllabaryClick(view, pos));
    }

    private void onSyllabaryClick(View view, int pos) {
        // The sound and chart run in the first callback whatever isAdShowed reports, since the
        // value is never read; the second callback does nothing.
        InterAdmobClass.getInstance().showInterstitial(getActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", (isAdShowed) -> {
            try {
                mediaPlayer.play("https://www.nhk.or.jp/lesson/mp3/syllabary/" + syllabaries.get(pos).getAudioFile());
                // The chart path is built from the romaji, so a syllable with romaji "ka" opens
                // "hiragana/ka.gif".
                ChartDialog chartDialog = new ChartDialog(getActivity(), String.format("hiragana/%s.gif", syllabaries.get(pos).getRomaji()));
                // The dialog is shown only when isReady returns true.
                if (chartDialog.isReady()) {
                    chartDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }, () -> {
            return null;
        });
    }

}
