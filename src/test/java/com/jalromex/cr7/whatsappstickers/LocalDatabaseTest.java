/*
 * Robolectric tests of the screens that read the local SQLite database, and of the sync service
 * that updates that database from Firebase. Each screen test opens MainActivity and clicks a menu
 * button so that a fragment shows its list. It then reads rows through AppTestCase.row, including
 * rows of lists nested inside a row. The sync tests seed DB_Change and SQL_Tables nodes, run
 * GetNewDataFromFirbaseService directly, and check the stored sync timestamp and what the
 * achievements list shows.
 */
package com.jalromex.cr7.whatsappstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalromex.cr7.whatsappstickers.activity.MainActivity;
import com.jalromex.cr7.whatsappstickers.service.GetNewDataFromFirbaseService;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class LocalDatabaseTest extends AppTestCase {

    /** Opens one of MainActivity's fragments with its button and returns its list. */
    private static RecyclerView open(MainActivity activity, int button, int list) {
        // The click is expected to show a fragment; idle lets the fragment attach and bind before
        // the list is looked up by id.
        activity.findViewById(button).performClick();
        idle();
        return activity.findViewById(list);
    }

    @Test
    public void achievementsShowEachGroupWithItsEntries() throws InterruptedException {
        RecyclerView list = open(startMainActivity(), R.id.btn_achievements, R.id.rv_achievements);

        // Two groups are expected; the first group's title carries the "3X  " prefix, with two
        // spaces.
        assertEquals(2, list.getAdapter().getItemCount());
        View group = row(list, 0);
        assertEquals("3X  Ballon d'Or", text(group, R.id.main_title));
        RecyclerView entries = group.findViewById(R.id.rv_sub_achievements);
        View entry = row(entries, 0);
        assertEquals("2008", text(entry, R.id.title));
        assertEquals("Manchester United", text(entry, R.id.subtitle));
        ImageView image = entry.findViewById(R.id.image);
        // The image loads off the main thread, so idle alone may not see it. The loop sleeps 20 ms
        // and idles again, up to 50 times (about one second), before asserting.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void recordsGroupsToggleFromArrowTitleAndRow() {
        RecyclerView list = open(startMainActivity(), R.id.btn_records, R.id.rv_records);

        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("UEFA Champions League", text(first, R.id.main_title));
        // At first only the first group is expanded; rows 1 and 2 start collapsed.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rv_records).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.rv_records).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.rv_records).getVisibility());

        // The arrow, the title and the whole row each toggle the group, so three clicks take row 1
        // from collapsed to expanded, collapsed, then expanded again.
        for (int toggle : new int[]{R.id.view_more, R.id.main_title, R.id.root}) {
            boolean wasVisible = second.findViewById(R.id.rv_records).getVisibility() == View.VISIBLE;
            second.findViewById(toggle).performClick();
            idle();
            assertEquals(wasVisible ? View.GONE : View.VISIBLE, second.findViewById(R.id.rv_records).getVisibility());
            // The arrow turns to 180 degrees when the group opens and back to 0 when it closes.
            assertEquals(wasVisible ? 0f : 180f, second.findViewById(R.id.view_more).getRotation(), 0f);
        }
        // expanded, collapsed, expanded again: the state survives rebinding
        assertEquals("Most goals in men's international football",
                text(row(second.findViewById(R.id.rv_records), 0), R.id.title));
        list.getAdapter().notifyDataSetChanged();
        idle();
        // After a full rebind both open groups are still open, so the expanded state is not reset
        // by rebinding.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rv_records).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rv_records).getVisibility());
    }

    @Test
    public void statsSeasonsExpandToTheirLines() {
        RecyclerView list = open(startMainActivity(), R.id.btn_stats, R.id.rv_records);

        // Stats reuse the rv_records id; each of the two seasons starts collapsed, with its column
        // header hidden until opened.
        assertEquals(2, list.getAdapter().getItemCount());
        View season = row(list, 0);
        assertEquals("2014-15", text(season, R.id.main_title));
        assertEquals(View.GONE, season.findViewById(R.id.head).getVisibility());
        assertEquals(View.GONE, season.findViewById(R.id.rv_records).getVisibility());

        season.findViewById(R.id.view_more).performClick();
        idle();
        assertEquals(View.VISIBLE, season.findViewById(R.id.head).getVisibility());
        View line = row(season.findViewById(R.id.rv_records), 0);
        assertEquals("La Liga", text(line, R.id.title));
        assertEquals("48", text(line, R.id.goals));
        assertEquals("16", text(line, R.id.assists));
        assertEquals("35", text(line, R.id.apps));
    }

    @Test
    public void timelineEntriesAfterTheFirstOfABlockHaveATopMargin() {
        RecyclerView list = open(startMainActivity(), R.id.btn_timeline, R.id.rv_records);

        RecyclerView block = row(list, 0).findViewById(R.id.rv_sub);
        assertEquals(2, block.getAdapter().getItemCount());
        assertEquals("Manchester United", text(row(block, 0), R.id.main_title));
        assertEquals("Joins from Sporting CP for 12.24m euros", text(row(block, 0), R.id.tv_subtitle));
        // Top margins are read from the layout params: 0 for the first entry of a block and 20 for
        // the next one.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row(block, 0).getLayoutParams()).topMargin);
        assertEquals(20, ((ViewGroup.MarginLayoutParams) row(block, 1).getLayoutParams()).topMargin);

        // Rebinding row 0 with a payload must leave both margins as they were, so binding neither
        // accumulates nor swaps the margins.
        block.getAdapter().notifyItemChanged(0, "rebind");
        idle();
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row(block, 0).getLayoutParams()).topMargin);
        assertEquals(20, ((ViewGroup.MarginLayoutParams) row(block, 1).getLayoutParams()).topMargin);
    }

    @Test
    public void syncServiceWritesNewAchievementsThatTheScreenThenShows() {
        MainActivity activity = startMainActivity();
        // The service is built with the same intent that MainActivity sent on start.
        Intent service = shadowOf(activity).getNextStartedService();
        // The change marker and the achievement row share the same two keys under DB_Change and
        // SQL_Tables; the row has id 1 and one sub entry.
        root().child("DB_Change/1700000000000/1700000000500/0").setValue("1");
        root().child("SQL_Tables/1700000000000/1700000000500/1").setValue(Map.of(
                "id", 1, "title", "Ballon d'Or winner", "image_type", 1, "image", "ballon_dor",
                "sublist", Map.of("a", Map.of("id", 1, "achievement_main_id", 1, "image_type", 1,
                        "imag", "man_utd", "title", "2008", "subtitle", "Manchester United"))));

        // Runs create and then startCommand, as the system would; idle then lets the Firebase
        // reads and the database writes complete.
        Robolectric.buildService(GetNewDataFromFirbaseService.class, service).create().startCommand(0, 1);
        idle();

        // The stored timestamp moves to the inner key of the applied change.
        assertEquals("1700000000500", new PrefManager(activity).getDbTimeStamp());
        RecyclerView list = open(activity, R.id.btn_achievements, R.id.rv_achievements);
        assertEquals("3X  Ballon d'Or winner", text(row(list, 0), R.id.main_title));
    }

    @Test
    public void syncSkipsGroupsAndTimestampsThatAreNotNewer() {
        MainActivity activity = startMainActivity();
        // The saved timestamp ends in 500. The first group's key equals it, and the second group's
        // inner key ends in 400, which is below it, so neither change is expected to apply.
        new PrefManager(activity).setDbTimeStamp("1700000000500");
        root().child("DB_Change/1700000000500/1700000000600/0").setValue("1");
        root().child("DB_Change/1700000000600/1700000000400/0").setValue("1");
        Map<String, Object> achievement = Map.of("id", 3, "title", "Golden Boot", "image_type", 1, "image", "ballon_dor");
        root().child("SQL_Tables/1700000000500/1700000000600/1").setValue(achievement);
        root().child("SQL_Tables/1700000000600/1700000000400/1").setValue(achievement);

        Robolectric.buildService(GetNewDataFromFirbaseService.class).create().startCommand(0, 1);
        idle();

        RecyclerView list = open(activity, R.id.btn_achievements, R.id.rv_achievements);
        // The list still shows the two original groups, and the saved timestamp is unchanged.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1700000000500", new PrefManager(activity).getDbTimeStamp());
    }

    @Test
    public void timestampsCompareAsNumbersAndUnknownDrawablesHaveNoId() {
        // Compared as longs, not strings: "1700000000001" sorts before "999" as text but is far
        // larger as a number, and equal values are not new.
        assertTrue(Utilss.isTimestampNew("1700000000001", "999"));
        assertFalse(Utilss.isTimestampNew("999", "999"));
        assertEquals(R.drawable.shield, Utilss.getResId("shield", R.drawable.class));
        // An unknown field name makes getDeclaredField throw, which getResId turns into -1.
        assertEquals(-1, Utilss.getResId("no_such_image", R.drawable.class));
    }
}
