package com.valvatra.baselibrary.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;

/**
 * Fits the window to a screen's toolbar: the status bar takes the toolbar's colour, and without
 * showTitle the toolbar's own title is cleared so the activity label does not appear.
 */
public class BarController {
    private final Activity activity;

    public BarController(Activity activity) {
        this.activity = activity;
    }

    public void init(Toolbar toolbar, boolean showTitle) {
        if (!showTitle) {
            toolbar.setTitle("");
        }
        Drawable background = toolbar.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && background instanceof ColorDrawable) {
            activity.getWindow().setStatusBarColor(((ColorDrawable) background).getColor());
        }
    }
}
