/*
 * Exercises baselibrary calls against the local server: the alarm-type load into AppState, and the
 * session check before and after a logout. The login is a raw HTTP post to get a session id.
 * Answers arrive on io threads, so each wait goes through idleUntil.
 */
package com.valvatra.baselibrary.api;

import com.valvatra.AppTestCase;
import com.valvatra.baselibrary.bean.AlarmTypeBean;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.SpUtil;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The baselibrary jobs that reach the server: the alarm-type catalogue, the session check, logout. */
public class ServerJobsTest extends AppTestCase {

    @Test
    public void alarmTypesAreLoadedIntoAppState() {
        AppUtils.loadAlarmTypes();
        // Waits for the cached list to fill, up to idleUntil's limit.
        idleUntil(() -> !AppState.getInstance().getClearedAlarmTypes().isEmpty());

        List<AlarmTypeBean.ListBean> types = AppState.getInstance().getClearedAlarmTypes();
        // Entry 0 has item type 1, and entry 1 has type 0 with a non-empty id.
        assertEquals(1, types.get(0).getItemType());
        assertEquals(0, types.get(1).getItemType());
        assertTrue(types.get(1).getId().length() > 0);
    }

    @Test
    public void sessionCheckAndLogout() throws Exception {
        String session = login("admin", "123456");
        SpUtil.putString2("sessionId", session);
        AppUtils.syncSession();
        // The expected result is no toast, which no condition can wait for, so the test idles a
        // fixed 1.5 s before checking.
        long answered = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > answered);
        assertNull(latestToast());

        // Logout answers with code "1"; after it, the same session is no longer valid.
        assertEquals("1", RetrofitClient.getInstance().logout(session).blockingFirst().getRspCode());
        AppUtils.syncSession();
        idleUntil(() -> latestToast() != null);
        // The session check now shows the expired-session message.
        assertEquals("登录已失效，请重新登录", latestToast());
    }

    private static String login(String account, String password) throws Exception {
        // Posts to the server's login page with the credentials in the query string.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/login.jsp?account=" + account + "&password=" + password);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the scanner return the whole body as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Pulls the hex sessionId out of the JSON, so {"sessionId":"ab12"} gives ab12. Without
            // a match, replaceAll returns the body unchanged.
            return json.replaceAll(".*\"sessionId\":\"([0-9a-f]+)\".*", "$1");
        }
    }
}
