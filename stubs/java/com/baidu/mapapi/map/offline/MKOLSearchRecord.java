/*
 * Stand-in for the Baidu map SDK's offline city record (the SDK is not served by any registry).
 * One row of MKOfflineMap's built-in city table; dataSize is in bytes.
 */
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long dataSize;

    MKOLSearchRecord(int cityID, String cityName, long dataSize) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.dataSize = dataSize;
    }
}
