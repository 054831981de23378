/*
 * RecyclerView adapter for ContentBean rows in the qm_list_item layout, filling a title and a
 * content text view for each item.
 */
package com.soltebex.android.blueworld.shell.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.model.bean.ContentBean;

public class TextListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    /**
     * Null when built with the no-argument constructor.
     */
    private String defaultTitle;

    /**
     * Without a default title, rows with an empty title show an empty title.
     */
    public TextListAdapter() {
        super(R.layout.qm_list_item);
    }

    public TextListAdapter(String defaultTitle) {
        super(R.layout.qm_list_item);
        this.defaultTitle = defaultTitle;
    }

    /**
     * Title order: the item's own title, else the default title, else "". Null and empty count
     * alike, so a row with title null and default "News" shows "News". Setting "" explicitly
     * clears a recycled holder's old title.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        if(!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.item_title, item.title);
        } else if (!TextUtils.isEmpty(defaultTitle)) {
            helper.setText(R.id.item_title, defaultTitle);
        } else {
            helper.setText(R.id.item_title, "");
        }
        helper.setText(R.id.item_content, item.content);
    }
}
