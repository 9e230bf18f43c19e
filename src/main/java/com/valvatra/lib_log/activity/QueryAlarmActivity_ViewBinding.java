/*
 * Binds QueryAlarmActivity's twelve view fields on top of the bindings made by
 * BaseQueryActivity_ViewBinding. The constructor calls the base constructor first, then looks up
 * each of this class's views by id in source. unbind clears this class's fields and then calls the
 * base unbind, so teardown runs in the reverse order of setup.
 */
package com.valvatra.lib_log.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvatra.lib_log.R;

public class QueryAlarmActivity_ViewBinding extends BaseQueryActivity_ViewBinding {
    /**
     * Held as QueryAlarmActivity so this class can reach its own fields and clear them in unbind.
     */
    private QueryAlarmActivity target;

    @UiThread
    public QueryAlarmActivity_ViewBinding(QueryAlarmActivity target, View source) {
        // Java requires the super call first, so the inherited views are bound before this
        // class's.
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type, so the layout must contain all twelve.
        target.tvQueryTypeStop = Utils.findRequiredViewAsType(source, R.id.tv_query_type_stop, "field 'tvQueryTypeStop'", TextView.class);
        target.etSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'etSpeed'", EditText.class);
        target.tvQueryChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_query_choose_time, "field 'tvQueryChooseTime'", TextView.class);
        target.llStopTime = Utils.findRequiredViewAsType(source, R.id.ll_stop_time, "field 'llStopTime'", LinearLayout.class);
        target.etDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'etDuration'", EditText.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.etStop = Utils.findRequiredViewAsType(source, R.id.et_stop, "field 'etStop'", EditText.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'imgChoose'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_right, "field 'mRecyclerView'", RecyclerView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        QueryAlarmActivity target = this.target;
        // A repeated unbind throws here before any field or the base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQueryTypeStop = null;
        target.etSpeed = null;
        target.tvQueryChooseTime = null;
        target.llStopTime = null;
        target.etDuration = null;
        target.mDrawerLayout = null;
        target.etStop = null;
        target.llSpeed = null;
        target.llTime = null;
        target.imgChoose = null;
        target.mRecyclerView = null;
        target.tvSure = null;

        // The base unbind runs only after this class's fields are cleared.
        super.unbind();
    }
}
