/*
 * Subclasses supply only the layout id and their view setup in initWidget. The content view is set
 * first, so findViewById works in both hooks. initData receives the saved state and does nothing
 * unless overridden.
 */
package com.soltebex.android.blueworld.shell.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the content view from getLayoutId(), then calls initData and initWidget in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before both hooks; any view lookup in them would find nothing without it.
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initWidget();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initWidget();
}
