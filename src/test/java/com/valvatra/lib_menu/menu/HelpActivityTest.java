/*
 * Runs the help screen under Robolectric and checks three things. Each of its two fragment pages
 * lists help items. Tapping an item marks it read and starts a step viewer. The read marks survive
 * into a fresh activity instance. The helpers find a page's RecyclerView through the fragment
 * manager and read which drawable resource an ImageView was created from, so the assertions
 * compare resource ids instead of pixels.
 */
package com.valvatra.lib_menu.menu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.valvatra.lib_menu.MenuTestCase;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.fragment.HelpSysTemFragment;
import com.valvatra.lib_menu.fragment.HelpTroubleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpActivityTest extends MenuTestCase {

    @Test
    public void helpListsOpenTheStepViewer() {
        HelpActivity screen = open("/menu/HelpActivity", HelpActivity.class);
        // The fragment views are built after setup, so the test polls until the first page's
        // fragment has a view with its list.
        idleUntil(() -> list(screen, HelpSysTemFragment.class) != null);
        View first = row(list(screen, HelpSysTemFragment.class), 0);
        assertEquals("登录系统", text(first, R.id.tv_help_title));
        // Clicking the lower radio button moves the pager to page index 1, which is why the
        // current item is checked next.
        screen.findViewById(R.id.rdb_down).performClick();
        idleUntil(() -> list(screen, HelpTroubleFragment.class) != null);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("车辆显示离线怎么办", text(row(list(screen, HelpTroubleFragment.class), 0), R.id.tv_help_title));

        // `first` still holds the row captured on the first page, so clicking it after the page
        // switch still runs the first page's click handling.
        first.performClick();
        // The row is looked up again instead of reusing `first`, so the icon is read from the list
        // as it stands after the click.
        assertEquals(R.mipmap.ic_read, icon(row(list(screen, HelpSysTemFragment.class), 0)));
        // Under Robolectric the click only records the started intent. The step viewer is built by
        // hand from that intent, so it receives exactly the extras the list sent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        HelpInfoActivity steps = Robolectric.buildActivity(HelpInfoActivity.class, intent).setup().get();
        // Idling the viewer's main looper lets posted work such as setting the title and filling
        // the pager run before the assertions.
        shadowOf(steps.getMainLooper()).idle();
        assertEquals("登录系统", steps.getSupportActionBar().getTitle().toString());
        // The index label is position over total. It shows 1/2 on item 0 and 2/2 after moving to
        // item 1, so this help entry has two steps.
        assertEquals("1/2", text(steps.getWindow().getDecorView(), R.id.tv_index));
        ((ViewPager) steps.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("2/2", text(steps.getWindow().getDecorView(), R.id.tv_index));
        View page = ((ViewPager) steps.findViewById(R.id.view_pager)).getChildAt(1);
        assertEquals("输入账号密码并登录", text(page, R.id.tv_desc));
        ImageView picture = page.findViewById(R.id.img);
        // The image starts as the placeholder resource, so polling until it differs waits for the
        // real picture to load.
        idleUntil(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.ic_no_img_big);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        // A created-from id of -1 means the drawable was not built from a resource, so the shown
        // bitmap is the loaded picture and not a packaged image.
        assertEquals(-1, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void helpIsKeptInPreferencesWithItsReadMarks() {
        // The controller is kept so the first instance can be paused, stopped and destroyed before
        // a second instance is built.
        ActivityController<HelpActivity> first = Robolectric.buildActivity(HelpActivity.class).setup();
        idleUntil(() -> list(first.get(), HelpSysTemFragment.class) != null);
        row(list(first.get(), HelpSysTemFragment.class), 1).performClick();
        first.pause().stop().destroy();

        // The second instance is built with no intent, so its list and read marks can only come
        // from what the first one stored. Row 0 was never tapped here and stays unread, while row
        // 1 is read.
        HelpActivity again = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shadowOf(again.getMainLooper()).idle();
        assertNotNull(list(again, HelpSysTemFragment.class));
        assertEquals(R.mipmap.ic_unread, icon(row(list(again, HelpSysTemFragment.class), 0)));
        assertEquals(R.mipmap.ic_read, icon(row(list(again, HelpSysTemFragment.class), 1)));
    }

    /**
     * Returns the resource id the row's read marker was created from, for comparison with ic_read
     * or ic_unread.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_read)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns null until a fragment of the given class is attached and has created its view;
     * callers poll on that null.
     */
    private static RecyclerView list(HelpActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycle_view);
        }
        return null;
    }
}
