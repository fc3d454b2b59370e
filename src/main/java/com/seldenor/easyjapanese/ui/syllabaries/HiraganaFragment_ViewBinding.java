/*
 * Links HiraganaFragment's rcv_hiragana field to its view when the fragment calls
 * ButterKnife.bind.
 */
package com.seldenor.easyjapanese.ui.syllabaries;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class HiraganaFragment_ViewBinding implements Unbinder {
	public HiraganaFragment_ViewBinding(HiraganaFragment target, View source) {
		// Fails with a message naming the field if the inflated layout lacks this id or holds
		// another view type.
		target.rcv_hiragana = Utils.findRequiredViewAsType(source, R.id.rcv_hiragana, "field 'rcv_hiragana'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
