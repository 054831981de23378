/*
 * Inflates the subclass's layout into root when the fragment manager asks for a view. The
 * container only supplies layout parameters, since the fragment manager attaches the view itself.
 * root stays null until onCreateView has run.
 */
package com.soltebex.android.blueworld.shell.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayout() and keeps the view in root.
 */
public abstract class BaseFragment extends Fragment {
    protected View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(getLayout(), container, false);
        return root;
    }

    protected abstract int getLayout();
}
