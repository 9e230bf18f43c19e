package com.valvatra.lib_main;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.activity.HomeActivity;
import com.valvatra.lib_main.activity.LoginActivity;
import com.valvatra.lib_main.activity.PlatFormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends MainTestCase {

    private ActivityController<LoginActivity> login;

    /** Opens the login screen as Welcome does, adds this machine's server as a platform and picks it. */
    private LoginActivity openOnTestPlatform() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        SystemManager.getInstance().addSystemWithCheck("127.0.0.1", String.valueOf(server.port()), "本机", "", "", false, false);
        login.pause().resume();
        laidOut((RecyclerView) login.get().findViewById(R.id.rv_system)).findViewHolderForAdapterPosition(1).itemView.performClick();
        return login.get();
    }

    private void logIn(String account, String password) {
        ((EditText) login.get().findViewById(R.id.et_account)).setText(account);
        ((EditText) login.get().findViewById(R.id.et_password)).setText(password);
        login.get().findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void userLoginStoresWhatTheAppReadsAndOpensHome() {
        LoginActivity screen = openOnTestPlatform();
        assertEquals("默认平台", text(((RecyclerView) screen.findViewById(R.id.rv_system)).getChildAt(0), R.id.tv_chart_number));
        screen.findViewById(R.id.cb_auto_login).performClick();
        logIn("admin", "123456");

        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
        assertEquals(1, SpUtil.getInt2("systemId", 0));
        assertEquals("home", SpUtil.getString2("FirstPager", ""));
        assertEquals(6, SpUtil.getInt2("CarNum", 0));
        assertEquals(32, SpUtil.getString2("sessionId", "").length());
        ChartItem chosen = SystemManager.getInstance().loadSystems().get(1);
        assertEquals("admin 123456 user true true", chosen.getAccount() + " " + chosen.getPassword() + " "
                + chosen.getLoginType() + " " + chosen.isAutoLogin() + " " + chosen.isLoggedIn());
        runUntil(() -> AppState.getInstance().alarmTypes != null);
        assertTrue(AppState.getInstance().alarmTypes.size() > 0);
    }

    @Test
    public void emptyFieldsAndRefusalsAreShownAndCarLoginKeepsTheCar() {
        openOnTestPlatform().findViewById(R.id.tv_platform).performClick();
        assertEquals(PlatFormActivity.class.getName(), nextScreen());
        logIn("", "");
        assertEquals("请输入账号", latestToast());
        logIn("admin", "");
        assertEquals("请输入密码", latestToast());
        logIn("admin", "wrong");
        runUntil(() -> "账号或密码错误".equals(latestToast()));
        assertEquals("账号或密码错误", latestToast()); // the server's rspDesc
        login.get().findViewById(R.id.rb_car).performClick();
        logIn("admin", "123456");
        runUntil(() -> "该账号不是车辆账号".equals(latestToast()));
        assertEquals("该账号不是车辆账号", latestToast());

        logIn("B10003", "888888");
        runUntil(() -> login.get().isFinishing());
        assertEquals("car", SystemManager.getInstance().loadSystems().get(1).getLoginType());
        assertEquals("3", SpUtil.getString2("carId", ""));
    }
}
