package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for MagicIndicator's ViewPagerHelper: the indicator follows the pager's page, starting
 * with the page shown when bound.
 */
public class ViewPagerHelper {

    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        // Unlike the library, scroll progress and scroll state are dropped.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
