/*
 * Lists three topic entries in a vertical list, using the same entry type as the home page: a JSON
 * asset name, an image resource and a title. The constructor fills the list, and onViewCreated
 * binds it through an adapter. Unlike the home page, every tap opens TextListActivity, passing the
 * entry's JSON name and title as "jsonName" and "title".
 */
package com.soltebex.android.blueworld.shell.mvp.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseFragment;
import com.soltebex.android.blueworld.shell.model.bean.HomeItemBean;
import com.soltebex.android.blueworld.shell.mvp.TextListActivity;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends BaseFragment {
    private RecyclerView homeRv;
    /**
     * Filled once in the constructor, so it is ready before onViewCreated hands it to the adapter.
     */
    private final List<HomeItemBean> homeItemBeans = new ArrayList<>();

    public SubjectFragment() {
        homeItemBeans.add(new HomeItemBean("qimiao_huanbao.json", R.mipmap.qm_shengwuhuanjing_img, "生物环境"));
        homeItemBeans.add(new HomeItemBean("qimiao_huanjing.json", R.mipmap.qm_shengtaihuanjing_img, "生态环境"));
        homeItemBeans.add(new HomeItemBean("qimiao_dayang.json", R.mipmap.qm_shenhaidayang_img, "深海大洋"));
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_fragment_subject;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeRv = view.findViewById(R.id.home_rv);
        // LinearLayoutManager defaults to a vertical list, giving one entry per row.
        homeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        final BaseQuickAdapter<HomeItemBean, BaseViewHolder> homeAdapter = new BaseQuickAdapter<HomeItemBean, BaseViewHolder>(R.layout.qm_rv_item_subject) {
            @Override
            protected void convert(BaseViewHolder helper, HomeItemBean item) {
                helper.setText(R.id.home_item_title, item.name);
                helper.setImageResource(R.id.home_item_img, item.imgResId);
            }
        };
        homeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Position indexes the adapter's data, which is this entry list after setNewData, so
            // it matches the constructor's order.
            HomeItemBean itemBean = homeAdapter.getData().get(position);
            Intent intent = new Intent(getContext(), TextListActivity.class);
            intent.putExtra("jsonName", itemBean.listJson);
            intent.putExtra("title", itemBean.name);
            startActivity(intent); });
        homeRv.setAdapter(homeAdapter);
        // setNewData replaces the adapter's contents with this list after the adapter is attached.
        homeAdapter.setNewData(homeItemBeans);
    }
}
