/*
 * Stand-in for the Baidu map SDK's Overlay (the SDK is not served by any registry).
 * Base of what BaiduMap.addOverlay returns; nothing is drawn.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    Overlay() {
    }
}
