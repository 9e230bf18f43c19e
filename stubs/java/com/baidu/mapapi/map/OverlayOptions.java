/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the SDK is not served by any registry).
 * Describes an overlay for BaiduMap.addOverlay; nothing is drawn.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay build();
}
