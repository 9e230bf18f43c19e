/*
 * Covers the add-cars screen. Its first page browses a team tree fetched from the server and
 * cached in preferences under "carTeam". Its second page searches cars by plate and keeps searched
 * keywords as tags. Tests seed or clear that cache before opening the screen to choose which data
 * the tree shows. One test points the app at an unreachable platform to check that the failure
 * path closes the loading dialog.
 */
package com.valvatra.lib_monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.bean.FleetListsBean;
import com.valvatra.lib_monitor.ui.activity.AddCarsActivity;
import com.valvatra.lib_monitor.ui.fragment.AddCarsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class AddCarsActivityTest extends MonitorTestCase {

    private AddCarsActivity openAdd() {
        return open(AddCarsActivity.class, route("/monitor/AddCarsActivity"));
    }

    @Test
    public void teamTreeFromServerIsCachedAndBrowsed() {
        AddCarsActivity add = openAdd();
        RecyclerView teams = add.findViewById(R.id.recycle_view);
        // The root level holds one team, labelled with its name and car count in parentheses.
        idleUntil(() -> count(teams) == 1);
        assertEquals("维瓦物流 (6)", rowText(teams, 0, R.id.tv_item_car_name));
        // Once the tree has loaded it is stored in preferences under "carTeam".
        assertNotNull(SpUtil.getObject(add, "carTeam"));
        // Tapping a team with children drills into it. The list then shows its two child teams,
        // and the header shows the parent's name.
        tap(row(teams, 0));
        assertEquals(2, count(teams));
        assertEquals("维瓦物流", ((TextView) add.findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals("北区车队 (2)", rowText(teams, 0, R.id.tv_item_car_name));
        // A child team with no children of its own does not open; it only shows a toast.
        tap(row(teams, 0));
        assertEquals(add.getString(R.string.toast_no_children_team), latestToast());
        // The home button climbs one level. At the top level a further press only reports that
        // there is no level above.
        tap(add.findViewById(R.id.img_home));
        assertEquals(1, count(teams));
        tap(add.findViewById(R.id.img_home));
        assertEquals(add.getString(R.string.toast_last_team), latestToast());
    }

    @Test
    public void teamPickRefusesEmptyAndLargeTeams() {
        // The lenient Gson parse accepts the unquoted keys. Team A has 0 cars and team B has 301
        // cars.
        List<FleetListsBean.ListBean> cached = new Gson().fromJson("[{pid:'0',teamId:'1',teamName:'A',carNum:'0'},"
                + "{pid:'0',teamId:'2',teamName:'B',carNum:'301'}]", new TypeToken<ArrayList<FleetListsBean.ListBean>>() {
        }.getType());
        // The cache is seeded before the screen opens, and the test then waits for exactly these
        // two rows.
        SpUtil.putObject(RuntimeEnvironment.getApplication(), "carTeam", cached);
        AddCarsActivity add = openAdd();
        RecyclerView teams = add.findViewById(R.id.recycle_view);
        idleUntil(() -> count(teams) == 2);
        // Picking the team with no cars is refused, and picking the 301-car team asks for a child
        // team instead. Neither pick finishes the activity.
        tap(row(teams, 0).findViewById(R.id.tv_item_sure));
        assertEquals(add.getString(R.string.toast_team_no_car), latestToast());
        tap(row(teams, 1).findViewById(R.id.tv_item_sure));
        assertEquals(add.getString(R.string.toast_choose_children), latestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void teamLoadingClosesWhenTheRequestFailsOrNoTeamIsThere() {
        // The app is pointed at an unreachable platform, so the team request fails.
        pointAppAtDeadPlatform();
        AddCarsActivity add = openAdd();
        // The test waits for the request error toast. The loading dialog must be closed by then.
        idleUntil(() -> add.getString(R.string.toast_request_error).equals(latestToast()));
        assertEquals(add.getString(R.string.toast_request_error), latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With an empty cached team list, the loading dialog opened on the next start must close
        // as well.
        SpUtil.putObject(add, "carTeam", new ArrayList<FleetListsBean.ListBean>());
        openAdd();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void plateSearchKeepsKeywordTags() {
        AddCarsActivity add = openAdd();
        tap(add.findViewById(R.id.rdb_down));
        // Both pages use the recycle_view id, so the search page's root is taken as the parent of
        // its own tv_sure to keep lookups on that page.
        View page = (View) add.findViewById(R.id.tv_sure).getParent();
        EditText input = page.findViewById(R.id.et_input);
        // Searching with empty input only shows a toast.
        tap(page.findViewById(R.id.tv_search));
        assertEquals(add.getString(R.string.toast_search_not_empty), latestToast());
        input.setText("无此车");
        tap(page.findViewById(R.id.tv_search));
        // A keyword that matches no car shows the no-car toast.
        idleUntil(() -> add.getString(R.string.toast_no_type_car).equals(latestToast()));
        input.setText("10003");
        tap(page.findViewById(R.id.tv_search));
        RecyclerView cars = page.findViewById(R.id.recycle_view);
        idleUntil(() -> count(cars) == 1);
        // The partial plate 10003 matches exactly one car.
        assertEquals("粤B10003", rowText(cars, 0, R.id.tv_item_car_number));

        add.finish();
        // A new instance shows two tags, one for each non-empty keyword searched above. The empty
        // search added none, so the tags outlive the finished activity.
        View again = (View) openAdd().findViewById(R.id.tv_sure).getParent();
        android.view.ViewGroup tags = again.findViewById(R.id.flow_layout);
        assertEquals(2, tags.getChildCount());
    }
}
