/*
 * Stand-in for the Baidu map SDK's Marker (the SDK is not served by any registry).
 * Keeps its position; nothing is drawn. Safe to update from any thread.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private volatile LatLng position;
    volatile Bundle extraInfo;

    Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("position can not be null");
        }
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Nothing is drawn, so the rotation is not kept. */
    public void setRotate(float rotate) {
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
