/*
 * Shows one animal passed in by Intent extras: initData reads the AnimalBean under "content" and
 * the page title under "title", and initWidget fills the image, name and detail views. Unlike
 * DetailActivity, it has no fallback title.
 */
package com.soltebex.android.blueworld.shell.mvp;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseActivity;
import com.soltebex.android.blueworld.shell.model.bean.AnimalBean;

public class PicDetailActivity extends BaseActivity {
    /**
     * 页标题
     */
    private TextView pageTitleTv;

    /**
     * 图片
     */
    private ImageView contentIv;

    /**
     * 动物的名称
     */
    private TextView animalNameTv;

    /**
     * 动物相关内容
     */
    private TextView animalContentTv;

    private String pageTitle;
    private AnimalBean animalBean;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_pic_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing "content" extra leaves this null, and initWidget reads it without a check.
        animalBean = getIntent().getParcelableExtra("content");
        pageTitle = getIntent().getStringExtra("title");
    }

    /**
     * Needs initData to have run first, since it reads animalBean and pageTitle set there.
     */
    @Override
    protected void initWidget() {
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());

        pageTitleTv = findViewById(R.id.list_title);
        contentIv = findViewById(R.id.item_img);
        animalNameTv = findViewById(R.id.item_title);
        animalContentTv = findViewById(R.id.work_content_tv);

        pageTitleTv.setText(pageTitle);
        // Resolves the image name to a mipmap resource id at run time; getIdentifier returns 0
        // when no mipmap has that name.
        contentIv.setImageResource(getResources().getIdentifier(animalBean.image, "mipmap", getPackageName()));
        animalNameTv.setText(animalBean.name);
        // Lets the detail text scroll inside its TextView.
        animalContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        animalContentTv.setText(animalBean.detail);
    }
}
