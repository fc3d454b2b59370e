/*
 * Supplies a ViewPager with two fixed pages, today's kanji and today's phrase, matching titles to
 * pages by position 0 and 1. FragmentPagerAdapter keeps the fragments it creates in the manager
 * and calls getItem only when a page's fragment does not exist yet. For any position other than 0
 * or 1 the title is empty and getItem returns null.
 */
package com.seldenor.easyjapanese.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldenor.easyjapanese.ui.todayKanji.TodayKanjiFragment;
import com.seldenor.easyjapanese.ui.todayKanji.TodayPhraseFragment;

public class TodayPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public TodayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // This count must match the cases handled in getPageTitle and getItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Today's Kanji";
            case 1:
                return "Today's Phrase";
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                return TodayKanjiFragment.newInstance();
            case 1:

                return TodayPhraseFragment.newInstance();
        }
        return null;
    }
}
