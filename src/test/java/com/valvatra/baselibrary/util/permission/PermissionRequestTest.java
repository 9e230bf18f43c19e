/*
 * Checks that each way a camera permission request can end reaches the listener: a denial, a
 * grant, an interrupted dialog with empty results, and a permission already held. Every callback
 * is appended to one shared list, so the final assertion checks both the outcomes and their order.
 */
package com.valvatra.baselibrary.util.permission;

import com.valvatra.AppTestCase;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PermissionRequestTest extends AppTestCase {
    private final List<String> outcomes = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted() {
            outcomes.add("granted");
        }

        @Override
        public void onDenied() {
            outcomes.add("denied");
        }
    };

    /**
     * Issues a camera request and confirms from the shadow that camera was asked for. It then
     * replays the given answers through the static result handler, using the request code the
     * shadow recorded so they match the pending request.
     */
    private void requestAndAnswer(Activity activity, int... answers) {
        PermissionRequest.of(activity).setPermissions(Manifest.permission.CAMERA).setCallback(listener).request();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        PermissionRequest.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
    }

    @Test
    public void grantedAndDeniedAnswersReachTheListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        requestAndAnswer(activity, PackageManager.PERMISSION_DENIED);
        requestAndAnswer(activity, PackageManager.PERMISSION_GRANTED);
        requestAndAnswer(activity); // the dialog interrupted: empty results
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted up front, no answer is fed in, yet the listener must still
        // hear granted as the fourth entry.
        PermissionRequest.of(activity).setPermissions(Manifest.permission.CAMERA).setCallback(listener).request();
        assertEquals("[denied, granted, denied, granted]", outcomes.toString());
    }
}
