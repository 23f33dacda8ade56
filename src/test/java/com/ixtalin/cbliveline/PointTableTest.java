/*
 * Checks the points-table flow: Point_Table lists series, a tapped series opens ChampionTrophy,
 * and ChampionTrophy shows each group expanding into its teams' standings. seriesList and groups
 * prepare the FakeApi answer for each screen and wait for its adapter. assertStandings reads the
 * six fields of a standings row and is used both for expandable children and for
 * ChampianGroup_Adapter2 rows.
 */
package com.ixtalin.cbliveline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalin.cbliveline.Adapters.ChampianGroup_Adapter2;
import com.ixtalin.cbliveline.ModelClasses.ChampionGroupModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The series list, a series' points groups with their teams, and the group standings rows. */
@RunWith(RobolectricTestRunner.class)
public class PointTableTest {
    @Rule
    public final FakeApi api = new FakeApi();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A list_second_grpdata row shows team, P, W, L, Pts and CUP. */
    private static void assertStandings(View row, String... shown) {
        // Parallel to shown: shown[i] is the expected text of ids[i].
        int[] ids = {R.id.countryNameChampion, R.id.p, R.id.w, R.id.L, R.id.Pts, R.id.CUP};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(row, ids[i]));
        }
    }

    private static String team(String name, String points) {
        // total, wins, loses and pts are JSON numbers, yet the rows must show them as text such as
        // "3".
        return "{id:'1',team_name:'" + name + "',total:3,wins:2,loses:1,pts:" + points + ",cup:'+0.52'}";
    }

    private ListView seriesList() throws Exception {
        api.bodies.put("get_series_list", "{status:true,data:[{id:'4',series_name:'Asia Cup'},{id:'9',series_name:'Ashes'}]}");
        Activity pointTable = Robolectric.buildActivity(Point_Table.class).setup().get();
        ListView list = pointTable.findViewById(R.id.PointTables_lv);
        FakeApi.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void seriesRowsShowAndTheLastSeriesIdIsSaved() throws Exception {
        ListView list = seriesList();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ashes", text(list.getAdapter().getView(1, null, list), R.id.statusOfTrophy_tv));
        // "9" is the id of the last series in the answer, read from the private preferences file
        // Category_id.
        assertEquals("9", list.getContext().getSharedPreferences("Category_id", Context.MODE_PRIVATE)
                .getString("category_id", null));
    }

    @Test
    public void tappingASeriesOpensItsGroups() throws Exception {
        ListView list = seriesList();
        // The click goes to the row's inner layout, which holds the listener.
        list.getAdapter().getView(0, null, list).findViewById(R.id.statusOfTrophy_rl).performClick();
        assertEquals(ChampionTrophy.class.getName(),
                shadowOf((Activity) list.getContext()).getNextStartedActivity().getComponent().getClassName());
        // The tapped series' id is handed over in a static field, not in the intent.
        assertEquals("4", ChampionTrophy.seriesCategoryId);
    }

    private ExpandableListView groups(String answer) throws Exception {
        // FakeApi keys on everything after "action=", so the series id sent as a further parameter
        // is part of the key. The answer only matches when id 4 is requested.
        api.bodies.put("get_point_list&seriesId=4", answer);
        // Set before the activity is built, so its request carries seriesId=4 and matches the body
        // above.
        ChampionTrophy.seriesCategoryId = "4";
        ExpandableListView groups = Robolectric.buildActivity(ChampionTrophy.class).setup().get().findViewById(R.id.group_lv);
        FakeApi.waitFor(() -> groups.getExpandableListAdapter() != null);
        return groups;
    }

    @Test
    public void eachGroupExpandsIntoItsTeamsStandings() throws Exception {
        ExpandableListView groups = groups("{status:true,data:[{id:'1',groupId:'4',group_name:'Group A',key:["
                + team("India", "4") + "," + team("Pakistan", "2") + "]},{id:'2',groupId:'4',group_name:'Group B',key:["
                + team("Sri Lanka", "6") + "]}]}");
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Group B", text(adapter.getGroupView(1, false, null, groups), android.R.id.text1));
        assertEquals(2, adapter.getChildrenCount(0));
        // Child 0 of group 1 is Sri Lanka; its numbers come from team's fixed total, wins and
        // loses.
        assertStandings(adapter.getChildView(1, 0, true, null, groups), "Sri Lanka", "3", "2", "1", "6", "+0.52");
    }

    @Test
    public void falseStatusGivesNoGroups() throws Exception {
        // A false status must still set an adapter, or groups would time out waiting for it.
        assertEquals(0, groups("{status:false}").getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void groupStandingsRowsBindTheirTeam() {
        ChampionGroupModel model = new ChampionGroupModel();
        model.setTeamsMod("India");
        model.setP_Mod("3");
        model.setW_Mod("2");
        model.setL_Mod("1");
        model.setpTS_Mod("4");
        model.setCup_Mod("+1.20");
        // Built but not set up: it only serves as a Context for inflating the row.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // ChampianGroup_Adapter2 binds ChampionGroupModel rows into the same six standings fields.
        View row = new ChampianGroup_Adapter2(activity, List.of(model)).getView(0, null, new ListView(activity));
        assertStandings(row, "India", "3", "2", "1", "4", "+1.20");
    }
}
