/*
 * Shows the katakana syllabary as a four-column grid, and a tap plays the syllable's audio and
 * opens its katakana chart dialog. onCreateView binds rcv_katakana before setupRecyclerView, which
 * loads Syllabary.loadKatakana into a field and hands the same list to the adapter. The tap
 * handler indexes that list by adapter position, and it runs inside the interstitial ad helper's
 * first callback.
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

public class KatakanaFragment extends Fragment {

	@BindView(R.id.rcv_katakana)
	RecyclerView rcv_katakana;
	/**
	 * Built on the first getInstance call and returned unchanged on every later call.
	 */
	private static KatakanaFragment instance = null;


	private AudioPlayer mediaPlayer;
	/**
	 * The list shown by the adapter, kept so a click position maps to its syllable.
	 */
	private List<Syllabary> syllabaries;

	public static KatakanaFragment getInstance() {
		if (instance == null) {
			instance = new KatakanaFragment();
		}
		return instance;
	}

	public KatakanaFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_katakana, container, false);
		// Binding comes first because setupRecyclerView uses rcv_katakana.
		ButterKnife.bind(this, view);
		setupRecyclerView();
		return view;
	}

	private void setupRecyclerView() {
		mediaPlayer = AudioPlayer.getInstance();
		syllabaries = Syllabary.loadKatakana();

		rcv_katakana.setHasFixedSize(true);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
		rcv_katakana.setLayoutManager(layoutManager);

		SyllabaryAdapter syllabaryAdapter = new SyllabaryAdapter(getContext(), syllabaries);
		rcv_katakana.setAdapter(syllabaryAdapter);
		syllabaryAdapter.setOnItemClickListener((view, pos) -> onSyllabaryClick(view, pos));

	}

	private void onSyllabaryClick(View view, int pos) {
		// The first callback does the work and ignores isAdShowed; the second returns null and
		// does nothing.
		InterAdmobClass.getInstance().showInterstitial(getActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", (isAdShowed) -> {
			try {
				mediaPlayer.play("https://www.nhk.or.jp/lesson/mp3/syllabary/" + syllabaries.get(pos).getAudioFile());
				// Romaji "ka", for example, gives the asset path "katakana/ka.gif".
				ChartDialog chartDialog = new ChartDialog(getActivity(), String.format("katakana/%s.gif", syllabaries.get(pos).getRomaji()));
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
