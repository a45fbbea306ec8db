/*
 * Adds page titles to OrderFragmentAdapter from an array parallel to the fragment list. titles
 * must be at least as long as the list, or getPageTitle throws ArrayIndexOutOfBoundsException for
 * the later pages.
 */
package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages with titles for a TabLayout: titles[i] labels fragments.get(i).
 */
public class OrderListFragmentAdapter extends OrderFragmentAdapter {
    private final CharSequence[] titles;

    public OrderListFragmentAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
