/*
 * Drives the login screen and the platform list against the server inherited from the base case.
 * openOnTestPlatform registers that server's address as a platform, makes the login screen reload
 * its list and taps row 1 to select it, and logIn then fills both fields and taps login, so the
 * login tests need both in that order. The platform tests keep the PlatFormActivity in a field so
 * that row, save and rows can act on it, and check results by reading the stored platforms back
 * through SystemManager.
 */
package com.valvatra.lib_main;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.activity.HomeActivity;
import com.valvatra.lib_main.activity.LoginActivity;
import com.valvatra.lib_main.activity.PlatFormActivity;
import com.valvatra.lib_monitor.api.MonitorApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends MainTestCase {

    /**
     * Controller of the current login screen, set by openOnTestPlatform; logIn needs it set first.
     */
    private ActivityController<LoginActivity> login;

    /** Opens the login screen as Welcome does, adds this machine's server as a platform and picks it. */
    private LoginActivity openOnTestPlatform() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        // addSystemWithCheck stores the new platform after the default one, so it sits at list
        // position 1.
        SystemManager.getInstance().addSystemWithCheck("127.0.0.1", String.valueOf(server.port()), "本机", "", "", false, false);
        // Pausing and resuming makes the screen reload its platform list so the new entry appears
        // in rv_system.
        login.pause().resume();
        // Adapter position 1 is the added platform; laidOut creates the rows before the ViewHolder
        // is looked up.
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
        // The shared server config points at port 1 before both API singletons are first built, so
        // the two requests at the end succeed only if login has moved them to the chosen platform.
        ServerConfig.getInstance().setServer("127.0.0.1", "1"); // clients built for another platform
        MonitorApiManager.getInstance();
        com.valvatra.lib_log.api.RetrofitClient.getInstance();
        LoginActivity screen = openOnTestPlatform();
        assertEquals("默认平台", text(((RecyclerView) screen.findViewById(R.id.rv_system)).getChildAt(0), R.id.tv_chart_number));
        // One tap turns auto login on, later seen as isAutoLogin true on the stored platform.
        screen.findViewById(R.id.cb_auto_login).performClick();
        // Requests sent before login are skipped, so the plain-text check below covers only the
        // requests sent after the tap.
        int sent = server.requests().size();
        logIn("admin", "123456");

        assertEquals(HomeActivity.class.getName(), nextScreen());
        // No request sent after the login tap may contain the plain password.
        assertTrue(server.requests().subList(sent, server.requests().size()).stream().noneMatch(u -> u.contains("123456")));
        assertTrue(screen.isFinishing());
        // Values the rest of the app reads back: chosen platform index 1, start page "home", car
        // count 6 and a 32-character session id.
        assertEquals(1, SpUtil.getInt2("systemId", 0));
        assertEquals("home", SpUtil.getString2("FirstPager", ""));
        assertEquals(6, SpUtil.getInt2("CarNum", 0));
        assertEquals(32, SpUtil.getString2("sessionId", "").length());
        ChartItem chosen = SystemManager.getInstance().loadSystems().get(1);
        // Account, password, login type and both flags are joined with spaces so one assertion
        // checks the whole stored platform.
        assertEquals("admin 123456 user true true", chosen.getAccount() + " " + chosen.getPassword() + " "
                + chosen.getLoginType() + " " + chosen.isAutoLogin() + " " + chosen.isLoggedIn());
        // Alarm types arrive after login asynchronously, so the test waits for AppState to be
        // filled.
        runUntil(() -> AppState.getInstance().alarmTypes != null);
        assertTrue(AppState.getInstance().alarmTypes.size() > 0);
        // Both singletons built against port 1 now answer with rspCode "1", which shows login
        // pointed them at the test server.
        assertEquals("1", MonitorApiManager.getInstance().getCarList("").blockingFirst().getRspCode());
        assertEquals("1", com.valvatra.lib_log.api.RetrofitClient.getInstance().searchCars("粤").blockingFirst().getRspCode());
    }

    @Test
    public void emptyFieldsAndRefusalsAreShownAndCarLoginKeepsTheCar() {
        // The platform list opens from the login screen; the same login controller stays in use
        // for the rest of the test.
        openOnTestPlatform().findViewById(R.id.tv_platform).performClick();
        assertEquals(PlatFormActivity.class.getName(), nextScreen());
        // Empty fields are refused on the spot, so the toast is read without waiting.
        logIn("", "");
        assertEquals("请输入账号", latestToast());
        logIn("admin", "");
        assertEquals("请输入密码", latestToast());
        logIn("admin", "wrong");
        // A wrong password needs a round trip to the server, so the toast is awaited.
        runUntil(() -> "账号或密码错误".equals(latestToast()));
        assertEquals("账号或密码错误", latestToast()); // the server's rspDesc
        // Switching to rb_car makes the user account above be refused.
        login.get().findViewById(R.id.rb_car).performClick();
        logIn("admin", "123456");
        runUntil(() -> "该账号不是车辆账号".equals(latestToast()));
        assertEquals("该账号不是车辆账号", latestToast());

        // A car account logs in and finishes the screen; the platform is then stored with login
        // type car and the car's id kept under carId.
        logIn("B10003", "888888");
        runUntil(() -> login.get().isFinishing());
        assertEquals("car", SystemManager.getInstance().loadSystems().get(1).getLoginType());
        assertEquals("3", SpUtil.getString2("carId", ""));
    }

    /**
     * PlatFormActivity under test in the platform tests; row and save act on it.
     */
    private PlatFormActivity screen;

    /**
     * Lays the list out first so the ViewHolder for the position exists; a position with no row
     * yields null and the call throws.
     */
    private View row(int position) {
        return laidOut((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the add/modify dialog and confirms it. */
    private void save(String name, String ip, String port) {
        // Takes the newest dialog, so it must follow the tap that opened add or modify;
        // negativeButton is the button that confirms here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_ip)).setText(ip);
        ((EditText) dialog.findViewById(R.id.et_port)).setText(port);
        dialog.findViewById(R.id.negativeButton).performClick();
    }

    /**
     * Renders each stored platform as name@ip:port, space separated, in loadSystems order, so one
     * string compare checks both content and order.
     */
    private String rows() {
        StringBuilder s = new StringBuilder();
        for (ChartItem item : SystemManager.getInstance().loadSystems()) {
            s.append(item.getName()).append('@').append(item.getIp()).append(':').append(item.getPort()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void addModifyAndDeleteKeepTheirRows() {
        // Position 0 holds the default platform.
        SystemManager.getInstance().addSystem(0, "127.0.0.1", "8089", "默认平台", "", "", false, false);
        screen = Robolectric.buildActivity(PlatFormActivity.class).setup().get();
        for (String name : new String[]{"甲", "乙", "丙"}) {
            screen.findViewById(R.id.tv_add).performClick();
            save(name, "10.0.0." + (rows().split(" ").length), "80");
        }
        assertEquals("默认平台@127.0.0.1:8089 甲@10.0.0.1:80 乙@10.0.0.2:80 丙@10.0.0.3:80", rows());
        // A platform added through the dialog carries an empty password.
        assertEquals("", SystemManager.getInstance().loadSystems().get(1).getPassword());

        // Selecting row 1 and deleting removes the first added platform; the second delete finds
        // no selection and toasts instead.
        row(1).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择要删除的平台", latestToast());
        // After that delete, position 2 holds the third added platform; modify opens the dialog
        // filled with its name, and saving replaces name, address and port in place.
        row(2).performClick();
        screen.findViewById(R.id.tv_modify).performClick();
        assertEquals("丙", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).getText().toString());
        save("丁", "10.0.0.9", "81");
        assertEquals("默认平台@127.0.0.1:8089 乙@10.0.0.2:80 丁@10.0.0.9:81", rows());
        assertEquals("丁", text(row(2), R.id.tv_history_ip));
    }

    @Test
    public void deletingARowAboveTheChosenPlatformKeepsTheStartOnIt() {
        // Three platforms are stored, the last one at position 2 is marked logged in with auto
        // login, and systemId 2 marks it as the app's current choice.
        SystemManager.getInstance().addSystem(0, "127.0.0.1", "1", "默认平台", "", "", false, false);
        SystemManager.getInstance().addSystemWithCheck("10.0.0.1", "80", "甲", "", "", false, false);
        SystemManager.getInstance().addSystemWithCheck("127.0.0.1", String.valueOf(server.port()), "本机", "admin", "123456", false, false);
        ChartItem chosen = SystemManager.getInstance().loadSystems().get(2);
        chosen.setAutoLogin(true);
        chosen.setLoggedIn(true);
        App.getInstance().getDaoSession().getSystemBeanDao().update(chosen);
        SpUtil.putInt2("systemId", 2);

        screen = Robolectric.buildActivity(PlatFormActivity.class).setup().get();
        row(1).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        // Deleting row 1 moves the chosen platform up to position 1, and systemId must follow it
        // to still index that platform.
        assertEquals("本机", SystemManager.getInstance().loadSystems().get(SpUtil.getInt2("systemId", 0)).getName());
        // A fresh start then logs in by itself on that platform and opens home.
        startApp();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void theDialogRefusesWhatIsNotAnAddress() {
        screen = Robolectric.buildActivity(PlatFormActivity.class).setup().get();
        screen.findViewById(R.id.tv_add).performClick();
        // Each case is name, IP, port and expected toast, entered in the dialog opened once above;
        // the last port is also too large for an int, so the range check must cope with it.
        String[][] cases = {{"", "1.2.3.4", "80", "平台名称不能为空"}, {"甲", "", "80", "IP地址不能为空"},
                {"甲", "1.2.3.4", "", "端口号不能为空"}, {"甲", "1.2.3.45678", "80", "请输入正确的IP地址"},
                {"甲", "1.2.3.4", "70000", "端口号范围为0到65535"}, {"甲", "1.2.3.4", "99999999999", "端口号范围为0到65535"}};
        for (String[] c : cases) {
            save(c[0], c[1], c[2]);
            assertEquals(c[3], latestToast());
        }
        save("甲", "1.2.3.4", "80");
        screen.findViewById(R.id.tv_add).performClick();
        // The same address under a new name is refused as a duplicate.
        save("乙", "1.2.3.4", "80");
        assertEquals("该平台地址已存在", latestToast());
        row(0).performClick();
        assertEquals("默认平台不能修改或删除", latestToast());
        // Only the first valid save was kept.
        assertEquals("甲@1.2.3.4:80", rows());
    }
}
