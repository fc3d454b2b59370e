/*
 * Fills a TodayJapaneseActivity's tab layout, view pager and banner ad fields from its view tree,
 * in the constructor form that ButterKnife.bind finds by the target's class name.
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class TodayJapaneseActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if the id is missing or the view has another type, and the quoted field
     * name only labels that error. The fields are assigned directly, so they cannot be private.
     */
    public TodayJapaneseActivity_ViewBinding(TodayJapaneseActivity activity, View view) {
        activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        activity.mAdView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
    }
}
