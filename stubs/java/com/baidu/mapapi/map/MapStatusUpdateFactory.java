/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the SDK is not served by any registry).
 * It draws no map.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
