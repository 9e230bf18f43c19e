/*
 * Stand-in for the Baidu map SDK's PolylineOptions (the SDK is not served by any registry).
 * Builds a Polyline for BaiduMap.addOverlay; nothing is drawn, so width and colour are not kept.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions() {
    }

    /** A line needs at least two points. */
    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        this.points = points;
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    @Override
    Overlay build() {
        if (points == null) {
            throw new IllegalStateException("polyline needs points");
        }
        // Copied: the caller may keep adding to its list after the line is added.
        return new Polyline(Collections.unmodifiableList(new ArrayList<>(points)));
    }
}
