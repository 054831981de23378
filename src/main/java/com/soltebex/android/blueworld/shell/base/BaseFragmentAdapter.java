/*
 * Pager adapter over a fragment list handed in through setList, which returns the adapter so it
 * can be chained after the constructor. list starts null, so setList must run before the pager
 * asks for a count or an item.
 */
package com.soltebex.android.blueworld.shell.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves the pages of setList in their order.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentAdapter setList(List<Fragment> list) {
        this.list = list;
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
