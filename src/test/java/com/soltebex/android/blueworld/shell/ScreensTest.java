/*
 * Tests the screens reached from the home page, starting each one directly with the intent it
 * would receive. start builds the activity through resume and then idles the main looper, so work
 * posted during startup has run before any view is read. parseInPlace makes RxJava's new-thread
 * scheduler run tasks on the test thread. reset restores RxJava's defaults after each test so no
 * later test inherits that change.
 */
package com.soltebex.android.blueworld.shell;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.model.bean.ContentBean;
import com.soltebex.android.blueworld.shell.mvp.DetailActivity;
import com.soltebex.android.blueworld.shell.mvp.PicDetailActivity;
import com.soltebex.android.blueworld.shell.mvp.PicListActivity;
import com.soltebex.android.blueworld.shell.mvp.TextListActivity;
import com.soltebex.android.blueworld.shell.mvp.WebViewActivity;
import com.soltebex.android.blueworld.wxapi.WXEntryActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void parseInPlace() {
        // trampoline runs each task on the thread that schedules it, so results exist by the time
        // the test reads them.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // RxJavaPlugins is global state; without reset the handler would carry over into later
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void textListShowsEntriesAndOpensTheArticle() {
        Activity list = start(TextListActivity.class, listIntent(TextListActivity.class, "qimiao_kepu.json", "水下知识科普"));
        RecyclerView rv = list.findViewById(R.id.list_rv);
        assertEquals("水下知识科普", text(list, R.id.list_title));
        // This asset gives three entries, and rows 0 and 1 are checked for their titles.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("潜水前要做什么", text(row(rv, 0), R.id.item_title));
        // The second entry has no title of its own.
        assertEquals("水下知识科普", text(row(rv, 1), R.id.item_title));
        // Tapping row 2 queues a DetailActivity intent, which then starts the detail as-is, so the
        // detail reads exactly the extras the list put in.
        row(rv, 2).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = start(DetailActivity.class, detailIntent);
        assertEquals("水下知识科普", text(detail, R.id.page_title_tv));
        assertEquals("水下为什么看不清", text(detail, R.id.work_title_tv));
        assertTrue(text(detail, R.id.work_content_tv).startsWith("光在水中"));
        // The back button finishes the activity; isFinishing is true at once, without further
        // lifecycle steps.
        detail.findViewById(R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());

        // Without a page title, a reused row drops the title of the entry it showed before.
        RecyclerView untitled = start(TextListActivity.class, listIntent(TextListActivity.class, "qimiao_kepu.json", null))
                .findViewById(R.id.list_rv);
        RecyclerView.ViewHolder first = untitled.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) untitled.getAdapter()).bindViewHolder(first, 1);
        assertEquals("", text(first.itemView, R.id.item_title));
    }

    @Test
    public void missingAssetLeavesTheListEmptyAndOpen() {
        // A missing asset leaves the list empty, without finishing the screen or throwing.
        Activity list = start(TextListActivity.class, listIntent(TextListActivity.class, "missing.json", "航海地理"));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.list_rv)).getAdapter().getItemCount());
        assertFalse(list.isFinishing());
    }

    @Test
    public void articleFallsBackToDefaultTitles() {
        // The JSON sets only content, so both titles shown must come from DetailActivity's
        // fallbacks.
        ContentBean untitled = new Gson().fromJson("{\"content\":\"正文\"}", ContentBean.class);
        // ContentBean travels as an intent extra, so it has to be Serializable or Parcelable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("content", untitled);
        Activity detail = start(DetailActivity.class, intent);
        assertEquals("文章详情", text(detail, R.id.page_title_tv));
        assertEquals("带你走进不一样的水世界", text(detail, R.id.work_title_tv));
        assertEquals("正文", text(detail, R.id.work_content_tv));
    }

    @Test
    public void pictureListShowsAnimalsAndOpensTheirDetail() {
        Activity list = start(PicListActivity.class, listIntent(PicListActivity.class, "qimiao_dongwu.json", "水下生物"));
        RecyclerView rv = list.findViewById(R.id.list_rv);
        // This asset gives four animals; row 1 is checked for its name, its image and the detail
        // it opens.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("海龟", text(row(rv, 1), R.id.item_title));
        assertEquals(R.mipmap.qm_animal_haigui, imageOf(row(rv, 1)));
        row(rv, 1).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = start(PicDetailActivity.class, detailIntent);
        assertEquals("水下生物", text(detail, R.id.list_title));
        assertEquals("海龟", text(detail, R.id.item_title));
        // Searches the whole window for item_img, since the detail reuses the row's image id.
        assertEquals(R.mipmap.qm_animal_haigui, imageOf(detail.getWindow().getDecorView()));
        assertTrue(text(detail, R.id.work_content_tv).startsWith("海龟在海洋中"));
        detail.findViewById(R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void webPageLoadsItsAddressInTheApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webUrl", Constant.PRIVACY_URL);
        WebView web = start(WebViewActivity.class, intent).findViewById(R.id.web_view);
        // ShadowWebView records loadUrl instead of loading anything, so the address can be read
        // back.
        assertEquals(Constant.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void weChatEntryIsRegisteredForWeChat() {
        Context context = RuntimeEnvironment.getApplication();
        // The class name is built under the app's package, so the manifest must declare the entry
        // at <package>.wxapi.WXEntryActivity. It must also be exported so another app's process
        // can start it.
        Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.name);
        assertTrue(info.activityInfo.exported);
        // Only checks that starting the screen does not throw.
        start(WXEntryActivity.class, intent);
    }

    private static Intent listIntent(Class<?> screen, String jsonName, String title) {
        // A null title stores a null String extra, so getStringExtra gives null, which is the case
        // the untitled list checks.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("jsonName", jsonName).putExtra("title", title);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs what startup posted to the main looper before the caller reads any view.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // Gives null for rows that are not laid out; the tests only use rows visible after start.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int imageOf(View view) {
        // Gives the resource id the item_img drawable was created from, read through the
        // drawable's shadow.
        return shadowOf(((ImageView) view.findViewById(R.id.item_img)).getDrawable()).getCreatedFromResId();
    }
}
