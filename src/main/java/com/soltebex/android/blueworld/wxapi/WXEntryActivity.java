/*
 * Subclass of XSWXEntryActivity that adds no code of its own.
 */
package com.soltebex.android.blueworld.wxapi;

import com.xstone.android.sdk.XSWXEntryActivity;

public class WXEntryActivity extends XSWXEntryActivity {
}
