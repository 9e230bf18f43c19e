/*
 * Checks the offline map screen, whose pager holds a city list and a download list, each a
 * RecyclerView found by its adapter type. Downloads advance with main-looper time, so wait idles
 * the looper for a set span and the progress text is read after each span. icon reads which
 * resource the start/stop button's drawable was made from, which shows whether a row is running,
 * paused or done.
 */
package com.valvatra.lib_menu.menu;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.valvatra.lib_menu.MenuTestCase;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.adapter.CityAdapter;
import com.valvatra.lib_menu.adapter.DownAdapter;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownMapActivityTest extends MenuTestCase {

    @Test
    public void cityDownloadRunsToTheEnd() {
        DownMapActivity screen = open("/menu/DownMapActivity", DownMapActivity.class);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Found by adapter class, not child index, so the order of pager pages does not matter.
        RecyclerView cities = list(pager, CityAdapter.class), downs = list(pager, DownAdapter.class);
        assertEquals(10, cities.getAdapter().getItemCount());
        View beijing = row(cities, 0);
        assertEquals("北京市", text(beijing, R.id.tv_province));
        assertEquals("93.8M", text(beijing, R.id.tv_size));

        // Starting a download switches the pager to page 1 and checks rdb_down.
        beijing.findViewById(R.id.img_down).performClick();
        assertEquals("开始下载", latestToast());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) screen.findViewById(R.id.rdb_down)).isChecked());
        // 400 ms of looper time brings the download to 50 % and another 400 ms to 100 %.
        wait(400);
        assertEquals("北京市", text(row(downs, 0), R.id.tv_province));
        assertEquals("50 %", text(row(downs, 0), R.id.tv_progress));
        assertEquals(R.mipmap.ic_down_stop, icon(row(downs, 0)));
        wait(400);
        assertEquals("100 %", text(row(downs, 0), R.id.tv_progress));
        assertEquals(R.mipmap.ic_down_rest, icon(row(downs, 0)));

        row(downs, 0).findViewById(R.id.img_delete).performClick();
        assertEquals("已删除离线地图", latestToast());
        assertEquals(0, downs.getAdapter().getItemCount());
    }

    @Test
    public void startStopFollowsTheDownloadState() {
        DownMapActivity screen = open("/menu/DownMapActivity", DownMapActivity.class);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        RecyclerView downs = list(pager, DownAdapter.class);
        // Row 9 is the last of the ten cities.
        row(list(pager, CityAdapter.class), 9).findViewById(R.id.img_down).performClick();
        wait(200);

        // Paused after 200 ms at 25 %, the download stays at 25 % through a further second.
        row(downs, 0).findViewById(R.id.img_start_stop).performClick();
        assertEquals("已暂停下载", latestToast());
        wait(1000);
        assertEquals("25 %", text(row(downs, 0), R.id.tv_progress));
        assertEquals(R.mipmap.ic_down_start, icon(row(downs, 0)));

        row(downs, 0).findViewById(R.id.img_start_stop).performClick();
        assertEquals("开始下载", latestToast());
        wait(800);
        // After 800 ms more the download is complete, so this tap toasts that it is already
        // current instead of pausing.
        row(downs, 0).findViewById(R.id.img_start_stop).performClick();
        assertEquals("已是最新版本", latestToast());
        assertEquals("100 %", text(row(downs, 0), R.id.tv_progress));

        row(downs, 0).findViewById(R.id.img_delete).performClick();
        assertEquals(0, downs.getAdapter().getItemCount());
    }

    private static void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the mipmap id the drawable was loaded from.
        return shadowOf(((ImageView) row.findViewById(R.id.img_start_stop)).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView list(ViewPager pager, Class<?> adapter) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i);
            if (adapter.isInstance(list.getAdapter())) return list;
        }
        // Fails naming the adapter when no pager page holds it.
        throw new AssertionError(adapter.getSimpleName());
    }
}
