/*
 * Fluent helper for Android runtime permissions. of creates a request for an Activity,
 * setPermissions and setCallback configure it, and request checks which permissions are missing.
 * Below API 23, or when nothing is missing, the callback hears onGranted at once. Otherwise only
 * the missing permissions are requested under a fresh request code, and the callback waits in a
 * static map. It is released when the host forwards onRequestPermissionsResult, which removes the
 * entry and calls onGranted only if every result is granted.
 */
package com.valvatra.baselibrary.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    /**
     * Either an Activity or a support Fragment; toActivity and requestPermissions dispatch on its
     * runtime type.
     */
    private Object target;
    private String[] permissions;
    private PermissionListener callback;

    /**
     * A counter shared by all requests. It starts at 0, so the first code handed out is 1.
     */
    private static int requestCode;
    /**
     * Pending callbacks keyed by request code. An entry lives from request until its result is
     * forwarded.
     */
    private static SparseArray<PermissionListener> callbacks = new SparseArray<>();

    private PermissionRequest(Object target) {
        this.target = target;
    }

    public static PermissionRequest of(@NonNull Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest setPermissions(@NonNull String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setCallback(@Nullable PermissionListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * setPermissions must be called first, since getDeniedPermissions iterates the array.
     */
    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) callback.onGranted();
            return;
        }
        Activity activity = toActivity(target);
        if (activity == null) {
            // Thrown when the target is neither an Activity nor a Fragment, or when the fragment's
            // getActivity returns null.
            throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
        }
        // Only missing permissions are asked for. Example: with camera granted and location not, a
        // request for both asks only for location.
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (!denied.isEmpty()) {
            int requestCode = nextRequestCode();
            String[] array = denied.toArray(new String[denied.size()]);
            requestPermissions(target, array, requestCode);
            // A null callback is stored too. Its later lookup then returns null, and the result is
            // ignored.
            callbacks.put(requestCode, callback);
            return;
        }
        if (callback != null) callback.onGranted();
    }

    /**
     * Must be forwarded from the Activity's or Fragment's onRequestPermissionsResult. A single
     * denial reports onDenied, and so does an empty grantResults array (the dialog interrupted).
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                                  @NonNull int[] grantResults) {
        PermissionListener listener;
        // Codes with no stored callback, including codes from unrelated requests, are ignored.
        if ((listener = callbacks.get(requestCode)) == null) return;
        callbacks.remove(requestCode);

        if (grantResults.length == 0) {
            listener.onDenied();
            return;
        }
        // Stops at the first result that is not granted, so a partial grant reports only onDenied.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied();
                return;
            }
        }
        listener.onGranted();
    }

    // region private methods
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissions(Object target, String[] permissions, int requestCode) {
        // Other target types fall through and nothing is requested.
        if (target instanceof Activity) {
            ((Activity) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Missing permissions keep their input order.
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> results = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                results.add(permission);
            }
        }
        return results;
    }

    private static Activity toActivity(Object target) {
        if (target != null) {
            if (target instanceof Activity) {
                return (Activity) target;
            } else if (target instanceof Fragment) {
                return ((Fragment) target).getActivity();
            }
        }
        return null;
    }

    private static int nextRequestCode() {
        // Pre-increment yields 1, 2, 3 and so on, so two pending requests never share a code.
        return ++requestCode;
    }
    // endregion

}
