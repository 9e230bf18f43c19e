/*
 * A small dropdown menu of three action labels, 140 dp wide and as tall as its content, shown just
 * above an anchor with its right edge aligned to the anchor's right edge. The constructor measures
 * the content once and keeps the width and height in fields, which showAtAnchor uses to work out
 * the screen position. All three labels share one click listener, and the focusable,
 * outside-touchable window with a background closes when the user touches outside it.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatra.baselibrary.util.ScreenUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;

public class MorePopupWindow extends PopupWindow {
    private ViewHolder viewHolder;
    /**
     * Stored at construction because showAtAnchor places the window before it has been laid out,
     * so the sizes must be known in advance.
     */
    private int popupWidth;
    private int popupHeight;
    static class ViewHolder {
        @BindView(R2.id.tv_popup_mile)
        TextView tvPopupMile;
        @BindView(R2.id.tv_popup_alarm)
        TextView tvPopupAlarm;
        @BindView(R2.id.tv_popup_stop)
        TextView tvPopupStop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public MorePopupWindow(Context context, View.OnClickListener onClickListener) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_item_more, null);
        // Measuring with 0,0 (unspecified specs) gives the content's natural size before showing.
        // showAtAnchor uses its height for placement.
        view.measure(0,0);
        // The offset uses the window's own width of 140 dp, so the right edges line up.
        popupWidth = ScreenUtil.dp2px(140.0F);
        popupHeight = view.getMeasuredHeight();

        viewHolder = new ViewHolder(view);
        viewHolder.tvPopupAlarm.setOnClickListener(onClickListener);
        viewHolder.tvPopupMile.setOnClickListener(onClickListener);
        viewHolder.tvPopupStop.setOnClickListener(onClickListener);
        this.setContentView(view);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xAA000000));
        this.setOutsideTouchable(true);
        this.setWidth(ScreenUtil.dp2px(140.0F));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Places the popup's top-left corner in screen coordinates at x = anchor left + anchor width −
     * popup width and y = anchor top − popup height − 5 px. For example, an anchor at (600, 1800)
     * that is 120 px wide, with a popup 420 px wide and 300 px tall, gives (300, 1495).
     */
    public void showAtAnchor(View anchor){
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY,location[0] + anchor.getWidth() - popupWidth,location[1]
                - (popupHeight) - 5);
    }

}
