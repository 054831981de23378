/*
 * Shows four home entries in a two-column grid, each holding a JSON asset name, an image resource
 * and a title. The constructor fills the entry list, so it already exists when onViewCreated hands
 * it to the adapter. Tapping an entry opens PicListActivity for the first position and
 * TextListActivity for any other, passing the entry's JSON name and title as the extras "jsonName"
 * and "title".
 */
package com.soltebex.android.blueworld.shell.mvp.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseFragment;
import com.soltebex.android.blueworld.shell.model.bean.HomeItemBean;
import com.soltebex.android.blueworld.shell.mvp.PicListActivity;
import com.soltebex.android.blueworld.shell.mvp.TextListActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    private RecyclerView homeRv;
    /**
     * Filled once per fragment instance; each entry's position decides which screen a tap opens.
     */
    private final List<HomeItemBean> homeItemBeans = new ArrayList<>();

    public HomeFragment() {
        homeItemBeans.add(new HomeItemBean("qimiao_dongwu.json", R.mipmap.qm_shuixiashenghuo_img, "水下生物"));
        homeItemBeans.add(new HomeItemBean("qimiao_aomi.json", R.mipmap.qm_tansuo_img, "探索水下奥秘"));
        homeItemBeans.add(new HomeItemBean("qimiao_kepu.json", R.mipmap.qm_shuixiazhishi, "水下知识科普"));
        homeItemBeans.add(new HomeItemBean("qimiao_hanghai.json", R.mipmap.qm_hanghaidili_img, "航海地理"));
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_fragment_home;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeRv = view.findViewById(R.id.home_rv);
        // Two columns, so the four entries lay out as two rows of two.
        homeRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        final BaseQuickAdapter<HomeItemBean, BaseViewHolder> homeAdapter = new BaseQuickAdapter<HomeItemBean, BaseViewHolder>(R.layout.qm_rv_item_home) {
            @Override
            protected void convert(BaseViewHolder helper, HomeItemBean item) {
                helper.setText(R.id.home_item_title, item.name);
                helper.setImageResource(R.id.home_item_img, item.imgResId);
            }
        };
        homeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Reads from the adapter's data, which after setNewData is this fragment's entry list,
            // so position maps straight to the constructor's order.
            HomeItemBean itemBean = homeAdapter.getData().get(position);
            Intent intent;
            // the first entry is shown as a picture list, the others as text lists
            if(position == 0) {
                intent = new Intent(getContext(), PicListActivity.class);
            }else {
                intent = new Intent(getContext(), TextListActivity.class);
            }
            // Both target screens receive the same two extras; only the activity class differs.
            intent.putExtra("jsonName", itemBean.listJson);
            intent.putExtra("title", itemBean.name);
            startActivity(intent); });
        homeRv.setAdapter(homeAdapter);
        // Data is supplied after the adapter is attached, and setNewData replaces the adapter's
        // contents with this list.
        homeAdapter.setNewData(homeItemBeans);
    }
}
