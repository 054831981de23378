/*
 * Builds and shows one shared notice dialog whose custom layout has a title, a message with two
 * clickable spans, and cancel and confirm buttons. Callers get the single instance from
 * getInstance, may chain setters and a listener, then call create or showTipDialog with a Context.
 * Every button and span reports back through the same OnTipItemClickListener, which stays on the
 * instance across shows. A cancel click stamps clickTimer, and showTipDialog refuses to reopen
 * within 500 ms of it, while dismiss tears down the current dialog before each new one is built.
 */
package com.soltebex.android.blueworld.shell.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;

public class PrivateDialog {
    private String title = "温馨提示";
    private String message;
    private String sure;
    private String cancel;
    private AlertDialog tipDialog;
    private OnTipItemClickListener listener;
    /**
     * Elapsed-realtime milliseconds of the last cancel click; stays 0 until the first cancel, so
     * it only blocks a show right after a cancel.
     */
    private float clickTimer = 0;


    //单例
    private static PrivateDialog instance;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static PrivateDialog getInstance(){
        if (instance == null) {
            synchronized (PrivateDialog.class){
                if (instance == null) {
                    instance = new PrivateDialog();
                }
            }
        }

        return instance;
    }

    /**
     * Dismisses any current dialog first, then returns without showing anything if a cancel
     * happened under 500 ms ago: a cancel at 10,000 ms and a call at 10,300 ms gives 300 < 500, so
     * nothing is shown. Otherwise it inflates the layout into a fresh AlertDialog, wires the spans
     * and buttons to the listener, shows it and sizes it.
     */
    public void showTipDialog(Context context) {
        dismiss();
        if (SystemClock.elapsedRealtime() - clickTimer < 500) {
            return;
        }

        tipDialog = new AlertDialog.Builder(context).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.klqq_private_dialog, null, false);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        TextView cancelView = view.findViewById(R.id.dialog_cancel);
        Button sureView = view.findViewById(R.id.dialog_confirg);
        title.setText(this.title);

        // The spans use fixed character offsets into the layout's message text, characters 142 to
        // 147 and 149 to 154 (end exclusive); that text must be at least 155 characters long or
        // setSpan throws, and edits to the string shift the links.
        SpannableStringBuilder builder = new SpannableStringBuilder(message.getText().toString());
        builder.setSpan(new Clickable(context, 1), 142, 148, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new Clickable(context, 2), 149, 155, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        message.setText(builder);
        // LinkMovementMethod is what routes taps on the spans to Clickable.onClick; without it the
        // spans draw but don't respond.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stamp the cancel time for the 500 ms check in showTipDialog.
                clickTimer = SystemClock.elapsedRealtime();
                tipDialog.dismiss();

                // The listener call is skipped when none is set; the dialog still closes.
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();

                if (listener != null) {
                    listener.sureClick();
                }
            }
        });
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the search key by returning true for it; other keys fall through
                // to default handling, where back is already blocked by setCancelable(false).
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_blue_bright);
        tipDialog.show();
        tipDialog.setCancelable(false);
        // Set after show() because the AlertDialog installs its own layout when first shown, which
        // would replace a view set earlier.
        tipDialog.getWindow().setContentView(view);
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Widens the dialog to 80% of the display width, truncated to int: a 1080 px display gives
        // 864 px.
        lp.width = (int) (d.getWidth() * 0.80);
        tipDialog.getWindow().setAttributes(lp);
    }


    /**
     * Closes the dialog if it is showing and drops the reference, so repeated calls do nothing and
     * the next show builds a new dialog.
     */
    public void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()){
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }


    /**
     * The listener is stored on the shared instance and serves every later dialog until it is
     * replaced.
     */
    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each setter stores its value and returns this, so calls can be chained before create.
     */
    public PrivateDialog title(String title) {
        this.title = title;
        return this;
    }

    public PrivateDialog message(String message) {
        this.message = message;
        return this;
    }

    public PrivateDialog sure(String sure) {
        this.sure = sure;
        return this;
    }

    public PrivateDialog cancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Same as showTipDialog, including the 500 ms guard.
     */
    public void create(Context context) {
        showTipDialog(context);
    }


    /**
     * Link span for the message text; mNum picks which listener callback a tap fires.
     */
    class Clickable extends ClickableSpan {
        Context mContext;
        Integer mNum;

        public Clickable() {
        }

        public Clickable(Context mContext, Integer mNum) {
            this.mContext = mContext;
            this.mNum = mNum;
        }


        @Override
        public void onClick(View widget) {
            if (listener == null) {
                return;
            }
            // A value of 1 calls userClick; any other value calls termsClick.
            if(mNum==1){
                listener.userClick();
            }else {
                listener.termsClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the resource colour with no underline; mContext must be set by the
            // two-argument constructor for the colour lookup.
            ds.setColor(ContextCompat.getColor(mContext,R.color.bsdxg_private_text_color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Callbacks for the confirm button, the cancel button and the two message links, in that
     * order.
     */
    public interface OnTipItemClickListener {
        void sureClick();

        void cancelClick();

        void userClick();

        void termsClick();
    }

}
