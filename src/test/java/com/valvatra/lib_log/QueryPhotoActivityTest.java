/*
 * Tests photo playback for a car passed in through the router. A searched range opens a list of
 * photos, and a photo opens a pager showing its position among them. The second test walks the
 * range checks, each of which ends in a toast.
 */
package com.valvatra.lib_log;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvatra.lib_log.activity.PhotoInfoActivity;
import com.valvatra.lib_log.activity.PhotoListActivity;
import com.valvatra.lib_log.activity.QueryPhotoActivity;

import org.junit.Test;

import java.time.LocalDateTime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the photos, opened from the monitor list's car popup. */
public class QueryPhotoActivityTest extends LogTestCase {

    private static QueryPhotoActivity open(String plate, String carId, String carName) {
        return route("/log/QueryPhotoActivity", QueryPhotoActivity.class, "plate", plate, "carId", carId, "carName", carName);
    }

    @Test
    public void photosAreListedAndPagedThrough() {
        QueryPhotoActivity activity = open("粤B10001", "1", "1号货车");
        View screen = root(activity);
        setText(screen, R.id.tv_start_time, "2026-12-14 00:00");
        setText(screen, R.id.tv_over_time, "2026-12-15 23:59");
        click(screen, R.id.tv_search);

        PhotoListActivity list = next(activity, PhotoListActivity.class);
        assertEquals("照片回放 (粤B10001(1号货车))", list.getSupportActionBar().getTitle());
        RecyclerView photos = list.findViewById(R.id.recycle_view);
        assertEquals(4, count(photos));
        // Each row shows the capture time, then two spaces, then the speed.
        assertEquals("2026-12-14 08:10:00  87 km/h", text(row(photos, 0), R.id.tv_photo_time));

        clickRow(photos, 2);
        PhotoInfoActivity pager = next(list, PhotoInfoActivity.class);
        View page = root(pager);
        // The index counts from one, so the photo at position 2 shows 3/4, and paging to item 3
        // shows 4/4.
        assertEquals("3/4", text(page, R.id.tv_index));
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        viewPager.setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        assertEquals("4/4", text(page, R.id.tv_index));
    }

    @Test
    public void checksShowTheirToasts() {
        QueryPhotoActivity activity = open("粤B10005", "5", "粤B10005");
        View screen = root(activity);
        // Where the car name equals the plate, the label shows the plate alone rather than
        // plate(name).
        assertEquals("粤B10005", text(screen, R.id.tv_car_number));
        clickRow(activity.findViewById(R.id.recycler_view), 5); // "3天"
        // Both times are parsed after swapping the space for T to fit the ISO form. This proves
        // the 3天 shortcut puts the start exactly three days before the end.
        assertEquals(LocalDateTime.parse(text(screen, R.id.tv_over_time).replace(' ', 'T')).minusDays(3),
                LocalDateTime.parse(text(screen, R.id.tv_start_time).replace(' ', 'T')));
        setText(screen, R.id.tv_over_time, "2099-01-01 00:00");
        // An end after the present is refused even though the start is still earlier than it.
        assertEquals("结束时间必须早于当前时间", toast(() -> click(screen, R.id.tv_search)));
        setText(screen, R.id.tv_start_time, "2026-12-15 12:00");
        setText(screen, R.id.tv_over_time, "2026-12-15 11:00");
        assertEquals("开始时间必须早于结束时间", toast(() -> click(screen, R.id.tv_search)));
        setText(screen, R.id.tv_start_time, "2026-12-14 00:00");
        // A valid range for car 5 returns no photos and shows a toast.
        assertEquals("没有查询到数据", toast(() -> click(screen, R.id.tv_search)));
    }
}
