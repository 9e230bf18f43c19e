/*
 * Drives the car chooser from the mileage query screen, whose car row opens it for result code
 * 1001, through three pages: a team tree, a plate search with saved keyword tags, and a history of
 * picked cars. Each test opens the chooser with openChooser, which stores the query screen and the
 * pending request in fields. It finishes with returns, which checks the chooser's result and hands
 * it back through that same request. That order is what lets the query screen's car label be
 * checked.
 */
package com.valvatra.lib_log;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valvatra.baselibrary.db.ChooseCarManager;
import com.valvatra.lib_log.activity.ChooseCarActivity;
import com.valvatra.lib_log.activity.QueryMileageActivity;
import com.valvatra.lib_log.fragment.ChooseCarFragment;
import com.valvatra.lib_log.fragment.HistoryCarFragment;
import com.valvatra.lib_log.fragment.SearchCarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the car chooser, opened from a query screen's car row (request code 1001). */
public class ChooseCarActivityTest extends LogTestCase {

    private QueryMileageActivity query;
    private ShadowActivity.IntentForResult request;

    private ChooseCarActivity openChooser() {
        click(root(query), R.id.ll_plate);
        request = shadowOf(query).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        return start(ChooseCarActivity.class, request.intent);
    }

    /**
     * Returns the view of the first fragment of the given type among all fragments the chooser's
     * manager holds, so a page can be read whichever radio button is checked. It throws an
     * AssertionError naming the class when no such fragment exists.
     */
    private static View page(ChooseCarActivity chooser, Class<? extends Fragment> cls) {
        for (Fragment f : chooser.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls);
    }

    /** Checks the chooser's answer and hands it back to the query screen. */
    private void returns(ChooseCarActivity chooser, String carId, String carNumber) {
        assertTrue(chooser.isFinishing());
        assertEquals(1001, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(carId, result.getStringExtra("carId"));
        assertEquals(carNumber, result.getStringExtra("carNumber"));
        shadowOf(query).receiveResult(request.intent, 1001, result);
        assertEquals(carNumber, text(root(query), R.id.tv_car_number));
    }

    @Test
    public void browsingTheTeamTreeReturnsTheCarAndStoresIt() {
        query = route("/log/QueryMileageActivity", QueryMileageActivity.class);
        ChooseCarActivity chooser = openChooser();
        View teams = page(chooser, ChooseCarFragment.class);
        RecyclerView list = teams.findViewById(R.id.recycle_view);
        idleUntil(() -> count(list) == 1);
        assertEquals("维瓦物流 (6)", text(row(list, 0), R.id.tv_item_car_name));

        clickRow(list, 0);
        // Opening the company lists three rows: row 0 is a sub-team with 2 cars and row 2 is a car
        // held directly. The header takes the company's name.
        idleUntil(() -> count(list) == 3);
        assertEquals("维瓦物流", text(teams, R.id.tv_team_name));
        assertEquals("北区车队 (2)", text(row(list, 0), R.id.tv_item_car_name));
        assertEquals("粤B10005", text(row(list, 2), R.id.tv_item_car_name));
        click(teams, R.id.img_back);
        idleUntil(() -> count(list) == 1);
        assertEquals(chooser.getString(R.string.app_name), text(teams, R.id.tv_team_name));
        // At the root a second back stays put and toasts that this is already the top team.
        assertEquals("已经是最上层车队", toast(() -> click(teams, R.id.img_back)));

        row(list, 0).performClick();
        teams.findViewById(R.id.img_back).performClick(); // back and a second team, tapped while a team loads, are ignored
        idleUntil(() -> count(list) == 3);
        assertEquals("维瓦物流", text(teams, R.id.tv_team_name));
        // Two quick taps open only the first team, since the second lands while it is still
        // loading. The header is left on 北区车队 with its 2 cars.
        row(list, 0).performClick();
        row(list, 1).performClick();
        idleUntil(() -> count(list) == 2);
        assertEquals("北区车队", text(teams, R.id.tv_team_name));
        clickRow(list, 0);
        returns(chooser, "1", "粤B10001 (1号货车)");
        // The pick is also stored, so the manager's saved cars start with car 1.
        assertEquals("1", ChooseCarManager.getInstance().loadCars().get(0).getCarId());
    }

    @Test
    public void searchingByPlateThenPickingFromTagsAndHistory() {
        query = route("/log/QueryMileageActivity", QueryMileageActivity.class);
        ChooseCarActivity chooser = openChooser();
        View search = page(chooser, SearchCarFragment.class);
        RecyclerView list = search.findViewById(R.id.recycle_view);
        // Switches the chooser to search before typing. The search for 10003 finds one car, which
        // is then picked.
        click(root(chooser), R.id.rdb_down);
        setText(search, R.id.et_input, "10003");
        click(search, R.id.tv_search);
        idleUntil(() -> count(list) == 1);
        clickRow(list, 0);
        // The padded query returns six rows, and a fresh search clears the earlier pick, so
        // confirming straight away just toasts.
        setText(search, R.id.et_input, " 1000 ");
        click(search, R.id.tv_search);
        idleUntil(() -> count(list) == 6);
        assertEquals("粤B10003", text(row(list, 2), R.id.tv_item_car_number));
        assertEquals("请先选择一辆车", toast(() -> click(search, R.id.tv_sure))); // a new search drops the pick
        clickRow(list, 2);
        assertTrue(row(list, 2).findViewById(R.id.img_item_check_car).isSelected());
        click(search, R.id.tv_sure);
        returns(chooser, "3", "粤B10003 (商务车)");

        chooser = openChooser();
        View again = page(chooser, SearchCarFragment.class);
        ViewGroup tags = again.findViewById(R.id.flow_layout);
        // The two searches made earlier left two keyword tags, and tapping the first reruns a
        // search that lists six rows.
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        RecyclerView found = again.findViewById(R.id.recycle_view);
        idleUntil(() -> count(found) == 6);
        setText(again, R.id.et_input, "  ");
        assertEquals("搜索内容不能为空", toast(() -> click(again, R.id.tv_search)));
        // Blank input is refused with a toast and saves no keyword, so the stored count stays at
        // two.
        assertEquals(2, com.valvatra.baselibrary.db.KeyWordManager.getInstance().loadKeyWords().size()); // no blank tag

        click(root(chooser), R.id.rdb_history);
        View history = page(chooser, HistoryCarFragment.class);
        RecyclerView picked = history.findViewById(R.id.recycle_view);
        // History holds the single car confirmed earlier, shown by its name, and confirming it
        // returns the same result.
        assertEquals(1, count(picked));
        assertEquals("商务车", text(row(picked, 0), R.id.tv_item_car_name));
        clickRow(picked, 0);
        click(history, R.id.tv_sure);
        returns(chooser, "3", "粤B10003 (商务车)");
    }
}
