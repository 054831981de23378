/*
 * Shows a two-column grid of animals loaded from an asset JSON file and opens PicDetailActivity
 * for the tapped one. initData takes the page title and JSON file name from the Intent, and
 * initWidget builds the grid, its adapter and click handler, then starts the load. initJsonData
 * reads the asset and parses it into AnimalBean objects on a new thread, then hands the list to
 * the adapter on the main thread. onDestroy disposes of the load so a late result is not delivered
 * to the adapter.
 */
package com.soltebex.android.blueworld.shell.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseActivity;
import com.soltebex.android.blueworld.shell.model.AssetsJsonFileUtils;
import com.soltebex.android.blueworld.shell.model.bean.AnimalBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PicListActivity extends BaseActivity {
    private RecyclerView listRv;
    private TextView pageTitleTv;
    private String title;
    private String assetsJsonName;
    private BaseQuickAdapter<AnimalBean, BaseViewHolder> listAdapter;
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
        listRv.setLayoutManager(new GridLayoutManager(this, 2));
        // Each cell shows the mipmap found by the item's image name and the item's name.
        listAdapter = new BaseQuickAdapter<AnimalBean, BaseViewHolder>(R.layout.qm_pic_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, AnimalBean item) {
                helper.setImageResource(R.id.item_img,
                        getResources().getIdentifier(item.image, "mipmap",
                                mContext.getPackageName()));
                helper.setText(R.id.item_title, item.name);
            }
        };
        // Passes the tapped AnimalBean and this page's title on, which become PicDetailActivity's
        // "content" and "title" extras.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnimalBean item = listAdapter.getData().get(position);
            Intent intent = new Intent(PicListActivity.this, PicDetailActivity.class);
            intent.putExtra("content", item);
            intent.putExtra("title", title);
            startActivity(intent);
        });
        listRv.setAdapter(listAdapter);
        // Runs after the adapter is attached, because the load ends by calling
        // listAdapter.setNewData.
        initJsonData();
    }

    /**
     * Observable.just takes a value that is already computed, so the asset is read on the calling
     * thread when this runs; only the map step runs on the new thread. An empty file or an empty
     * or null parsed list throws inside map, the error handler ignores it, and the grid stays
     * empty.
     */
    private void initJsonData() {
        dataDisposable = Observable.just(AssetsJsonFileUtils.getJson(this, assetsJsonName))
                .map(jsonContent -> {
                    if (TextUtils.isEmpty(jsonContent)) {
                        throw new IllegalArgumentException("json文件内容为空");
                    }
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the generic List<AnimalBean> type so Gson
                    // builds AnimalBean objects rather than maps.
                    List<AnimalBean> list = gson.fromJson(jsonContent, new TypeToken<List<AnimalBean>>() {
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
     * Disposing here cancels a load still in progress, so its result never reaches the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
    }
}
