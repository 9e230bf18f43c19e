/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not served by any registry).
 * Carries the status a BaiduMap moves to; it draws no map.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
