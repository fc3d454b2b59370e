/*
 * Fills SyllabaryActivity's pager, tab bar and banner fields from the activity's content view when
 * the activity calls ButterKnife.bind.
 */
package com.seldenor.easyjapanese.ui.syllabaries;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class SyllabaryActivity_ViewBinding implements Unbinder {
	public SyllabaryActivity_ViewBinding(SyllabaryActivity target, View source) {
		// The pager's layout id is viewpage, while the field is named vb_syllabary.
		target.vb_syllabary = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'vb_syllabary'", ViewPager.class);
		// TabLayout.setupWithViewPager in the activity needs this field bound first.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
		// Loaded with a banner in the activity's onResume, so binding must succeed before then.
		target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
	}

	@Override
	public void unbind() {
	}
}
