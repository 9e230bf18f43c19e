/*
 * Connects PhotoListActivity's toolbar and list fields to the views found by id in source when
 * constructed, and sets both back to null on unbind. The target is cleared first, so a repeated
 * unbind throws rather than clearing again.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
    private PhotoListActivity target;

    @UiThread
    public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
        this.target = target;

        // Both lookups run at construction, so the layout must contain both ids.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecycleView = null;
    }
}
