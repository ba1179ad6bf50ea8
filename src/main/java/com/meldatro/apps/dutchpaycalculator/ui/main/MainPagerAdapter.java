package com.meldatro.apps.dutchpaycalculator.ui.main;

import android.view.ViewGroup;

import h6.l_2;

import s0.C_2;
import s0.f_2;
import s0.x_2;

public final class MainPagerAdapter extends C_2 {
    public final String[] tabTitles;
    public int selectedPosition;
    public boolean pendingRefresh;

    public MainPagerAdapter(x_2 fm, String[] tabTitles) {
        super(fm, 1);
        l_2.g(tabTitles, "tabTitles");
        l_2.d(fm);
        this.tabTitles = tabTitles;
        // -1 means no tab has been selected yet.
        this.selectedPosition = -1;
    }

    @Override
    public int c() {
        return this.tabTitles.length;
    }

    @Override
    public int d(Object o) {
        l_2.g(o, "o");
        // The flag acts only once: the first object asked after it is set gets -2, and every later
        // query goes to the superclass.
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            return -2;
        }
        return super.d(o);
    }

    @Override
    public CharSequence e(int position) {
        // Position must be below tabTitles.length, or the array access throws.
        return this.tabTitles[position];
    }

    @Override
    public void l(ViewGroup container, int position, Object o) {
        l_2.g(container, "container");
        l_2.g(o, "o");
        super.l(container, position, o);
    }

    @Override
    public f_2 p(int position) {
        // Each call builds a new fragment. Position 0 gets the calculator, and every other
        // position, including 1, gets a history fragment.
        if (position == 0) {
            CalculatorFragment calculatorFragment = CalculatorFragment.Companion.newInstance();
            l_2.d(calculatorFragment);
            return calculatorFragment;
        }
        if (position != 1) {
            HistoryFragment historyFragment = HistoryFragment.Companion.newInstance();
            l_2.d(historyFragment);
            return historyFragment;
        }
        HistoryFragment historyFragment2 = HistoryFragment.Companion.newInstance();
        l_2.d(historyFragment2);
        return historyFragment2;
    }
}
