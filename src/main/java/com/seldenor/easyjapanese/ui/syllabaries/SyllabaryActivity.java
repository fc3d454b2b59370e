/*
 * Screen with two swipeable tabs, hiragana first and katakana second, held in a ViewPager.
 * onCreate sets the layout, binds the views, requests an interstitial through the shared ad helper
 * and then builds the pager from the two shared fragment instances. The banner ad is reloaded on
 * every resume.
 */
package com.seldenor.easyjapanese.ui.syllabaries;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.KanaPagerAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.core.AppUtils;

public class SyllabaryActivity extends StatusViewActivity {

	@BindView(R.id.viewpage)
	ViewPager vb_syllabary;
	@BindView(R.id.tablayout)
	TabLayout tabLayout;
	@BindView(R.id.adView)
	AdView adView;

	private PagerAdapter pagerAdapter = null;
	/**
	 * Page order follows list order: index 0 is hiragana and index 1 is katakana.
	 */
	private ArrayList<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syllabary);
		ButterKnife.bind(this);

		// Requested at creation, before any tap in the fragments calls showInterstitial on the
		// same helper.
		InterAdmobClass.getInstance().loadInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", (isAdShowed) -> {
			return null;
		});
		// There is no null check, so the theme must provide a support action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setupViewPager();
	}

	private void setupViewPager() {
		fragments = new ArrayList<>();
		fragments.add(HiraganaFragment.getInstance());
		fragments.add(KatakanaFragment.getInstance());
		pagerAdapter = new KanaPagerAdapter(getSupportFragmentManager(), fragments);
		vb_syllabary.setAdapter(pagerAdapter);
		// Builds the tabs from the pager's pages and keeps the tab selection and swipes in step.
		tabLayout.setupWithViewPager(vb_syllabary);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The Up arrow behaves exactly like the back button.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the foreground, not only the first time.
		AppUtils.loadBannerAd(adView);
	}
}
