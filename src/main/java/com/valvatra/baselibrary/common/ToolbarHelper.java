/*
 * Each call inflates a new tab row, adds it to the toolbar and returns it. The two-tab form hides
 * the third button, and the three-tab form labels it. All the buttons share one click listener,
 * which tells them apart by view id.
 */
package com.valvatra.baselibrary.common;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.valvatra.baselibrary.R;

/**
 * Puts a row of tabs (rdb_city, rdb_down, rdb_history) into a toolbar and returns it.
 */
public class ToolbarHelper {

    /**
     * Fixed labels: the city-list string on rdb_city and the download string on rdb_down, with
     * rdb_history hidden.
     */
    public static View inflateChooseToolbar(Activity activity, Toolbar toolbar, View.OnClickListener listener) {
        return inflateChooseToolbarTwo(activity, toolbar, activity.getString(R.string.tab_city_list),
                activity.getString(R.string.tab_download), listener);
    }

    public static View inflateChooseToolbarTwo(Activity activity, Toolbar toolbar, String first, String second,
                                               View.OnClickListener listener) {
        View view = inflate(activity, toolbar, first, second, listener);
        // Hidden with GONE, so it takes no space, and it gets no text or listener.
        view.findViewById(R.id.rdb_history).setVisibility(View.GONE);
        return view;
    }

    public static View inflateChooseToolbarThree(Activity activity, Toolbar toolbar, String first, String second,
                                                 String third, View.OnClickListener listener) {
        View view = inflate(activity, toolbar, first, second, listener);
        // Gives the third tab its label and the same listener as the other two.
        setTab(view, R.id.rdb_history, third, listener);
        return view;
    }

    private static View inflate(Activity activity, Toolbar toolbar, String first, String second,
                                View.OnClickListener listener) {
        // Inflated with attachToRoot false so that the toolbar's layout params apply, then added
        // by hand. Calling this twice adds two rows.
        View view = LayoutInflater.from(activity).inflate(R.layout.toolbar_choose, toolbar, false);
        setTab(view, R.id.rdb_city, first, listener);
        setTab(view, R.id.rdb_down, second, listener);
        toolbar.addView(view);
        return view;
    }

    /**
     * The listener is set on the button, so a click reaches the shared listener with the button
     * itself as the view.
     */
    private static void setTab(View view, int id, String text, View.OnClickListener listener) {
        RadioButton button = view.findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
