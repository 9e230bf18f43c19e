/*
 * Connects HistoryAlarmInfoActivity's four view fields to the views found by id in source, and
 * clears them again. The constructor does every lookup at once, and unbind drops the target first,
 * then nulls each field.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class HistoryAlarmInfoActivity_ViewBinding implements Unbinder {
    private HistoryAlarmInfoActivity target;

    @UiThread
    public HistoryAlarmInfoActivity_ViewBinding(HistoryAlarmInfoActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvStopPlate = Utils.findRequiredViewAsType(source, R.id.tv_stop_plate, "field 'tvStopPlate'", TextView.class);
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryAlarmInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvStopPlate = null;
        target.tvStopTime = null;
        target.mRecyclerView = null;
    }
}
