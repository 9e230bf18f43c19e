package com.valvatra;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the replacement server, started once per JVM on a free port, with the app
 * pointed at it and every API client rebuilt for it before each test; ARouter's static state reset
 * after each test; idling the paused main looper while Rx io work finishes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        ServerConfig.getInstance().setServer("127.0.0.1", String.valueOf(server.port()));
        resetClients();
    }

    /** Points the app at a platform that does not answer; the next test is pointed back at the server. */
    protected static void pointAppAtDeadPlatform() {
        ServerConfig.getInstance().setServer("127.0.0.1", "1");
        resetClients();
    }

    /** The API clients read the address only when built: rebuilt as the login does after a platform switch. */
    private static void resetClients() {
        com.valvatra.lib_main.api.RetrofitManager.resetInstance();
        com.valvatra.baselibrary.api.RetrofitClient.reset();
        com.valvatra.lib_log.api.RetrofitClient.reset();
        com.valvatra.lib_menu.api.RetrofitClient.reset();
        com.valvatra.lib_monitor.api.MonitorApiManager.reset();
    }

    @After
    public void resetRouter() throws Exception {
        for (String name : new String[]{ARouter.class.getName(), "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        LogisticsCenter.suspend();
    }

    /** Runs the main looper until the condition holds (Rx answers arrive from io threads), at most 10 s. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast ToastUtil showed (its own view), or null. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at position, once the list is laid out on a tall screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
