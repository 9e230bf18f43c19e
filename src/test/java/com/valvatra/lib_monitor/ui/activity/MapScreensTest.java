package com.valvatra.lib_monitor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.valvatra.AppTestCase;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapScreensTest extends AppTestCase {

    /** Follows ARouter from the application, as the home screen does, and starts the screen. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String path, String key, String value) {
        ARouter.getInstance().build(path).withString(key, value).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void realTimeMapShowsTheTeamPicksACarAndWritesTheMapOptions() {
        SpUtil.putObject(RuntimeEnvironment.getApplication(), "saveListBeanList", new ArrayList<>());
        ActivityController<RealTimeActivity> controller = open(RealTimeActivity.class, "/monitor/RealTimeActivity", "CarShow", "CarShow");
        RealTimeActivity activity = controller.get();
        assertEquals("请添加监控车辆", latestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_introduce).getVisibility());
        activity.findViewById(R.id.tv_know).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_introduce).getVisibility());

        // The team picked in AddCarsActivity (flag 2): its six cars, five of them located.
        EventBus.getDefault().post(new EventMessage<>(2, "1"));
        idleUntil(() -> markers(activity.baiduMap).size() == 5);
        assertEquals(5, markers(activity.baiduMap).size());
        Marker marker = markers(activity.baiduMap).get(0);
        RealTimeLocationBean.ListBean car = (RealTimeLocationBean.ListBean) marker.getExtraInfo().getSerializable("car");
        assertEquals(Double.valueOf(car.getBlat()), marker.getPosition().latitude, 1e-9);

        activity.baiduMap.performMarkerClick(marker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_car_info).getVisibility());
        assertEquals(car.getCarPlate() + "(" + car.getCarName() + ")", text(activity, R.id.tv_car_number));
        assertEquals(car.getCarName(), ((TextView) activity.baiduMap.getInfoWindow().getView()).getText());
        activity.findViewById(R.id.tv_car_info).performClick();
        assertEquals(CarInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(car.getCarId(), CarListCache.getInstance().getSelectedCar().getCarId());
        activity.findViewById(R.id.tv_history_line).performClick();
        assertEquals(car.getCarId(), shadowOf(activity).getNextStartedActivity().getStringExtra("carId"));

        // Map options: satellite, labels by plate, weather shown, POIs hidden.
        activity.findViewById(R.id.ll_map_choose).performClick();
        View popup = ShadowPopupWindow.getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.rdb_satellite).performClick();
        popup.findViewById(R.id.rdb_car_number).performClick();
        popup.findViewById(R.id.rdb_point_close).performClick();
        popup.findViewById(R.id.rdb_show).performClick();
        assertFalse(SpUtil.getBoolean2("standard", true));
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, activity.baiduMap.getMapType());
        assertEquals(car.getCarPlate(), ((TextView) activity.baiduMap.getInfoWindow().getView()).getText());
        assertFalse(activity.baiduMap.isShowMapPoi());
        idleUntil(() -> activity.findViewById(R.id.ll_weather).getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.tv_degree).endsWith("℃"));
        assertTrue(text(activity, R.id.tv_address_weather).startsWith("深圳"));

        activity.findViewById(R.id.img_all_cars).performClick();
        View all = ShadowPopupWindow.getLatestPopupWindow().getContentView();
        assertEquals("全部车辆(6)", ((TextView) all.findViewById(R.id.tv_all_num)).getText().toString());

        // Positions are polled while the screen is shown.
        activity.baiduMap.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        idleUntil(() -> markers(activity.baiduMap).size() == 5);
        assertEquals(5, markers(activity.baiduMap).size());

        activity.findViewById(R.id.img_map_clear).performClick();
        assertTrue(activity.baiduMap.getOverlays().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_car_info).getVisibility());
        activity.onBackPressed();
        assertEquals("com.valvatra.lib_main.activity.HomeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        assertTrue(((List<?>) SpUtil.getObject(RuntimeEnvironment.getApplication(), "saveListBeanList")).isEmpty());
    }
}
