/*
 * Supplies the pages of a tabbed pager: one page per tab title, with a calculator fragment first
 * and history fragments after it. Fragment state is saved and restored by
 * FragmentStatePagerAdapter, and only the visible page is resumed. The pendingRefresh flag lets
 * other code force one page to be rebuilt on the next position query.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] tabTitles;
    public int selectedPosition;
    /**
     * When true, the next getItemPosition call returns POSITION_NONE, which makes the pager
     * destroy that page and call getItem for a new fragment.
     */
    public boolean pendingRefresh;

    public MainPagerAdapter(FragmentManager fm, String[] tabTitles) {
        // With this behavior, only the current page's fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(tabTitles, "tabTitles");
        Intrinsics.checkNotNull(fm);
        this.tabTitles = tabTitles;
        this.selectedPosition = -1;
    }

    @Override
    public int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public int getItemPosition(Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The flag acts only once: the first object asked after it is set gets POSITION_NONE, and
        // every later query goes to the superclass.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            return POSITION_NONE;
        }
        return super.getItemPosition(o);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so a position outside 0 to length minus 1 throws.
        return this.tabTitles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(o, "o");
        super.destroyItem(container, position, o);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            CalculatorFragment calculatorFragment = CalculatorFragment.Companion.newInstance();
            Intrinsics.checkNotNull(calculatorFragment);
            return calculatorFragment;
        }
        // Every position other than 0 gives a history fragment; with three titles, position 2 gets
        // one too, just like position 1.
        if (position != 1) {
            HistoryFragment historyFragment = HistoryFragment.Companion.newInstance();
            Intrinsics.checkNotNull(historyFragment);
            return historyFragment;
        }
        HistoryFragment historyFragment2 = HistoryFragment.Companion.newInstance();
        Intrinsics.checkNotNull(historyFragment2);
        return historyFragment2;
    }
}
