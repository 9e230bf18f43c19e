/*
 * Runs the drawer's info screens against the local test server. The history test first posts a
 * login over plain HttpURLConnection, so at least one entry from the loopback address exists. The
 * about test waits for the asynchronously filled version and then reads the detail fields, the tab
 * bar and each pager child.
 */
package com.valvatra.lib_menu.menu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvatra.lib_menu.MenuTestCase;
import com.valvatra.lib_menu.R;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;

/** Login history and about: the two read-only screens of the drawer. */
public class InfoScreensTest extends MenuTestCase {

    @Test
    public void loginHistoryNumbersTheLoginsNewestFirst() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/login.jsp?account=admin&password=123456").openConnection();
        login.setRequestMethod("POST");
        // A 200 response confirms the login was recorded before the history screen asks for the
        // list.
        assertEquals(200, login.getResponseCode());

        LoginHistoryActivity screen = open("/menu/LoginHistoryActivity", LoginHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // The history loads asynchronously, so the test polls until the adapter holds at least one
        // row.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        View newest = row(list, 0);
        // Rows are numbered down from the count. With three logins, row 0 shows 3 and the last row
        // shows 1, which the later assertion on row count - 1 confirms.
        assertEquals(String.valueOf(count), text(newest, R.id.tv_chart_number_item));
        assertEquals("登录时间", text(newest, R.id.tv_item_chart_type1));
        // The screen reuses the generic chart item layout: the second column holds the address and
        // the fourth column holds the network type.
        assertEquals("127.0.0.1", text(newest, R.id.tv_item_chart_date2));
        assertEquals("局域网", text(newest, R.id.tv_item_chart_date4));
        // The third and fifth columns of the shared layout are hidden on this screen.
        assertEquals(View.GONE, newest.findViewById(R.id.ll_item_chart_date3).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.ll_chart5).getVisibility());
        assertEquals("1", text(row(list, count - 1), R.id.tv_chart_number_item));
        assertEquals("登录历史", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aboutShowsTheDetailsAndOneQrTabPerApp() {
        AboutActivity screen = open("/menu/AboutActivity", AboutActivity.class);
        TextView version = screen.findViewById(R.id.tv_version);
        // The version text is filled in after loading, so the test waits until it is non-empty
        // before comparing.
        idleUntil(() -> version.getText().length() > 0);
        assertEquals("v1.0", version.getText().toString());
        assertEquals("维瓦车辆管理系统", text(screen.getWindow().getDecorView(), R.id.tv_company_name));
        assertEquals("support@valvatra.example", text(screen.getWindow().getDecorView(), R.id.tv_company_emile));
        assertEquals("http://gps.valvatra.example", text(screen.getWindow().getDecorView(), R.id.tv_platform_website));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // There is one tab per app. Tab index 1 is the iOS one, and pager child 0 and child 1 each
        // label the latest version for their own platform.
        assertEquals(2, tabs.getTabCount());
        assertEquals("iOS", tabs.getTabAt(1).getText().toString());
        ViewPager pages = screen.findViewById(R.id.view_pager);
        assertEquals("最新Android版本  v1.0", text(pages.getChildAt(0), R.id.tv_version));
        assertEquals("最新iOS版本  v1.0", text(pages.getChildAt(1), R.id.tv_version));
    }
}
