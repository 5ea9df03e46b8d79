/*
 * Base class for the Robolectric tests. Before each test it fixes the default time zone to UTC and
 * clears the Firebase tree, and after each test it tears Glide down. The helpers that start
 * activities, scroll lists or read queries call idle() before returning, so that listeners, layout
 * and posted work have run before the caller asserts.
 */
package com.jalromex.cr7.whatsappstickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TimeZone;

/** What every test here shares: an empty Firebase stand-in, UTC, and a way to let callbacks run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void emptyDatabase() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Writing null at the root removes every node, so each test starts from an empty tree and
        // sees only what it writes itself.
        root().setValue(null);
    }

    @After
    public void releaseGlide() {
        // Releases Glide's singleton so that the next test builds a fresh one.
        Glide.tearDown();
    }

    protected static DatabaseReference root() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /** Runs what is posted to the main looper, and animations, until nothing is left. */
    protected static void idle() {
        // Advances the looper clock by one second and runs each task that falls due within it;
        // work still running on a background thread is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static MainActivity startMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Builds the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the last started intent targets a different class; when nothing was
        // started, the intent is null and getComponent throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at that position of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling and then idling lays the row out; without that,
        // findViewHolderForAdapterPosition returns null for an off-screen position and itemView
        // throws.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog of that type in the recorded list, or null when
            // none of that type is showing.
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    protected static DataSnapshot read(Query query) {
        // A one-element array lets the anonymous listener hand its snapshot back; the result stays
        // null if the read is cancelled or does not arrive within idle().
        DataSnapshot[] result = new DataSnapshot[1];
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return result[0];
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
