/*
 * Connects PhotoInfoActivity's pager, toolbar and counter fields to the views with those ids in
 * source, and clears them on unbind. Each lookup fails with an error naming the field when its
 * view is missing or of another type.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class PhotoInfoActivity_ViewBinding implements Unbinder {
    private PhotoInfoActivity target;

    @UiThread
    public PhotoInfoActivity_ViewBinding(PhotoInfoActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoInfoActivity target = this.target;
        // Calling unbind twice throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mToolbar = null;
        target.tvIndex = null;
    }
}
