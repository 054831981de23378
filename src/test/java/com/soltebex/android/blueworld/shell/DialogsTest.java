/*
 * Tests the consent dialog that MainActivity shows at startup and the tip dialog from
 * PrivateDialog.getInstance. A link is tapped by fetching the single ClickableSpan over a range of
 * the dialog text and calling onClick. The screen it opens is read from the activity's queue of
 * started intents. The tip test also advances the main looper's clock to check that create does
 * nothing for 500 ms after a cancel.
 */
package com.soltebex.android.blueworld.shell;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.dialog.PrivateDialog;
import com.soltebex.android.blueworld.shell.mvp.WebViewActivity;
import com.soltebex.android.blueworld.shell.mvp.main.MainActivity;
import com.soltebex.android.blueworld.shell.widget.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MainActivity activity;
    private PrivacyDialog consent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Relies on MainActivity showing the consent dialog during setup, so the latest dialog is
        // that one.
        consent = (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentTitlesOpenAgreementAndPrivacyPages() {
        TextView content = consent.findViewById(R.id.privacy_content);
        // Each range must overlap exactly one span: 21 to 27 should open the agreement page and 28
        // to 34 the privacy page, in that order.
        span(content, 21, 27).onClick(content);
        assertWebPage(Constant.AGREEMENT_URL);
        span(content, 28, 34).onClick(content);
        assertWebPage(Constant.PRIVACY_URL);
    }

    @Test
    public void consentAgreeCallsListenerAndCloses() {
        // A one-element array lets the lambda set a flag, because captured locals must be
        // effectively final.
        boolean[] agreed = {false};
        consent.setOnClickAgreeListener(() -> agreed[0] = true);
        consent.findViewById(R.id.privacy_agree).performClick();
        assertTrue(agreed[0]);
        assertFalse(consent.isShowing());
    }

    @Test
    public void consentDisagreeEndsTheProcessAndBackDoesNothing() {
        // Back must leave the dialog open, and touches outside must not cancel it.
        consent.onBackPressed();
        assertTrue(consent.isShowing());
        assertFalse(shadowOf(consent).isCancelableOnTouchOutside());
        consent.findViewById(R.id.privacy_unagree).performClick();
        // ShadowProcess records the kill instead of ending the test JVM, so the test can check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void tipDialogCallsItsListenerAndWaitsAfterCancel() {
        // Each callback appends its name, so the final string shows both which callbacks ran and
        // in what order.
        StringBuilder calls = new StringBuilder();
        PrivateDialog tip = PrivateDialog.getInstance().setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
            public void sureClick() { calls.append("sure "); }
            public void cancelClick() { calls.append("cancel "); }
            public void userClick() { calls.append("user "); }
            public void termsClick() { calls.append("terms "); }
        });
        tip.dismiss();
        // A phone has been up longer than the 500 ms that the dialog waits after a cancel.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        tip.create(activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        TextView message = shown.findViewById(R.id.dialog_message);
        // Ranges 142 to 148 and 149 to 155 must each hold one span; tapping them reports
        // userClick, then termsClick.
        span(message, 142, 148).onClick(message);
        span(message, 149, 155).onClick(message);
        // The confirm button reports sureClick and closes the dialog.
        shown.findViewById(R.id.dialog_confirg).performClick();
        assertFalse(shown.isShowing());

        tip.create(activity);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // The cancel button reports cancelClick, closes the dialog and starts the 500 ms wait.
        cancelled.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(cancelled.isShowing());
        // The expected order is the two links and confirm from the first dialog, then cancel from
        // the second.
        assertEquals("user terms sure cancel ", calls.toString());
        // During the wait create shows nothing new, so the latest dialog is still the cancelled
        // one.
        tip.create(activity);
        assertSame(cancelled, ShadowDialog.getLatestDialog());
        // Exactly 500 ms after the cancel is already enough, so the wait ends at 500 ms, not after
        // it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        tip.create(activity);
        assertNotSame(cancelled, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * getSpans returns every span overlapping start to end; requiring exactly one keeps a range
     * from silently matching a neighbouring link.
     */
    private static ClickableSpan span(TextView view, int start, int end) {
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(start, end, ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private void assertWebPage(String url) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive startActivity calls in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("webUrl"));
    }
}
