/*
 * Shows one article passed in by Intent extras: initData reads the ContentBean under "content" and
 * the page title under "title", and initWidget puts them into the views.
 */
package com.soltebex.android.blueworld.shell.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseActivity;
import com.soltebex.android.blueworld.shell.model.bean.ContentBean;

public class DetailActivity extends BaseActivity {
    /**
     * 页标题
     */
    private TextView pageTitleTv;

    /**
     * 文章标题
     */
    private TextView workTitleTv;

    /**
     * 文章内容
     */
    private TextView workContentTv;

    /**
     * data
     */
    private ContentBean contentBean;
    private String pageTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing "content" extra leaves this null, and initWidget reads it without a check.
        contentBean = getIntent().getParcelableExtra("content");
        pageTitle = getIntent().getStringExtra("title");
        // Null or empty titles both fall back to the default page title.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "文章详情";
        }
    }

    /**
     * Needs initData to have run first, since it reads contentBean and pageTitle set there.
     */
    @Override
    protected void initWidget() {
        pageTitleTv = findViewById(R.id.page_title_tv);
        workTitleTv = findViewById(R.id.work_title_tv);
        workContentTv = findViewById(R.id.work_content_tv);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        pageTitleTv.setText(pageTitle);
        // An empty or null article title shows a fixed heading instead.
        if (!TextUtils.isEmpty(contentBean.title)) {
            workTitleTv.setText(contentBean.title);
        } else {
            workTitleTv.setText("带你走进不一样的水世界");
        }
        workContentTv.setText(contentBean.content);
        // Lets the body text scroll inside its TextView.
        workContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
