/*
 * Robolectric tests that seed nodes of the Firebase tree, open screens, and assert what the lists,
 * dialogs and detail views show and what gets written back. Screens are opened either from
 * MainActivity or by building them directly. Each test starts from the empty tree and the UTC zone
 * that AppTestCase sets up. The helpers open a screen through its main-menu button, find a tab's
 * list, and build match maps with the fields the match rows read. The last test checks that each
 * reference class points at its own node.
 */
package com.jalromex.cr7.whatsappstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.jalromex.cr7.whatsappstickers.activity.MainActivity;
import com.jalromex.cr7.whatsappstickers.databaseRef.CR7Ref;
import com.jalromex.cr7.whatsappstickers.databaseRef.DbChangeRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.FeaturedRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.GoalOfTheDayRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.LatestClubStatsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.LatestInternationalStatsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.LatestStatsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.NewsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.RecentMatchesRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.SQLTableRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.StarsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.TiktokIDsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.UpcomingMatchesRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.VideosRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.WallPapersRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.WhatsppStatusPapersRef;
import com.jalromex.cr7.whatsappstickers.goalOfTheDay.GoalOfTheDayActivity;
import com.jalromex.cr7.whatsappstickers.matches.MatchesActivity;
import com.jalromex.cr7.whatsappstickers.matches.MatchesResultFrragment;
import com.jalromex.cr7.whatsappstickers.matches.PredictDialog;
import com.jalromex.cr7.whatsappstickers.matches.UpcomingMatchesFrragment;
import com.jalromex.cr7.whatsappstickers.news.NewsActivity;
import com.jalromex.cr7.whatsappstickers.news.NewsDetailsActivity;
import com.jalromex.cr7.whatsappstickers.video.VideoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDataTest extends AppTestCase {

    /**
     * Builds MainActivity, clicks the button, and builds the activity that the click started,
     * failing if it is not of the given type.
     */
    private static <T extends Activity> T openFromMain(int button, Class<T> type) {
        MainActivity main = startMainActivity();
        main.findViewById(button).performClick();
        return startNext(main, type);
    }

    private static RecyclerView matchesTab(MatchesActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are searched by class because both tabs use the same list id, rv_matches;
            // a tab missing from the added fragments fails the test.
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.rv_matches);
        }
        throw new AssertionError("no tab " + tab);
    }

    private static Map<String, Object> match(String key, String team, String date, long timestamp) {
        // Copied into a HashMap so that callers can add result fields or remove the date; the
        // image fields are empty strings.
        Map<String, Object> match = new HashMap<>(Map.of("key", key, "team1_name", "Al Nassr", "team2_name", team,
                "team1_image", "", "team2_image", "", "tournament", "Saudi Pro League", "date", date, "time", "20:00"));
        match.put("timestamp", timestamp);
        return match;
    }

    @Test
    public void upcomingMatchesShowTheFirstEightNotYetStarted() {
        // The past match has timestamp 1, below every other; m_i gets 100 - i, so m8 has 92 and m1
        // has 99.
        root().child("Upcoming_matches/past").setValue(match("past", "Al Fateh", "01-01-2020", 1));
        for (int i = 1; i <= 8; i++) {
            root().child("Upcoming_matches/m" + i).setValue(match("m" + i, "Team " + i, String.format("%02d-03-2030", i), 100 - i));
        }
        MatchesActivity activity = openFromMain(R.id.btn_matches, MatchesActivity.class);

        RecyclerView list = matchesTab(activity, UpcomingMatchesFrragment.class);
        // Nine entries are stored but seven rows are expected, from Team 8 (92) at row 0 to Team 2
        // (98) at row 6, so m1 and the past match are not shown.
        assertEquals(7, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Team 8", text(first, R.id.t2_name));
        assertEquals("Al Nassr", text(first, R.id.t1_name));
        assertEquals("Saudi Pro League", text(first, R.id.tournament));
        // The stored "08-03-2030" at "20:00" is expected as this text under the UTC default zone
        // set before the test.
        assertEquals("Mar 08   02:30 PM", text(first, R.id.date));
        assertEquals("Team 2", text(row(list, 6), R.id.t2_name));
    }

    @Test
    public void predictionIsWrittenForTheSignedInPlayerAndOverwritten() {
        root().child("Upcoming_matches/m1").setValue(match("m1", "Al Hilal", "14-03-2030", 1));
        MatchesActivity activity = openFromMain(R.id.btn_matches, MatchesActivity.class);
        RecyclerView list = matchesTab(activity, UpcomingMatchesFrragment.class);

        // Submitting twice, with 2 and then 3 goals, checks that the second prediction replaces
        // the first rather than adding a node.
        for (String goals : new String[]{"2", "3"}) {
            row(list, 0).findViewById(R.id.predict).performClick();
            idle();
            PredictDialog dialog = shownDialog(PredictDialog.class);
            ((EditText) dialog.findViewById(R.id.cr_goal)).setText(goals);
            ((EditText) dialog.findViewById(R.id.cr_assist)).setText("1");
            dialog.findViewById(R.id.submit).performClick();
            // Submit is expected to dismiss the dialog, so the next round opens a new one.
            assertFalse(dialog.isShowing());
        }

        DataSnapshot predictions = read(UpcomingMatchesRef.getInstance(activity).child("m1/predictions"));
        // Only one child is expected: predictions are keyed by user id, here local-account, so a
        // repeat submission writes to the same key.
        assertEquals(1, ((Map<?, ?>) predictions.getValue()).size());
        DataSnapshot prediction = predictions.child("local-account");
        // Goal and assist counts are stored as the typed strings, and the match key and user id
        // are copied into the prediction.
        assertEquals(Map.of("match_key", "m1", "user_id", "local-account", "cr_goal", "3", "cr_assist", "1"),
                prediction.getValue());
    }

    @Test
    public void matchResultsShowTheFiveLatestNewestFirst() {
        for (int i = 1; i <= 6; i++) {
            // Result r_i gets timestamp i, so r6 is the newest and r1 the oldest.
            Map<String, Object> result = match("r" + i, "Team " + i, String.format("%02d-03-2024", i), i);
            result.putAll(Map.of("team1_goal", "2", "team2_goal", "1", "cr_goal", 1, "cr_assist", 0, "cr_minute", 90, "cr_rating", 8.5));
            root().child("Recent_matches/r" + i).setValue(result);
        }
        MatchesActivity activity = openFromMain(R.id.btn_matches, MatchesActivity.class);

        RecyclerView list = matchesTab(activity, MatchesResultFrragment.class);
        // Six results give five rows, from Team 6 at row 0 to Team 2 at row 4, so the oldest, r1,
        // is dropped.
        assertEquals(5, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("Team 6", text(newest, R.id.t2_name));
        // The stored "06-03-2024" is expected as "Mar 06 2024", with no time, unlike the upcoming
        // list.
        assertEquals("Mar 06 2024", text(newest, R.id.date));
        assertEquals("2", text(newest, R.id.t1_score));
        assertEquals("1", text(newest, R.id.t2_score));
        // cr_goal, cr_minute and cr_rating are stored as numbers and are expected back as their
        // plain text, with 8.5 staying 8.5.
        assertEquals("1", text(newest, R.id.cr_goals));
        assertEquals("0", text(newest, R.id.cr_assist));
        assertEquals("90", text(newest, R.id.cr_minute));
        assertEquals("8.5", text(newest, R.id.cr_rating));
        assertEquals("Team 2", text(row(list, 4), R.id.t2_name));
    }

    @Test
    public void matchResultsWithAMissingOrUnreadableDateStillShow() {
        // r1 has no date key at all and r2 has a date that does not parse; both must still produce
        // a row.
        Map<String, Object> noDate = match("r1", "Team 1", "", 1);
        noDate.remove("date");
        root().child("Recent_matches/r1").setValue(noDate);
        root().child("Recent_matches/r2").setValue(match("r2", "Team 2", "TBC", 2));
        MatchesActivity activity = openFromMain(R.id.btn_matches, MatchesActivity.class);

        RecyclerView list = matchesTab(activity, MatchesResultFrragment.class);
        assertEquals(2, list.getAdapter().getItemCount());
        // r2 has the larger timestamp and comes first; its unparsed date is shown as stored, while
        // the missing one shows as empty text.
        assertEquals("TBC", text(row(list, 0), R.id.date));
        assertEquals("", text(row(list, 1), R.id.date));
    }

    private static void putNews(String key, long timeStamp, String title, String image1) {
        // Only image1 varies between calls; the other image fields are empty, and the details
        // screen is expected to hide those views.
        root().child("News/" + key).setValue(Map.of("timeStamp", timeStamp, "title", title, "body", "Body of " + title,
                "image_url", "", "image1", image1, "image2", "", "image3", "", "image4", "", "key", key));
    }

    @Test
    public void newsListOpensTheDetailsOfTheTappedNews() {
        long now = System.currentTimeMillis();
        putNews("a", now - 3 * 3600_000L, "Older", "");
        // Timestamps are in milliseconds: 3 * 3600_000 is three hours back and 600_000 is ten
        // minutes back, which the details screen is expected to show as "10 minutes ago".
        putNews("b", now - 600_000L, "Newer", "file:///android_asset/none.png");
        NewsActivity news = openFromMain(R.id.btn_news, NewsActivity.class);

        // The list is the only child of the content frame, and its adapter items are the titles,
        // newest first.
        ListView list = (ListView) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Newer", list.getAdapter().getItem(0));
        assertEquals("Older", list.getAdapter().getItem(1));
        // Clicking position 0 with a null view still reaches the item click listener, which opens
        // the newest entry.
        list.performItemClick(null, 0, 0);
        NewsDetailsActivity details = startNext(news, NewsDetailsActivity.class);

        assertEquals("Newer", text(details, R.id.title));
        assertEquals("Body of Newer", text(details, R.id.body));
        assertEquals("10 minutes ago", text(details, R.id.date));
        // image1 holds a URL and is shown, image2 is empty and hidden, and the progress bar is
        // expected gone once the details have loaded.
        assertEquals(View.VISIBLE, details.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.image2).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.progressbar).getVisibility());
        details.findViewById(R.id.back).performClick();
        // Without the notification extra, back is expected simply to finish this activity.
        assertTrue(details.isFinishing());
    }

    @Test
    public void newsWithAMissingKeyLeavesTheScreenBlankAndBackFromANotificationOpensTheList() {
        // Built directly, as a notification would open it, with a key that has no node in the
        // empty tree.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent(context(), NewsDetailsActivity.class).putExtra("key", "gone")
                        .putExtra("isFromNotification", true)).setup().get();
        idle();
        // With no node to read, the test expects the progress bar hidden and the title left empty.
        assertEquals(View.GONE, details.findViewById(R.id.progressbar).getVisibility());
        assertEquals("", text(details, R.id.title));
        // opened from a notification, back leads to the news list
        details.onBackPressed();
        assertEquals(NewsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goalOfTheDayPlaysTodaysVideo() {
        // The entry is keyed by today's day of the month, 1 to 31, read in the UTC default zone.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        root().child("goal_of_the_day/" + today).setValue(Map.of("title", "Bicycle kick", "body", "Against Juventus",
                "image_url", "", "video", "file:///sdcard/goal.mp4", "type", 1));
        GoalOfTheDayActivity goal = openFromMain(R.id.btn_goal_of_the_day, GoalOfTheDayActivity.class);

        assertEquals("Bicycle kick", text(goal, R.id.title));
        assertEquals("Against Juventus", text(goal, R.id.body));
        // Watch is expected visible because today's entry exists; in the next test, without an
        // entry, it stays INVISIBLE.
        assertEquals(View.VISIBLE, goal.findViewById(R.id.watch).getVisibility());
        goal.findViewById(R.id.watch).performClick();
        VideoViewActivity video = startNext(goal, VideoViewActivity.class);

        // VideoViewActivity sets a VideoView as its whole content, so the VideoView is the first
        // child of the content frame.
        VideoView videoView = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///sdcard/goal.mp4", shadowOf(videoView).getVideoURIString());
        // The goal screen is expected to request landscape; a missing orientation extra would also
        // give landscape, since its default of 0 is that constant.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
    }

    @Test
    public void goalOfTheDayWithoutAnEntryTodayKeepsWatchHidden() {
        // Built without MainActivity, so no button or intent is involved; the empty tree means
        // there is no entry for today.
        GoalOfTheDayActivity goal = Robolectric.buildActivity(GoalOfTheDayActivity.class).setup().get();
        idle();
        // INVISIBLE, not GONE: the button keeps its place in the layout while hidden.
        assertEquals(View.INVISIBLE, goal.findViewById(R.id.watch).getVisibility());
        assertEquals(View.GONE, goal.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void everyReferenceReadsItsOwnNode() {
        // Each path maps to the query expected to read it; the paths are distinct, so the map
        // holds all fifteen.
        Map<String, com.google.firebase.database.Query> refs = new HashMap<>();
        refs.put("CR7_REF", CR7Ref.getInstance(context()));
        refs.put("DB_Change", DbChangeRef.getInstance(context()));
        refs.put("featured", FeaturedRef.getInstance(context()));
        refs.put("goal_of_the_day", GoalOfTheDayRef.getInstance(context()));
        refs.put("latest_stat/0", LatestClubStatsRef.getInstance(context()));
        refs.put("latest_stat/1", LatestInternationalStatsRef.getInstance(context()));
        refs.put("News", NewsRef.getInstance(context()));
        refs.put("Recent_matches", RecentMatchesRef.getInstance(context()));
        refs.put("SQL_Tables", SQLTableRef.getInstance(context()));
        refs.put("stars/s1", StarsRef.getInstance(context(), "s1"));
        refs.put("tiktok_ids", TiktokIDsRef.getInstance(context()));
        refs.put("Upcoming_matches", UpcomingMatchesRef.getInstance(context()));
        refs.put("videos", VideosRef.getInstance(context()));
        refs.put("wallpapers", WallPapersRef.getInstance(context()));
        refs.put("whatsapp_status", WhatsppStatusPapersRef.getInstance(context()));
        for (String path : refs.keySet()) {
            // Every node is given its own path as its value, so a reference pointed at another
            // node would read back a different path or null.
            root().child(path).setValue(path);
        }
        for (Map.Entry<String, com.google.firebase.database.Query> ref : refs.entrySet()) {
            assertEquals(ref.getKey(), read(ref.getValue()).getValue());
        }
        // latest_stat now has children 0, 1 and 2, and LatestStatsRef reads the whole node, so
        // child 2 is "all" and child 0 is still the string written above.
        root().child("latest_stat/2").setValue("all");
        DataSnapshot latest = read(LatestStatsRef.getInstance(context()));
        assertEquals("all", latest.child("2").getValue());
        assertEquals("latest_stat/0", latest.child("0").getValue());
        // latest_stat/0 holds a plain string here, so its apps child reads as null.
        assertNull(read(LatestClubStatsRef.getInstance(context()).child("apps")).getValue());
    }
}
