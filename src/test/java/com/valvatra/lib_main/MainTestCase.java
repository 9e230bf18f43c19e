package com.valvatra.lib_main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvatra.AppTestCase;
import com.valvatra.lib_main.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** lib_main's tests: the app's start as a user sees it, with time running on the main looper. */
public abstract class MainTestCase extends AppTestCase {

    /** Starts the launcher screen and allows the permissions it asks for. */
    protected static ActivityController<WelcomeActivity> startApp() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        if (shadowOf(c.get()).getLastRequestedPermission() == null) return c; // allowed before
        String[] asked = shadowOf(c.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        c.get().onRequestPermissionsResult(shadowOf(c.get()).getLastRequestedPermission().requestCode, asked,
                new int[asked.length]); // all granted
        c.pause().resume();
        return c;
    }

    /** Lets time pass on the main looper until the condition holds, at most 15 s of it. */
    protected static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the next screen the app starts (not a permission dialog) and returns its class. */
    protected static String nextScreen() {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0].getComponent().getClassName();
    }

    protected static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Lays a list out so that its rows exist. */
    protected static <T extends View> T laidOut(T list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Whether the last tap went to the route: its screen opened, or, while its package has no
     * @Route yet, ARouter (openDebug) reported that path. */
    protected static boolean routedTo(String path) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            return started.getComponent().getClassName().endsWith("." + path.substring(path.lastIndexOf('/') + 1));
        }
        return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Path = [" + path + "]");
    }
}
