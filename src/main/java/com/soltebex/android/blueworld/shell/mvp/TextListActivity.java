/*
 * Shows a vertical list of articles loaded from an asset JSON file and opens DetailActivity for
 * the tapped one. initData takes the page title and JSON file name from the Intent, and initWidget
 * builds the list, a TextListAdapter given the title, and the click handler, then starts the load.
 * initJsonData reads and parses the asset into ContentBean objects and delivers the list to the
 * adapter on the main thread. onDestroy disposes of the load.
 */
package com.soltebex.android.blueworld.shell.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseActivity;
import com.soltebex.android.blueworld.shell.model.AssetsJsonFileUtils;
import com.soltebex.android.blueworld.shell.model.bean.ContentBean;
import com.soltebex.android.blueworld.shell.widget.TextListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TextListActivity extends BaseActivity {
    private RecyclerView listRv;
    private TextView pageTitleTv;
    private String title;
    private String assetsJsonName;
    private TextListAdapter listAdapter;
    private Disposable dataDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.qm_activity_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // With no Intent, title and assetsJsonName stay null.
        if (intent != null) {
            title = intent.getStringExtra("title");
            assetsJsonName = intent.getStringExtra("jsonName");
        }
    }

    @Override
    protected void initWidget() {
        listRv = findViewById(R.id.list_rv);
        pageTitleTv = findViewById(R.id.list_title);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        pageTitleTv.setText(title);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new TextListAdapter(title);
        // Passes the tapped ContentBean and this page's title, which DetailActivity reads as
        // "content" and "title".
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContentBean contentBean = listAdapter.getData().get(position);
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("content", contentBean);
            intent.putExtra("title", title);
            startActivity(intent);
        });
        listRv.setAdapter(listAdapter);
        // Runs after the adapter exists, because the load ends by calling listAdapter.setNewData.
        initJsonData();
    }

    /**
     * The asset is read eagerly on the calling thread by Observable.just; parsing runs on a new
     * thread and the result is set on the main thread. An empty file or an empty or null parsed
     * list throws, the error handler ignores it, and the list stays empty.
     */
    private void initJsonData() {
        dataDisposable = Observable.just(AssetsJsonFileUtils.getJson(this, assetsJsonName))
                .map(jsonContent -> {
                    if (TextUtils.isEmpty(jsonContent)) {
                        throw new IllegalArgumentException("json文件内容为空");
                    }
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the generic List<ContentBean> type so Gson
                    // builds ContentBean objects.
                    List<ContentBean> list = gson.fromJson(jsonContent, new TypeToken<List<ContentBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        return list;
                    } else {
                        throw new IllegalArgumentException("数据解析失败");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(listAdapter::setNewData,
                        throwable -> {

                        });
    }

    /**
     * Disposing here cancels a load still in progress, so it does not update the adapter of a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
    }
}
