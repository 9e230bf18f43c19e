/*
 * Drives navigation end to end under Robolectric. A plain activity is handed to the NaviManager
 * singleton, and navigating between two coordinates must start BNGuideActivity. That intent is
 * then built into a real guide screen, and a back press must finish it.
 */
package com.valvatra.baselibrary.navi;

import com.valvatra.AppTestCase;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NaviManagerTest extends AppTestCase {

    @Test
    public void navigateOpensTheGuideScreenWhichBackCloses() {
        // External storage is reported as mounted before the manager is initialised, so its setup
        // runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.setupActivity(Activity.class);
        NaviManager.getInstance().initWithActivity(activity);

        NaviManager.getInstance().navigate(new LatLng(39.9, 116.3), new LatLng(40.0, 116.4));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BNGuideActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<BNGuideActivity> guide = Robolectric.buildActivity(BNGuideActivity.class, started).setup();
        assertNotNull(guide.get().findViewById(android.R.id.content));
        // Five seconds of main-looper time let any delayed work the guide screen posted run before
        // back is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        guide.get().onBackPressed();
        assertTrue(guide.get().isFinishing());
        guide.destroy();
    }
}
