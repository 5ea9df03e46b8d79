/*
 * Robolectric tests of what MainActivity does on start. It loads the latest club and international
 * stats from Firebase and starts the sync service. It copies the local database file, and copies
 * it again only when the stored version is older. It shows a login dialog until the user signs in.
 * Several tests start MainActivity more than once, and ShadowDialog.reset clears the dialogs
 * recorded by earlier starts.
 */
package com.jalromex.cr7.whatsappstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.jalromex.cr7.whatsappstickers.activity.MainActivity;
import com.jalromex.cr7.whatsappstickers.progressdialog.WorkingProgressDialog;
import com.jalromex.cr7.whatsappstickers.service.GetNewDataFromFirbaseService;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsAndShowsBiographyStatsFromFirebase() {
        root().child("latest_stat/0").setValue(Map.of("apps", 1038, "goals", 738));
        // Club stats are stored as numbers and international stats as strings; both are expected
        // as the same plain text.
        root().child("latest_stat/1").setValue(Map.of("apps", "221", "goals", "143"));

        MainActivity activity = startMainActivity();

        assertEquals("1038", text(activity, R.id.club_apps));
        assertEquals("738", text(activity, R.id.club_goals));
        assertEquals("221", text(activity, R.id.int_apps));
        assertEquals("143", text(activity, R.id.int_goals));
        // The progress dialog is expected to be gone once the stats arrive.
        assertNull(shownDialog(WorkingProgressDialog.class));
        assertEquals(GetNewDataFromFirbaseService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void biographyWithoutClubStatsOrNetworkShowsNoStats() {
        // With latest_stat/0 absent, the stats fields stay empty and no progress dialog remains.
        MainActivity activity = startMainActivity();
        assertEquals("", text(activity, R.id.club_apps));
        assertNull(shownDialog(WorkingProgressDialog.class));

        root().child("latest_stat/0").setValue(Map.of("apps", 1038, "goals", 738));
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Utilss.isNetworkConnected return false, so the second start
        // shows a toast and leaves the stats empty even though data now exists.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowDialog.reset();
        activity = startMainActivity();
        assertEquals("Connect to Internet for latest details", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.club_apps));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof WorkingProgressDialog));
    }

    @Test
    public void firstStartCopiesTheDatabaseAndOnlyAnOlderVersionIsCopiedAgain() {
        MainActivity activity = startMainActivity();
        File file = new File(activity.getFilesDir(), "databases7/cr7updates.db");
        assertTrue(file.exists());
        PrefManager prefManager = new PrefManager(activity);
        // The first start stores version 4; the rows deleted below show whether a later start
        // copies the file again.
        assertEquals(4, prefManager.getDbVersion());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DELETE FROM Records_Sub_Table");
        db.close();

        startMainActivity();
        // With the same stored version the file is not copied again, so the table stays empty.
        assertEquals(0, count(file, "Records_Sub_Table"));

        prefManager.setDbVersion(3);
        startMainActivity();
        // Stored version 3 is below 4, so the file is copied again, restoring the five rows, and
        // the version is set back to 4.
        assertEquals(5, count(file, "Records_Sub_Table"));
        assertEquals(4, prefManager.getDbVersion());
    }

    private static long count(File file, String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // Closing in finally releases the handle even if the count throws.
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    @Test
    public void loginDialogShowsUntilTheUserSignsIn() {
        MainActivity activity = startMainActivity();
        Dialog dialog = loginDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.sign_in_button).performClick();
        assertTrue(new PrefManager(activity).isLoggedIn());

        // reset forgets the dialogs of the first start, so loginDialog sees only those of the
        // second start.
        ShadowDialog.reset();
        startMainActivity();
        assertNull(loginDialog());
    }

    private static Dialog loginDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The login dialog is found by its sign-in button rather than by its class.
            if (dialog.isShowing() && dialog.findViewById(R.id.sign_in_button) != null) return dialog;
        }
        return null;
    }
}
