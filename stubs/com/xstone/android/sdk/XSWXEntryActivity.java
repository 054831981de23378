package com.xstone.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the xstone SDK's WeChat callback screen, a sign-in and ad service that is not
 * rebuilt here: with no WeChat to answer, it closes when started.
 */
public class XSWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
