/*
 * Stand-in for the Baidu map SDK's offline-map listener (the SDK is not served by any registry).
 * For MKOfflineMap.TYPE_DOWNLOAD_UPDATE, state is the city id whose download moved on.
 */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
