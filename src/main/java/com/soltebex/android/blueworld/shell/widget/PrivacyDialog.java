/*
 * Modal dialog that shows the terms text with two tappable titles, each opening a WebViewActivity
 * with its URL under the "webUrl" extra. Agreeing runs the optional listener and then dismisses
 * the dialog. Refusing kills the app's own process. Back and outside taps are disabled, so these
 * two buttons are the only ways out.
 */
package com.soltebex.android.blueworld.shell.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.Constant;
import com.soltebex.android.blueworld.shell.mvp.WebViewActivity;

public class PrivacyDialog extends AppCompatDialog {

    private TextView content;
    private TextView unAgreeBtn;
    private TextView agreeBtn;
    /**
     * May be null: the agree button then only dismisses the dialog.
     */
    private OnClickAgreeListener onClickAgreeListener;

    public void setOnClickAgreeListener(OnClickAgreeListener onClickAgreeListener) {
        this.onClickAgreeListener = onClickAgreeListener;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        content = findViewById(R.id.privacy_content);
        unAgreeBtn = findViewById(R.id.privacy_unagree);
        agreeBtn = findViewById(R.id.privacy_agree);

        content.setMovementMethod(LinkMovementMethod.getInstance());         //设置可点击
        SpannableString spannableString = new SpannableString("为保证正常使用，需要获取部分权限并同意相关《用户协议》和《隐私政策》。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");
        // The offsets are character indexes into the literal above: 21 to 27 covers 《用户协议》,
        // brackets included, and 28 to 34 covers 《隐私政策》. Any change to the text must move these
        // numbers with it.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#86441C")),21,27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);    //设置点击字体颜色
        // Taps on the span reach it only through the LinkMovementMethod set on content above.
        spannableString.setSpan(agreementClickableSpan,21,27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);       //设置点击事件

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#86441C")),28,34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);    //设置点击字体颜色
        spannableString.setSpan(privacyClickableSpan,28,34, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(spannableString);

        //区域点击事件
        agreeBtn.setOnClickListener(v -> {
            // Checked for null because the listener setter is optional.
            if(onClickAgreeListener != null) {
                onClickAgreeListener.onClickAgreeBtn();
            }
            dismiss();
        });
        unAgreeBtn.setOnClickListener(view -> {
            //关闭应用
            Process.killProcess(Process.myPid());
        });

        // Both calls are needed: one blocks outside taps and the other blocks the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    /**
     * Created in a field initializer, so it already exists when onCreate attaches it. getContext()
     * is read at tap time.
     */
    ClickableSpan privacyClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            openWebView(getContext(), Constant.PRIVACY_URL);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The text color comes from the ForegroundColorSpan, and the default link underline is
            // turned off here.
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan agreementClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            openWebView(getContext(), Constant.AGREEMENT_URL);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    /**
     * The key "webUrl" must match the extra that WebViewActivity reads.
     */
    private void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }

    public interface OnClickAgreeListener {
        void onClickAgreeBtn();
    }
}
