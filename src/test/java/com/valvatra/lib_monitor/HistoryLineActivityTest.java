/*
 * Tests the track query screen and the playback screen it leads to. query() opens the query screen
 * for one car through intent extras and sets the start and end fields directly, bypassing the
 * pickers. A valid search starts the info screen, which holds five fragment pages: a map with the
 * drawn route and a moving marker, a page showing mileage, and three lists. Playback advances in
 * real time, so the test sleeps and then idles the main looper to deliver the posted updates.
 */
package com.valvatra.lib_monitor;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.valvatra.lib_monitor.ui.activity.HistoryInfoActivity;
import com.valvatra.lib_monitor.ui.activity.HistoryLineActivity;
import com.valvatra.lib_monitor.ui.fragment.AlarmLocationListFragment;
import com.valvatra.lib_monitor.ui.fragment.MapFragment;
import com.valvatra.lib_monitor.ui.fragment.StopCarFragment;
import com.valvatra.lib_monitor.ui.fragment.UpSpeedWayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryLineActivityTest extends MonitorTestCase {

    private HistoryLineActivity query(String start, String end) {
        HistoryLineActivity line = open(HistoryLineActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryLineActivity.class).putExtra("plate", "粤B10001").putExtra("carId", "1").putExtra("carName", "1号货车"));
        ((TextView) line.findViewById(R.id.tv_start_time)).setText(start);
        ((TextView) line.findViewById(R.id.tv_over_time)).setText(end);
        return line;
    }

    @Test
    public void rangeRules() {
        // Opened by route without a car, the screen refuses to search.
        HistoryLineActivity line = open(HistoryLineActivity.class, route("/monitor/HistoryLineActivity"));
        tap(line.findViewById(R.id.tv_search));
        assertEquals(line.getString(R.string.toast_choose_car), latestToast());

        // An end before the start is refused. A span from 1 to 15 December, 14 days, is refused as
        // too long.
        line = query("2026-12-15 18:00", "2026-12-15 08:00");
        tap(line.findViewById(R.id.tv_search));
        assertEquals(line.getString(R.string.toast_begin_over), latestToast());
        line = query("2026-12-01 08:00", "2026-12-15 08:00");
        tap(line.findViewById(R.id.tv_search));
        assertEquals(line.getString(R.string.toast_over_ten), latestToast());

        // "1天": a day back from the time the screen opened
        RecyclerView presets = line.findViewById(R.id.recycler_view);
        // The end is captured before the preset is tapped, so the next check shows that the preset
        // also moves the end time.
        String end = ((TextView) line.findViewById(R.id.tv_over_time)).getText().toString();
        // Preset 4 is one day. The diff comes back negative for an earlier start, so it is
        // negated: 24 * 3600 * 1000 = 86,400,000 ms.
        tap(row(presets, 4));
        String start = ((TextView) line.findViewById(R.id.tv_start_time)).getText().toString();
        assertNotEquals(end, ((TextView) line.findViewById(R.id.tv_over_time)).getText().toString());
        assertEquals(24 * 3600 * 1000L, -com.valvatra.baselibrary.util.AppUtils.getDateTimeDiff(start,
                ((TextView) line.findViewById(R.id.tv_over_time)).getText().toString()));
        tap(row(presets, 5));   // "3天"
        // Three days is 259,200,000 ms.
        assertEquals(3 * 24 * 3600 * 1000L, -com.valvatra.baselibrary.util.AppUtils.getDateTimeDiff(
                ((TextView) line.findViewById(R.id.tv_start_time)).getText().toString(),
                ((TextView) line.findViewById(R.id.tv_over_time)).getText().toString()));
    }

    @Test
    public void trackIsPlayedBackWithItsPages() throws Exception {
        HistoryLineActivity line = query("2026-12-15 08:00", "2026-12-15 18:00");
        tap(line.findViewById(R.id.tv_search));
        // A one-element array lets the lambda hand back the intent it polled, because a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        // The search completes asynchronously, so the test polls the application until an activity
        // start has been recorded.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HistoryInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<HistoryInfoActivity> screen = Robolectric.buildActivity(HistoryInfoActivity.class, next[0]).setup();
        HistoryInfoActivity info = screen.get();
        List<Fragment> pages = info.getSupportFragmentManager().getFragments();

        MapFragment map = (MapFragment) pages.get(0);
        BaiduMap baiduMap = ((MapView) map.getView().findViewById(R.id.mapView)).getMap();
        List<Overlay> drawn = baiduMap.getOverlays();
        Polyline route = (Polyline) drawn.get(0);
        Marker arrow = (Marker) drawn.get(1);
        assertEquals(4, drawn.size());   // route, arrow, start, end
        // Before playback the arrow marker sits on the first point of the route.
        assertEquals(route.getPoints().get(0).latitude, arrow.getPosition().latitude, 0);

        tap(map.getView().findViewById(R.id.img_setting));
        // Speed three is chosen in the settings popup before playback starts.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rdb_speed_three));
        tap(map.getView().findViewById(R.id.img_play_pause));
        // The sleep lets playback advance, and idling runs its queued updates on the main thread.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar seek = map.getView().findViewById(R.id.seekBar);
        assertTrue(seek.getProgress() > 0);
        // After playing, the seek bar has moved and the marker has left the first point.
        assertNotEquals(route.getPoints().get(0).latitude, arrow.getPosition().latitude, 0);
        tap(map.getView().findViewById(R.id.img_play_pause));
        Thread.sleep(300);
        // Stop resets the seek bar to 0.
        tap(map.getView().findViewById(R.id.img_stop));
        assertEquals(0, seek.getProgress());

        // Tapping the map state label switches the map to satellite.
        tap(map.getView().findViewById(R.id.tv_map_state));
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baiduMap.getMapType());

        assertTrue(((TextView) pages.get(1).getView().findViewById(R.id.tv_mileage)).getText().toString().endsWith("km"));
        // Each list fragment's recyclerView field is read directly, and each list must have rows.
        assertTrue(count(((AlarmLocationListFragment) pages.get(2)).recyclerView) > 0);
        assertTrue(count(((StopCarFragment) pages.get(3)).recyclerView) > 0);
        assertTrue(count(((UpSpeedWayFragment) pages.get(4)).recyclerView) > 0);

        tap(map.getView().findViewById(R.id.img_play_pause));   // played to the end, then the screen is closed
        // The wait allows 100 ms per route point plus one second, so a 50-point route waits 6 s.
        // The screen is then torn down and the looper drained.
        Thread.sleep(route.getPoints().size() * 100 + 1000);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
