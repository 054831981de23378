/*
 * Tests MainActivity's three-page layout: a ViewPager of fragments, a row of tabs under
 * magic_indicator, and the lists and rows on each page. Every test builds a fresh activity and
 * reaches pages through the support fragment manager, in the order it lists them. A tap is checked
 * by the intent it leaves in the shadow activity's queue of started activities. Images are
 * compared by the resource id their drawable was created from. Delayed toasts are checked by
 * advancing the main looper's clock in steps.
 */
package com.soltebex.android.blueworld.shell;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.mvp.PicListActivity;
import com.soltebex.android.blueworld.shell.mvp.TextListActivity;
import com.soltebex.android.blueworld.shell.mvp.WebViewActivity;
import com.soltebex.android.blueworld.shell.mvp.main.MainActivity;
import com.soltebex.android.blueworld.shell.widget.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // setup() takes the activity through resume, so the fragments have views and the consent
        // dialog is already up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.view_pager);
    }

    @Test
    public void startsOnHomeWithThreeTabsAndTheConsentDialog() {
        // The pager, the tab row and the fragment list all hold three entries, one per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(3, tabs().getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingATabShowsItsPageAndSelectedIcon() {
        // At start only the first tab shows its selected icon, which ViewPagerHelper.bind sets
        // from the current page 0.
        assertIcons(R.mipmap.qm_main_bottom_tab_home_selected, R.mipmap.qm_main_bottom_tab_subject_unselected,
                R.mipmap.qm_main_bottom_tab_mine_unselected);
        // A tap moves the pager; the tapped tab gets its selected icon and every other tab its
        // unselected one.
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertIcons(R.mipmap.qm_main_bottom_tab_home_unselected, R.mipmap.qm_main_bottom_tab_subject_unselected,
                R.mipmap.qm_main_bottom_tab_mine_selected);
        tabs().getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertIcons(R.mipmap.qm_main_bottom_tab_home_unselected, R.mipmap.qm_main_bottom_tab_subject_selected,
                R.mipmap.qm_main_bottom_tab_mine_unselected);
    }

    @Test
    public void swipingDoesNotChangePage() {
        // Drags 290 px leftward in one gesture; the page staying at 0 means the pager does not
        // follow swipes.
        long now = SystemClock.uptimeMillis();
        float[][] moves = {{300, 200, MotionEvent.ACTION_DOWN}, {150, 200, MotionEvent.ACTION_MOVE},
                {10, 200, MotionEvent.ACTION_MOVE}, {10, 200, MotionEvent.ACTION_UP}};
        for (float[] move : moves) {
            // Each row is x, y and action, all stored as floats so one array holds them; the
            // action is cast back to int here.
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) move[2], move[0], move[1], 0));
        }
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void homeOpensPictureListFirstAndTextListsAfter() {
        // The home and subject pages both name their list home_rv.
        RecyclerView home = page(0).findViewById(R.id.home_rv);
        assertEquals(4, home.getAdapter().getItemCount());
        assertEquals("水下生物", rowText(home, 0, R.id.home_item_title));
        // Drawables are not compared by value, so row 1's image is checked by the resource it was
        // created from.
        assertEquals(R.mipmap.qm_tansuo_img, shadowOf(((ImageView) row(home, 1).findViewById(R.id.home_item_img))
                .getDrawable()).getCreatedFromResId());
        // Row 0 opens the picture list and row 3 a text list, each getting the JSON asset name and
        // the title as extras.
        row(home, 0).performClick();
        assertStarted(PicListActivity.class, "qimiao_dongwu.json", "水下生物");
        row(home, 3).performClick();
        assertStarted(TextListActivity.class, "qimiao_hanghai.json", "航海地理");
    }

    @Test
    public void subjectOpensTextLists() {
        RecyclerView subject = page(1).findViewById(R.id.home_rv);
        // All three subject rows open TextListActivity.
        assertEquals(3, subject.getAdapter().getItemCount());
        row(subject, 0).performClick();
        assertStarted(TextListActivity.class, "qimiao_huanbao.json", "生物环境");
        row(subject, 2).performClick();
        assertStarted(TextListActivity.class, "qimiao_dayang.json", "深海大洋");
    }

    @Test
    public void mineRowsOpenTheirPages() {
        View mine = page(2);
        // Each mine row is an included item that reuses the ids item_title and left_icon_iv, so
        // the row is found first and its parts are looked up inside it.
        View privacy = mine.findViewById(R.id.mine_privacy_btn);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.item_title)).getText().toString());
        assertEquals(R.mipmap.qm_mine_privacy, shadowOf(((ImageView) privacy.findViewById(R.id.left_icon_iv))
                .getDrawable()).getCreatedFromResId());
        int[] buttons = {R.id.mine_privacy_btn, R.id.mine_agreement_btn, R.id.mine_feedback_btn};
        // buttons and urls are parallel arrays: the privacy, agreement and feedback rows each open
        // WebViewActivity with the matching address.
        String[] urls = {Constant.PRIVACY_URL, Constant.AGREEMENT_URL, Constant.FEEDBACK_URL};
        for (int i = 0; i < buttons.length; i++) {
            mine.findViewById(buttons[i]).performClick();
            // The returned intent is removed from the queue, so each loop pass sees the intent
            // from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("webUrl"));
        }
    }

    @Test
    public void accountRowsToastHalfASecondLater() {
        // The cancel row posts its toast 500 ms later: after 499 ms there is none, and after one
        // more ms it appears.
        page(2).findViewById(R.id.mine_cancel_btn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(ShadowToast.getLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("此账号已注销", ShadowToast.getTextOfLatestToast());
        // The log-out row uses the same 500 ms delay.
        page(2).findViewById(R.id.mine_log_out_btn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Leaving the screen before the toast shows does not lose it.
        Fragment mine = activity.getSupportFragmentManager().getFragments().get(2);
        mine.getView().findViewById(R.id.mine_cancel_btn).performClick();
        // commitNow removes the fragment at once, before the looper runs the pending toast.
        activity.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("此账号已注销", ShadowToast.getTextOfLatestToast());
    }

    private ViewGroup tabs() {
        // The indicator's only child is the navigator, whose children are the tab views in page
        // order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
    }

    /**
     * Icons are given in tab order; each tab's main_tab_iv must show the matching resource.
     */
    private void assertIcons(int... icons) {
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = tabs().getChildAt(i).findViewById(R.id.main_tab_iv);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private View page(int position) {
        // Assumes getFragments lists the three page fragments in pager order.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only rows
        // visible after setup can be reached.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private void assertStarted(Class<?> screen, String jsonName, String title) {
        // Removes and checks the next started intent: the screen class plus the jsonName and title
        // extras the list screens receive.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(jsonName, intent.getStringExtra("jsonName"));
        assertEquals(title, intent.getStringExtra("title"));
    }
}
