/*
 * Stand-in for the Baidu map SDK's InfoWindow (the SDK is not served by any registry).
 * Keeps the view shown above a map point; nothing is drawn.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }

    /** Not an SDK member: the view shown. */
    public View getView() {
        return view;
    }
}
