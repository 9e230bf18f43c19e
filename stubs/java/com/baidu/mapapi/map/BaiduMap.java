/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK is not served by any registry).
 * It draws no map; it keeps the overlays added, the map status and the map type, so the
 * app (and a test) can read back what would be drawn where. Safe to call from any thread.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final List<Overlay> overlays = new ArrayList<>();
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private volatile int mapType = MAP_TYPE_NORMAL;
    private volatile OnMarkerClickListener markerClickListener;
    private volatile InfoWindow infoWindow;
    private volatile boolean showMapPoi = true;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        synchronized (overlays) {
            overlays.add(overlay);
        }
        return overlay;
    }

    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
    }

    /** Not an SDK member: a snapshot of the overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    /** Unset fields of the update's status keep their current value. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        MapStatus cur = status;
        status = new MapStatus(s.target != null ? s.target : cur.target,
                Float.isNaN(s.zoom) ? cur.zoom : s.zoom);
    }

    /** There is no animation: the end status applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Not an SDK member: what a tap on the marker does (call on the main thread). */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return listener != null && listener.onMarkerClick(marker);
    }

    /** One info window at a time, as on the real map. */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** Not an SDK member: the info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void showMapPoi(boolean show) {
        showMapPoi = show;
    }

    /** Not an SDK member: whether the POI layer would be drawn. */
    public boolean isShowMapPoi() {
        return showMapPoi;
    }
}
