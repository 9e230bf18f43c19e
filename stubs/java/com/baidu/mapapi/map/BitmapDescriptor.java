/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK is not served by any registry).
 * Only names the icon's drawable resource; nothing is decoded or drawn.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
