/*
 * Drives the monitor module's map screens under Robolectric and checks what they leave on each
 * BaiduMap (markers, info window, map type, POI layer) along with popups, toasts, saved
 * preferences and started intents. Screens are reached through the inherited route, open, tap and
 * started helpers, and asynchronous loads are awaited with the inherited idleUntil before any
 * marker is read. The small helpers below turn a map or activity into plain values: marker lists,
 * the car bean behind a marker, view text and the newest popup's content.
 */
package com.valvatra.lib_monitor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;
import com.valvatra.lib_monitor.ui.activity.CarInfoActivity;
import com.valvatra.lib_monitor.ui.activity.CarRealTimeActivity;
import com.valvatra.lib_monitor.ui.activity.NaviBdMapActivity;
import com.valvatra.lib_monitor.ui.activity.RealTimeActivity;
import com.valvatra.lib_monitor.ui.activity.SingerCarActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealTimeMapTest extends MonitorTestCase {

    /**
     * Throws ClassCastException if the id does not belong to a MapView.
     */
    private static BaiduMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    /**
     * getOverlays returns a copy, so this list is a snapshot in add order; markers added later
     * appear only on a fresh call, and polylines are left out.
     */
    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) if (overlay instanceof Marker) markers.add((Marker) overlay);
        return markers;
    }

    /**
     * Depends on the screen putting the car bean into each marker's extra Bundle under "car"; a
     * marker with no extra info throws NullPointerException here.
     */
    private static RealTimeLocationBean.ListBean car(Marker marker) {
        return (RealTimeLocationBean.ListBean) marker.getExtraInfo().getSerializable("car");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Read right after the tap that should open a popup, since only the newest popup window is
     * returned.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void realTimeMapShowsAPickedTeamAndItsSelectedCar() {
        // An empty saved list means no monitored cars at start, which is what makes the screen
        // show the add-cars toast.
        SpUtil.putObject(RuntimeEnvironment.getApplication(), "saveListBeanList", new ArrayList<>());
        Intent intent = route("/monitor/RealTimeActivity").putExtra("CarShow", "CarShow");
        // Kept as a controller so the activity can be destroyed at the end and its saved list
        // checked afterwards.
        ActivityController<RealTimeActivity> controller = Robolectric.buildActivity(RealTimeActivity.class, intent).setup();
        RealTimeActivity activity = controller.get();
        BaiduMap map = map(activity, R.id.mv_real_time);
        assertEquals("请添加监控车辆", latestToast());
        tap(activity.findViewById(R.id.tv_know));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_introduce).getVisibility());

        EventBus.getDefault().post(new EventMessage<>(2, "1"));   // team picked in AddCarsActivity
        idleUntil(() -> markers(map).size() == 5);                 // six cars, one never located
        Marker marker = markers(map).get(0);
        RealTimeLocationBean.ListBean car = car(marker);
        // The marker sits at the bean's Blat string parsed as a double, matched to within 1e-9.
        assertEquals(Double.valueOf(car.getBlat()), marker.getPosition().latitude, 1e-9);
        map.performMarkerClick(marker);
        // Plate then name in parentheses, e.g. plate 粤B10003 and name 商务车 give "粤B10003(商务车)".
        assertEquals(car.getCarPlate() + "(" + car.getCarName() + ")", text(activity, R.id.tv_car_number));
        assertEquals(car.getCarName(), ((TextView) map.getInfoWindow().getView()).getText());
        tap(activity.findViewById(R.id.tv_car_info));
        assertEquals(CarInfoActivity.class.getName(), started().getComponent().getClassName());
        // The same tap both starts CarInfoActivity and leaves the car in the CarListCache
        // singleton.
        assertEquals(car.getCarId(), CarListCache.getInstance().getSelectedCar().getCarId());

        tap(activity.findViewById(R.id.ll_map_choose));
        View options = popup();
        // Clicked directly rather than through tap, so the four options are not held 510 ms apart.
        for (int id : new int[]{R.id.rdb_satellite, R.id.rdb_car_number, R.id.rdb_point_close, R.id.rdb_show}) {
            options.findViewById(id).performClick();
        }
        assertFalse(SpUtil.getBoolean2("standard", true));
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        // After the number option the info window shows the plate alone instead of the car name.
        assertEquals(car.getCarPlate(), ((TextView) map.getInfoWindow().getView()).getText());
        assertFalse(map.isShowMapPoi());
        // The weather row appears only after a later load, so its text is read once it is visible.
        idleUntil(() -> activity.findViewById(R.id.ll_weather).getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.tv_address_weather).startsWith("深圳"));
        tap(activity.findViewById(R.id.img_all_cars));
        // The count includes the car that got no marker, so it is 6 against 5 markers.
        assertEquals("全部车辆(6)", ((TextView) popup().findViewById(R.id.tv_all_num)).getText().toString());

        map.clear();                                              // polled again while shown
        // Advancing the looper 30 s lets the screen's next poll add the markers back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        idleUntil(() -> markers(map).size() == 5);
        tap(activity.findViewById(R.id.img_map_clear));
        assertTrue(map.getOverlays().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_car_info).getVisibility());
        controller.destroy();
        // Destroying the screen stores an empty saved list again.
        assertTrue(((List<?>) SpUtil.getObject(RuntimeEnvironment.getApplication(), "saveListBeanList")).isEmpty());
    }

    @Test
    public void liveTrackOpensOnlyForMovingCars() {
        RealTimeActivity activity = open(RealTimeActivity.class, route("/monitor/RealTimeActivity"));
        BaiduMap map = map(activity, R.id.mv_real_time);
        EventBus.getDefault().post(new EventMessage<>(2, "1"));
        idleUntil(() -> markers(map).size() == 5);
        for (Marker marker : markers(map)) {
            // The state is a numeric string; a non-numeric one would throw NumberFormatException.
            int state = Integer.valueOf(car(marker).getState());
            map.performMarkerClick(marker);
            tap(activity.findViewById(R.id.tv_real_line));
            Intent next = started();
            // Only states 7 and 8 open the live track with the car's id. Otherwise nothing starts
            // and the toast depends on state: 5, 6 and 13 are checked first, so 13 reads "车辆未定位"
            // even though it is at least 9; state 10 gives "车辆已停车" and state 3 gives "车辆离线".
            if (state == 7 || state == 8) {
                assertEquals(car(marker).getCarId(), next.getStringExtra("carId"));
            } else {
                assertEquals(null, next);
                assertEquals(state == 5 || state == 6 || state == 13 ? "车辆未定位" : state >= 9 ? "车辆已停车" : "车辆离线", latestToast());
            }
        }
    }

    @Test
    public void carAccountHomeShowsItsCarWithWeatherAndMapType() {
        // Turns the weather preference on so this screen loads the weather row.
        SpUtil.putBoolean2("weather", true);
        CarRealTimeActivity activity = open(CarRealTimeActivity.class, route("/monitor/CarRealTimeActivity").putExtra("carId", "3"));
        BaiduMap map = map(activity, R.id.mv_real_time);
        idleUntil(() -> activity.findViewById(R.id.ll_weather).getVisibility() == View.VISIBLE);
        assertEquals(1, markers(map).size());
        assertEquals("粤B10003(商务车)", text(activity, R.id.tv_car_number));
        assertTrue(text(activity, R.id.tv_degree).endsWith("℃"));
        // The label starts at "标准"; tapping it switches to satellite and stores false under
        // "standard".
        assertEquals("标准", text(activity, R.id.tv_map_state));
        tap(activity.findViewById(R.id.tv_map_state));
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertFalse(SpUtil.getBoolean2("standard", true));
        ViewGroup navi = Robolectric.setupActivity(NaviBdMapActivity.class).findViewById(android.R.id.content);
        // Checks only the first child's type, which any MapView satisfies since MapView extends
        // FrameLayout.
        assertTrue(navi.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void followingACarPlacesItsMarker() {
        // An explicit Intent, not a route, so plate, id and name arrive without going through
        // ARouter.
        SingerCarActivity activity = open(SingerCarActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SingerCarActivity.class).putExtra("plate", "粤B10001").putExtra("carId", "1").putExtra("carName", "1号货车"));
        BaiduMap map = map(activity, R.id.mv_singer_car);
        idleUntil(() -> markers(map).size() == 1);
        // The camera centre is set to the marker, so both latitudes match.
        assertEquals(markers(map).get(0).getPosition().latitude, map.getMapStatus().target.latitude, 1e-9);
        assertTrue(text(activity, R.id.tv_speed).endsWith("km/h"));
        // Ten seconds later the screen polls again; a second wait for one marker shows the marker
        // is moved rather than added twice.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> markers(map).size() == 1);
        for (Overlay overlay : map.getOverlays()) assertFalse(overlay instanceof Polyline);  // it has not moved
    }

    @Test
    public void followingWithoutACarAsksTheChooserFirst() {
        SingerCarActivity activity = open(SingerCarActivity.class, route("/monitor/SingerCarActivity"));
        // With no carId extra the screen first asks for a car through startActivityForResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.valvatra.lib_log.activity.ChooseCarActivity", chooser.intent.getComponent().getClassName());
        assertEquals(1001, chooser.requestCode);

        // The result has to carry request code 1001 for the screen to read carId and carNumber
        // from it.
        shadowOf(activity).receiveResult(chooser.intent, 1001, new Intent().putExtra("carId", "2").putExtra("carNumber", "粤B10002"));
        BaiduMap map = map(activity, R.id.mv_singer_car);
        idleUntil(() -> markers(map).size() == 1);
        assertEquals("粤B10002", text(activity, R.id.tv_car_number));
    }
}
