/*
 * Runs the app under Robolectric and prints, in view-tree order, every piece of text a user could
 * read. start asks the package manager for the launch intent and builds that activity through its
 * lifecycle. It then prints the activity window's texts, followed by those of every dialog shown
 * so far.
 */
package com.soltebex.android.blueworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host for the README's start command: starts the launcher activity as a phone's launcher
 * finds it, and prints the texts that the screen and any dialog over it show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names its component only by class name, so the class is loaded by
        // reflection to give buildActivity a type; the cast is unchecked, hence the suppression.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the layout and any dialog shown
        // during startup exist before printing.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view with no on-screen area is skipped together with its whole subtree.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A non-empty TextView, buttons included since they are TextViews, prints its text and is
        // not descended into. An empty TextView prints nothing because it is not a ViewGroup.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
