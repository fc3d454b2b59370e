/*
 * Serves a caller-supplied list of fragments as ViewPager pages through FragmentPagerAdapter. The
 * page count and the pages come straight from that list, while the titles depend only on position.
 */
package com.seldenor.easyjapanese.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class KanaPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public KanaPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Index 0 is titled Hiragana and index 1 Katakana, so a third fragment would get an empty
        // tab title.
        switch (position) {
            case 0:
                return "Hiragana";
            case 1:
                return "Katakana";
            default:
                return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
