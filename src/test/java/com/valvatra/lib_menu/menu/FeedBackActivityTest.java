/*
 * Submits feedback through the menu screen and checks what the test server recorded. fill sets the
 * three fields, a tap on tv_sub_feed sends them, and the tests wait through idleUntil for the
 * toast that follows. The server's feedback list is read at the size it had before the tap, so the
 * entry checked is the one this test sent.
 */
package com.valvatra.lib_menu.menu;

import android.widget.EditText;

import com.valvatra.lib_menu.MenuTestCase;
import com.valvatra.lib_menu.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class FeedBackActivityTest extends MenuTestCase {

    @Test
    public void feedbackReachesTheServer() {
        FeedBackActivity screen = open("/menu/FeedBackActivity", FeedBackActivity.class);
        // The size before the tap is the index of this test's entry, whatever the list already
        // held.
        int before = server.feedback().size();
        fill(screen, "轨迹回放", "希望可以调节播放速度", "13800138000");
        screen.findViewById(R.id.tv_sub_feed).performClick();
        idleUntil(() -> latestToast() != null);
        assertEquals("提交成功,感谢您的反馈", latestToast());
        Map<String, String> sent = server.feedback().get(before);
        assertEquals("轨迹回放", sent.get("module"));
        assertEquals("希望可以调节播放速度", sent.get("suggest"));
        assertEquals("13800138000", sent.get("phone"));
    }

    @Test
    public void emptyFieldsAndTheSameTextAgainAreRefused() {
        FeedBackActivity screen = open("/menu/FeedBackActivity", FeedBackActivity.class);
        int before = server.feedback().size();
        // An empty module is refused first, then empty content; the phone may stay empty.
        screen.findViewById(R.id.tv_sub_feed).performClick();
        assertEquals("请输入模块名称", latestToast());
        fill(screen, "报警", "", "");
        screen.findViewById(R.id.tv_sub_feed).performClick();
        assertEquals("请输入反馈内容", latestToast());

        fill(screen, "报警", "报警声音太小", "");
        screen.findViewById(R.id.tv_sub_feed).performClick();
        idleUntil(() -> latestToast().startsWith("提交成功"));
        screen.findViewById(R.id.tv_sub_feed).performClick();
        // The same text again is refused on the spot, so the server holds only one new entry.
        assertEquals("请勿重复提交相同的反馈", latestToast());
        assertEquals(before + 1, server.feedback().size());
    }

    @Test
    public void aFailedRequestIsReported() {
        FeedBackActivity screen = open("/menu/FeedBackActivity", FeedBackActivity.class);
        // With the app pointed at a dead platform, the failed request ends as a toast.
        pointAppAtDeadPlatform();
        fill(screen, "报警", "报警声音太小", "");
        screen.findViewById(R.id.tv_sub_feed).performClick();
        idleUntil(() -> latestToast() != null);
        assertEquals("网络连接失败", latestToast());
    }

    private static void fill(FeedBackActivity screen, String module, String content, String phone) {
        ((EditText) screen.findViewById(R.id.et_title)).setText(module);
        ((EditText) screen.findViewById(R.id.et_feedback)).setText(content);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
    }
}
