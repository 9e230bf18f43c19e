/*
 * Layout creation is left to subclasses through getLayoutId, and setup runs inside onCreateView in
 * a fixed order, so initData can rely on the views that initView and initViews have already
 * prepared.
 */
package com.valvatra.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId, then calls initView/initViews with the root and initData. No view binding
 * is done here.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the bundle from the latest onCreateView so the init hooks can read it; it is null when
     * the fragment is created for the first time.
     */
    protected Bundle savedInstanceState;

    public abstract int getLayoutId();

    public abstract void initData();

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        View root = inflater.inflate(getLayoutId(), container, false);
        initView(root);
        initViews(root);
        // Runs last, after both view hooks have seen the root.
        initData();
        return root;
    }
}
