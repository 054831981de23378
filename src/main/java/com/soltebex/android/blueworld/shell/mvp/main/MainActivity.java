/*
 * Builds the main screen: a ViewPager holding three page fragments and a MagicIndicator bottom tab
 * strip, plus a privacy dialog shown on start. initWidget looks up the views, then initFragments
 * builds the fragment list and pager adapter, then initMagicIndicator builds one tab per fragment.
 * That order is required because the tab adapter's getCount reads the fragment list. Tab icons are
 * looked up by page index in two parallel arrays, so those arrays and the fragment list must keep
 * the same order and length. ViewPagerHelper.bind links pager movement to the tab strip, which is
 * what fires the icon-swapping callbacks.
 */
package com.soltebex.android.blueworld.shell.mvp.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseActivity;
import com.soltebex.android.blueworld.shell.base.BaseFragmentAdapter;
import com.soltebex.android.blueworld.shell.mvp.main.fragment.HomeFragment;
import com.soltebex.android.blueworld.shell.mvp.main.fragment.MineFragment;
import com.soltebex.android.blueworld.shell.mvp.main.fragment.SubjectFragment;
import com.soltebex.android.blueworld.shell.widget.PrivacyDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainActivity extends BaseActivity {

    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private List<Fragment> mFragments;
    private TextView titleTv;
    /**
     * Icons for the selected tab, indexed by page position in the order home, subject, mine,
     * matching the fragment list; a page index past this array's end would throw
     * ArrayIndexOutOfBoundsException in onSelected.
     */
    private final int[] tabImgSelectedArray = {
            R.mipmap.qm_main_bottom_tab_home_selected,
            R.mipmap.qm_main_bottom_tab_subject_selected,
            R.mipmap.qm_main_bottom_tab_mine_selected
    };
    /**
     * Unselected icons, in the same index order and length as the selected array above.
     */
    private final int[] tabImgUnSelectedArray = {
            R.mipmap.qm_main_bottom_tab_home_unselected,
            R.mipmap.qm_main_bottom_tab_subject_unselected,
            R.mipmap.qm_main_bottom_tab_mine_unselected
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        mViewPager = findViewById(R.id.view_pager);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        titleTv = findViewById(R.id.main_title);

        // Must run before initMagicIndicator, since the tab count comes from mFragments.size().
        initFragments();
        initMagicIndicator();
        new PrivacyDialog(this).show();
    }

    private void initFragments() {
        // The null check keeps the existing fragment instances if this runs again; only a new
        // adapter is set on the pager.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(new HomeFragment());
            mFragments.add(new SubjectFragment());
            mFragments.add(new MineFragment());
        }

        mViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager()).setList(mFragments));
        // With three pages, a limit of 4 keeps every page alive once loaded, so switching tabs
        // does not tear down and rebuild fragment views.
        mViewPager.setOffscreenPageLimit(4);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the layout, so each listener below captures
                // its own ImageView.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.qm_main_bottom_tab_layout, null);
                ImageView bottomIv = customLayout.findViewById(R.id.main_tab_iv);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // index is the callback's own tab position; for example, 1 sets the
                        // subject tab's selected icon.
                        bottomIv.setImageResource(tabImgSelectedArray[index]);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        bottomIv.setImageResource(tabImgUnSelectedArray[index]);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> {
                    // Passing false jumps without the scroll animation; the page change then
                    // reaches the strip through ViewPagerHelper, and onSelected and onDeselected
                    // swap the icons.
                    mViewPager.setCurrentItem(index, false);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so the icon swap is the only visible
                // selection cue.
                return null;
            }
        });


        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
