/*
 * Exercises the settings screen. Picking the start page in a dialog must save it both locally and
 * on the server, where a new login response reports it. The push row must switch a stored flag
 * together with the push SDK's own internal switch. choose() drives the start page dialog, and
 * login() posts to the test server and returns the raw response body.
 */
package com.valvatra.lib_menu.menu;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_menu.MenuTestCase;
import com.valvatra.lib_menu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends MenuTestCase {

    @Test
    public void startPageIsSavedOnTheServerAndKept() throws Exception {
        SettingActivity screen = open("/menu/SettingActivity", SettingActivity.class);
        TextView page = screen.findViewById(R.id.tv_page_name);
        assertEquals("首页", page.getText().toString());
        // The finally block puts the start page back to home even if an assertion fails, so the
        // server-side choice does not carry into later logins.
        try {
            choose(screen, R.id.rdb_map);
            // The save is asynchronous, so the test waits for the success toast before checking
            // the label and the stored values.
            idleUntil(() -> "设置成功".equals(latestToast()));
            assertEquals("地图", page.getText().toString());
            // A default of "home" is passed, so reading "map" proves the choice was written
            // locally.
            assertEquals("map", SpUtil.getString2("FirstPager", "home"));
            // A fresh login response embeds the app config, so seeing firstPage map there shows
            // the server stored the choice.
            assertTrue(login().contains("\"appCfg\":{\"firstPage\":\"map\"}"));
        } finally {
            choose(screen, R.id.rdb_home);
            idleUntil(() -> "首页".equals(page.getText().toString()));
        }
        // After the restore in finally, the local value reads home again.
        assertEquals("home", SpUtil.getString2("FirstPager", "home"));
    }

    @Test
    public void pushSwitchTurnsGetuiOffAndOn() throws Exception {
        SettingActivity screen = open("/menu/SettingActivity", SettingActivity.class);
        // pushOn is a private field of PushManager. It is read by reflection to confirm the SDK
        // itself was switched, not only the preference.
        Field on = PushManager.class.getDeclaredField("pushOn");
        on.setAccessible(true);
        screen.findViewById(R.id.ll_push).performClick();
        // The default passed is true, so reading false proves the first click wrote the flag.
        assertFalse(SpUtil.getBoolean2("open", true));
        assertFalse((Boolean) on.get(PushManager.getInstance()));
        assertEquals(R.mipmap.ic_switch_off, shadowOf(screen.findViewById(R.id.acc_switch).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.ll_push).performClick();
        // Here the default is false, so reading true proves the second click wrote it back.
        assertTrue(SpUtil.getBoolean2("open", false));
        assertTrue((Boolean) on.get(PushManager.getInstance()));
    }

    /**
     * Opens the start page dialog, checks the given radio button and confirms with the button
     * whose id is negativeButton. The dialog must be closed afterwards.
     */
    private static void choose(SettingActivity screen, int id) {
        screen.findViewById(R.id.ll_first_page).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(id)).setChecked(true);
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/login.jsp?account=admin&password=123456").openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
