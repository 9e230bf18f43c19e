/*
 * Stand-in for the Baidu map SDK's offline download record (the SDK is not served by any registry).
 * A snapshot of one city's (simulated) download: status, ratio 0-100, size in bytes.
 */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    /** True when a newer package exists; the stand-in has no server, so it stays false. */
    public boolean update;
    public int serversize;

    MKOLUpdateElement(int cityID, String cityName, int serversize) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.serversize = serversize;
    }

    MKOLUpdateElement copy() {
        MKOLUpdateElement e = new MKOLUpdateElement(cityID, cityName, serversize);
        e.ratio = ratio;
        e.status = status;
        e.update = update;
        return e;
    }
}
