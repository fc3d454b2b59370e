/*
 * Screen that holds a ViewPager of tab pages and a banner ad; the pages come from
 * TodayPagerAdapter and the tabs mirror them.
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.core.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.TodayPagerAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs, today's kanji and today's phrase, each a list that opens its detail page.
 */
public class TodayJapaneseActivity extends StatusViewActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_japanese);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_today_japanese);
        }
        // The adapter works on this activity's own fragment manager, so the pages follow this
        // activity's lifecycle.
        mViewPager.setAdapter(new TodayPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab for each adapter page, titles it from the adapter's
        // page title, and keeps tab selection and swiping in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume, not only on create, so each return to the
        // screen loads it again.
        AppUtils.loadBannerAd(mAdView);
    }
}
