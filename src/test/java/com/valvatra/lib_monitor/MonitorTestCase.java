package com.valvatra.lib_monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starting screens as the app reaches them, and reading what they show. */
public abstract class MonitorTestCase extends AppTestCase {

    /** The intent the app's navigation started last (ARouter or an explicit Intent). */
    protected static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent route(String path) {
        ARouter.getInstance().build(path).navigation();
        return started();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static long lastTap;

    /** Taps a view; taps closer than 500 ms (wall clock) are ignored by the app, so it waits. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of view id in the row at position, once laid out. */
    protected static String rowText(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }
}
