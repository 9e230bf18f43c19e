/*
 * Receives the outcome of a runtime permission request from PermissionRequest.
 */
package com.valvatra.baselibrary.util.permission;

public interface PermissionListener {

    void onGranted();

    void onDenied();

}
