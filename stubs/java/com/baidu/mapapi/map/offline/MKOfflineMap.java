/*
 * Stand-in for the Baidu map SDK's offline-map manager (the SDK is not served by any registry).
 * It downloads nothing: the city list is the small built-in table below, and a "download" is a
 * ratio that grows by 25 every 200 ms on the main looper, one city at a time (others wait).
 * Each step is reported as onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID).
 * Download records are kept for the whole process, like package files on disk, so a new
 * instance lists earlier downloads; destroy() suspends whatever was still running.
 * Call it from the main thread.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_VER_UPDATE = 4;
    public static final int TYPE_NEW_OFFLINE = 6;

    static final long TICK_MS = 200;
    static final int STEP = 25;

    /** id, name, package size in bytes. Ids from 9000 up are not cities. */
    private static final Object[][] CITIES = {
            {1, "北京市", 98_304_000}, {2, "上海市", 86_016_000}, {3, "广州市", 71_680_000},
            {4, "深圳市", 55_296_000}, {5, "杭州市", 48_128_000}, {6, "南京市", 40_960_000},
            {7, "成都市", 52_224_000}, {8, "武汉市", 44_032_000}, {9, "西安市", 35_840_000},
            {10, "拉萨市", 6_144_000}, {9000, "全国基础包", 5_120_000},
    };

    private static final Map<Integer, MKOLUpdateElement> DOWNLOADS = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private MKOfflineMapListener listener;

    public MKOfflineMap() {
    }

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        schedule();
        return true;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (Object[] c : CITIES) {
            list.add(new MKOLSearchRecord((Integer) c[0], (String) c[1], (Integer) c[2]));
        }
        return list;
    }

    /** Copies of every download record, or null when there are none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        if (DOWNLOADS.isEmpty()) {
            return null;
        }
        ArrayList<MKOLUpdateElement> list = new ArrayList<>();
        for (MKOLUpdateElement e : DOWNLOADS.values()) {
            list.add(e.copy());
        }
        return list;
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        return e == null ? null : e.copy();
    }

    /** Starts or resumes a city; false for an unknown city or one already queued or finished. */
    public boolean start(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        if (e == null) {
            Object[] c = city(cityID);
            if (c == null) {
                return false;
            }
            e = new MKOLUpdateElement(cityID, (String) c[1], (Integer) c[2]);
            DOWNLOADS.put(cityID, e);
        } else if (e.status != MKOLUpdateElement.SUSPENDED) {
            return false;
        }
        e.status = running() == null ? MKOLUpdateElement.DOWNLOADING : MKOLUpdateElement.WAITING;
        schedule();
        return true;
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        if (e == null || (e.status != MKOLUpdateElement.DOWNLOADING && e.status != MKOLUpdateElement.WAITING)) {
            return false;
        }
        e.status = MKOLUpdateElement.SUSPENDED;
        schedule();
        return true;
    }

    public boolean remove(int cityID) {
        boolean removed = DOWNLOADS.remove(cityID) != null;
        schedule();
        return removed;
    }

    /** Downloads the city's package again from 0 (there is never a newer one to fetch). */
    public boolean update(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        if (e == null) {
            return false;
        }
        e.status = MKOLUpdateElement.SUSPENDED;
        e.ratio = 0;
        e.update = false;
        return start(cityID);
    }

    /** Stops reporting; downloads still running are suspended. */
    public void destroy() {
        handler.removeCallbacks(tick);
        listener = null;
        for (MKOLUpdateElement e : DOWNLOADS.values()) {
            if (e.status == MKOLUpdateElement.DOWNLOADING || e.status == MKOLUpdateElement.WAITING) {
                e.status = MKOLUpdateElement.SUSPENDED;
            }
        }
    }

    private static Object[] city(int cityID) {
        for (Object[] c : CITIES) {
            if ((Integer) c[0] == cityID) {
                return c;
            }
        }
        return null;
    }

    /** The downloading city, promoting the first waiting one if none is. */
    private static MKOLUpdateElement running() {
        MKOLUpdateElement waiting = null;
        for (MKOLUpdateElement e : DOWNLOADS.values()) {
            if (e.status == MKOLUpdateElement.DOWNLOADING) {
                return e;
            }
            if (waiting == null && e.status == MKOLUpdateElement.WAITING) {
                waiting = e;
            }
        }
        if (waiting != null) {
            waiting.status = MKOLUpdateElement.DOWNLOADING;
        }
        return waiting;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (listener != null && running() != null) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void tick() {
        MKOLUpdateElement e = running();
        if (e == null || listener == null) {
            return;
        }
        e.ratio = Math.min(100, e.ratio + STEP);
        if (e.ratio == 100) {
            e.status = MKOLUpdateElement.FINISHED;
        }
        int id = e.cityID;
        schedule();
        listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, id);
    }
}
