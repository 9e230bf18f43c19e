/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK is not served by any registry).
 * An icon handle; nothing is decoded or drawn.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
