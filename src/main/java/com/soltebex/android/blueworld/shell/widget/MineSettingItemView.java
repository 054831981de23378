/*
 * Compound settings row: reads a title and optional left icon from XML attributes, inflates the
 * mine_setting_item layout, fills its icon and title views, and adds it as this FrameLayout's only
 * child. The one-argument constructor passes null attributes, so the title stays empty and the
 * layout's own icon is kept.
 */
package com.soltebex.android.blueworld.shell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;

public class MineSettingItemView extends FrameLayout {


    public MineSettingItemView(Context context) {
        this(context, null);
    }

    public MineSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is read into locals and recycled before any view work, so it is not held
        // past these two lookups.
        TypedArray typedArray  = context.obtainStyledAttributes(attrs, R.styleable.MineSettingItemView);
        String title = typedArray.getString(R.styleable.MineSettingItemView_title);
        int leftIconResId = typedArray.getResourceId(R.styleable.MineSettingItemView_leftIconResId, 0);
        typedArray.recycle();

        // Inflated with no parent, so layout_ attributes on the layout's root are not applied and
        // addView gives it default params.
        View rootView = View.inflate(context, R.layout.mine_setting_item, null);
        ImageView left_icon_iv = rootView.findViewById(R.id.left_icon_iv);
        // A zero id means no attribute was set, so the image from the layout file stays in place.
        if(leftIconResId != 0) {
            left_icon_iv.setImageResource(leftIconResId);
        }
        TextView item_title = rootView.findViewById(R.id.item_title);
        item_title.setText(title);
        addView(rootView);
    }
}
