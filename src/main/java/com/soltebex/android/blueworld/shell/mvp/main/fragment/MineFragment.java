/*
 * Wires the five buttons of the profile page on the root view kept by the base fragment. Three
 * buttons open WebViewActivity with a URL constant passed as the "webUrl" extra. The other two
 * only show a toast half a second after the tap. Web page taps are ignored when getContext returns
 * null, which happens once the fragment is detached.
 */
package com.soltebex.android.blueworld.shell.mvp.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.Constant;
import com.soltebex.android.blueworld.shell.base.BaseFragment;
import com.soltebex.android.blueworld.shell.mvp.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.qm_fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root.findViewById(R.id.mine_privacy_btn).setOnClickListener(v -> {
            // getContext is null once the fragment is detached, so a late tap does nothing instead
            // of building an Intent with a null context.
            if(getContext() != null) {
                openWebView(getContext(), Constant.PRIVACY_URL);
            }
        });
        root.findViewById(R.id.mine_agreement_btn).setOnClickListener(v -> {
            if(getContext() != null) {
                openWebView(getContext(), Constant.AGREEMENT_URL);
            }
        });
        root.findViewById(R.id.mine_feedback_btn).setOnClickListener(v -> {
            if(getContext() != null) {
                openWebView(getContext(), Constant.FEEDBACK_URL);
            }
        });
        root.findViewById(R.id.mine_cancel_btn).setOnClickListener(v -> {
            // The toast shows 500 ms later on the main thread, with the application context taken at
            // tap time, so it still shows once the screen is left.
            Context context = v.getContext().getApplicationContext();
            AndroidSchedulers.mainThread().createWorker()
                    .schedule(() -> Toast.makeText(context, "此账号已注销", Toast.LENGTH_SHORT).show(),
                            500, TimeUnit.MILLISECONDS);
        });
        root.findViewById(R.id.mine_log_out_btn).setOnClickListener(v -> {
            // Same delayed-toast pattern as the cancel button, with the application context taken
            // at tap time and a 500 ms delay on the main thread.
            Context context = v.getContext().getApplicationContext();
            AndroidSchedulers.mainThread().createWorker()
                    .schedule(() -> Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show(),
                            500, TimeUnit.MILLISECONDS);
        });
    }
    /**
     * Starts the web page screen through the fragment's own startActivity, so the context argument
     * is used only to build the Intent.
     */
    private void openWebView(Context context, String uri) {
        Intent i = new Intent(context, WebViewActivity.class);
        // The URL travels under the key "webUrl"; it is passed as given, with no check here.
        i.putExtra("webUrl", uri);
        startActivity(i);
    }
}
