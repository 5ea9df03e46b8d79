/*
 * Ships a prebuilt SQLite file from the app assets, copies it into a private directory and reads
 * its main and sub tables into model objects for the screens. createDataBase must run first, so
 * that the file exists and matches the stored version, and openDataBase must run next. That second
 * call sets the shared db handle, which every query and insert uses. Each public getter reads one
 * main table and runs one sub-table query per main row. Only achievements can be written back,
 * each main row being followed by its sub rows. close releases the copied database and then the
 * helper's own one.
 */
package com.jalromex.cr7.whatsappstickers.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalromex.cr7.whatsappstickers.model.AcheivementMain;
import com.jalromex.cr7.whatsappstickers.model.AchievementSub;
import com.jalromex.cr7.whatsappstickers.model.RecordsMain;
import com.jalromex.cr7.whatsappstickers.model.RecordsSub;
import com.jalromex.cr7.whatsappstickers.model.StatsMain;
import com.jalromex.cr7.whatsappstickers.model.StatsSub;
import com.jalromex.cr7.whatsappstickers.model.TimelineMain;
import com.jalromex.cr7.whatsappstickers.model.TimelineSub;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Log tag built from the simple class name.
     */
    public static final String TAG = DataBaseHelper.class.getSimpleName();

    // Directory under the app's files dir that holds the copied database.
    private String DB_PATH;

    /**
     * Serves three roles: the asset to copy, the file name inside DB_PATH and the name passed to
     * SQLiteOpenHelper.
     */
    static String DB_NAME = "cr7updates.db";

    /**
     * Full path of the copied file, equal to DB_PATH + DB_NAME; checkDataBase opens it to test
     * whether a copy is needed.
     */
    String outFileName = "";

    /**
     * Handle to the copied file, null until openDataBase runs; every getter and insert
     * dereferences it, so those calls must come after openDataBase.
     */
    private SQLiteDatabase db;

    private final Context myContext;


    public static int flag = 0;  // db flag

    private final String TABLE_ACHIEVEMENT_MAIN = "Achievement_Main_Table";
    private final String TABLE_TIMELINE_MAIN = "TimeLine_Main_Table";
    private final String TABLE_Records_MAIN = "Records_Main_Table";
    private final String TABLE_Stats_MAIN = "Stats_Main_Table";
    private final String TABLE_ACHIEVEMENT_SUB = "Achievement_Sub_Table";
    private final String TABLE_TIMELINE_SUB = "timeLine_Sub_Table";
    private final String TABLE_Records_SUB = "Records_Sub_Table";
    private final String TABLE_Stats_SUB = "Stats_Sub_Table";


    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context
     */
    public DataBaseHelper(Context context) {
        // Version 1 with no cursor factory; onCreate and onUpgrade are empty, so schema and
        // content come only from the copied asset.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        ContextWrapper cw = new ContextWrapper(context);

        DB_PATH = cw.getFilesDir().getAbsolutePath() + "/databases7/";

        Log.e(TAG, "DataBaseHelper: DB_PATH " + DB_PATH);

        outFileName = DB_PATH + DB_NAME;

        File f = new File(DB_PATH);

        Log.e(TAG, "DataBaseHelper: " + f.exists());
        // FileOutputStream in copyDataBase cannot create a file in a missing directory, so the
        // folder is made here. mkdir creates only this last level, and its return value is
        // ignored.
        if (!f.exists()) {
            f.mkdir();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    /**
     * Rows come back in ascending id order, and each one gets its sub list from a separate query,
     * so N main rows cost N+1 queries. An empty table gives an empty list.
     */
    public List<AcheivementMain> getAchievements() {
        String selectQuery = "SELECT  * FROM Achievement_Main_Table ORDER BY id";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<AcheivementMain> mMainAchievementList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AcheivementMain mainAchModel = new AcheivementMain();
                mainAchModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                mainAchModel.setImage_type(cursor.getInt(cursor.getColumnIndex("image_type")));
                mainAchModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mainAchModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
                // Runs while the outer cursor is still open. It uses the id already read into the
                // model, so the sub rows are matched on achievement_main_id.
                mainAchModel.setSubList(getSubAchievementList(mainAchModel.getId()));
                mMainAchievementList.add(mainAchModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMainAchievementList;
    }

    /**
     * Sub tables key their rows by "_id" while main tables use "id"; the main id is bound as a
     * string argument to the placeholder rather than concatenated into the SQL.
     */
    private List<AchievementSub> getSubAchievementList(int AcheivementMainId) {
        String selectQuery = "SELECT  * FROM " + TABLE_ACHIEVEMENT_SUB + " WHERE " +
                "achievement_main_id" + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(AcheivementMainId)});
        List<AchievementSub> subAchievementList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AchievementSub SubModel = new AchievementSub();
                SubModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                SubModel.setAchievement_main_id(cursor.getInt(cursor.getColumnIndex("achievement_main_id")));
                SubModel.setImage_type(cursor.getInt(cursor.getColumnIndex("image_type")));
                SubModel.setImag(cursor.getString(cursor.getColumnIndex("image")));
                SubModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                SubModel.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
                subAchievementList.add(SubModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subAchievementList;
    }

    /**
     * There is no ORDER BY, so the list keeps whatever order SQLite returns. Each record carries
     * its own sub list, fetched by id.
     */
    public List<RecordsMain> getRecords() {
        String selectQuery = "SELECT  * FROM Records_Main_Table";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<RecordsMain> mMainRecordsList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                RecordsMain mainRecordsMOdel;
                // Only the row whose id is 1 is built with true as the last argument. For ids 1, 2
                // and 3 the flags come out true, false, false.
                if (cursor.getInt(cursor.getColumnIndex("id")) == 1) {
                    mainRecordsMOdel = new RecordsMain(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("title")),
                            getSubRecordsList(cursor.getInt(cursor.getColumnIndex("id"))), true);
                } else {
                    mainRecordsMOdel = new RecordsMain(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("title")),
                            getSubRecordsList(cursor.getInt(cursor.getColumnIndex("id"))), false);
                }
                mMainRecordsList.add(mainRecordsMOdel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMainRecordsList;
    }

    /**
     * Returns an empty list when no sub row has record_main_id equal to the given id.
     */
    private List<RecordsSub> getSubRecordsList(int recordMainId) {
        String selectQuery = "SELECT  * FROM " + TABLE_Records_SUB + " WHERE " +
                "record_main_id" + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(recordMainId)});
        List<RecordsSub> subRecordsList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                RecordsSub subRecordsMOdel = new RecordsSub(
                        cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getInt(cursor.getColumnIndex("record_main_id")),
                        cursor.getString(cursor.getColumnIndex("title")));
                subRecordsList.add(subRecordsMOdel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subRecordsList;
    }

    public List<StatsMain> getStats() {
        String selectQuery = "SELECT  * FROM Stats_Main_Table";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<StatsMain> mMainStatsList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Each stats entry uses the season column as its label. Both branches below pass
                // false as the last argument, so the flag is false whatever the id.
                StatsMain statsMainModel;
                if (cursor.getInt(cursor.getColumnIndex("id")) == 1) {
                    statsMainModel = new StatsMain(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("season")),
                            getSubStatsList(cursor.getInt(cursor.getColumnIndex("id"))), false);
                } else {
                    statsMainModel = new StatsMain(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("season")),
                            getSubStatsList(cursor.getInt(cursor.getColumnIndex("id"))), false);
                }
                mMainStatsList.add(statsMainModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMainStatsList;
    }

    /**
     * Each sub row carries three integer counts (goals, assists, apps) next to its title, read by
     * column name.
     */
    private List<StatsSub> getSubStatsList(int statsMainId) {
        String selectQuery = "SELECT  * FROM " + TABLE_Stats_SUB + " WHERE " +
                "stats_main_id" + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(statsMainId)});
        List<StatsSub> subStatsList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                StatsSub subStatsModel = new StatsSub(
                        cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getInt(cursor.getColumnIndex("stats_main_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getInt(cursor.getColumnIndex("goals")),
                        cursor.getInt(cursor.getColumnIndex("assists")),
                        cursor.getInt(cursor.getColumnIndex("apps")));
                subStatsList.add(subStatsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subStatsList;
    }

    /**
     * Year is read as a string, not a number. The result has no ORDER BY and keeps whatever order
     * SQLite returns.
     */
    public List<TimelineMain> getTimeline() {
        String selectQuery = "SELECT  * FROM TimeLine_Main_Table";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<TimelineMain> mMainTimelineList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                TimelineMain mainTimelineMOdel = new TimelineMain();
                mainTimelineMOdel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                mainTimelineMOdel.setYear(cursor.getString(cursor.getColumnIndex("year")));
                mainTimelineMOdel.setSubList(getSubTimelineList(mainTimelineMOdel.getId()));
                mMainTimelineList.add(mainTimelineMOdel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mMainTimelineList;
    }

    /**
     * Same column layout as the achievement sub table, matched here on timeline_main_id.
     */
    private List<TimelineSub> getSubTimelineList(int TimelineMainId) {
        String selectQuery = "SELECT  * FROM " + TABLE_TIMELINE_SUB + " WHERE " +
                "timeline_main_id" + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TimelineMainId)});
        List<TimelineSub> subTimelineList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                TimelineSub SubModel = new TimelineSub();
                SubModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                SubModel.setTimeline_main_id(cursor.getInt(cursor.getColumnIndex("timeline_main_id")));
                SubModel.setImage_type(cursor.getInt(cursor.getColumnIndex("image_type")));
                SubModel.setImag(cursor.getString(cursor.getColumnIndex("image")));
                SubModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                SubModel.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
                subTimelineList.add(SubModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subTimelineList;
    }

    /**
     * CONFLICT_REPLACE turns the insert into an upsert: a row with the same key is deleted and the
     * new values are written. The returned row id (or -1 on failure) is only logged.
     */
    public void insertIntoAchievementMainTable(AcheivementMain mainModel) {
        ContentValues values = new ContentValues();
        values.put("id", mainModel.getId());
        values.put("title", mainModel.getTitle());
        values.put("image_type", mainModel.getImage_type());
        values.put("image", mainModel.getImage());
        Long id = this.db.insertWithOnConflict(TABLE_ACHIEVEMENT_MAIN, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("dbtest1", id + "");
        // Sub rows are stored with their own achievement_main_id, not with mainModel's id, so the
        // caller must set that link on each one. getSubList must not be null.
        for (AchievementSub s : mainModel.getSubList()) {
            insertIntoAchievementSubTable(s);
        }
    }

    /**
     * Uses the same replace-on-conflict rule as the main insert, so saving the same sub row again
     * overwrites it instead of adding a second one.
     */
    private void insertIntoAchievementSubTable(AchievementSub model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.getId());
        values.put("achievement_main_id", model.getAchievement_main_id());
        values.put("image_type", model.getImage_type());
        values.put("image", model.getImag());
        values.put("title", model.getTitle());
        values.put("subtitle", model.getSubtitle());
        Long id = this.db.insertWithOnConflict(TABLE_ACHIEVEMENT_SUB, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("dbtest2", id + "");
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase(PrefManager prefManager) throws IOException {
        // False means the file at outFileName could not be opened read-write.
        boolean dbExist = checkDataBase(prefManager);
        if (!dbExist) {
            // Opens or creates the helper-managed database before the copy; later queries go
            // through the db handle opened from DB_PATH by openDataBase.
            this.getReadableDatabase();
            try {
                copyDataBase(prefManager);
            } catch (IOException e) {
                // The IOException is turned into an unchecked Error, so callers catching
                // IOException or Exception will not intercept a failed copy.
                throw new Error("Error copying database");
            }
        } else if (prefManager.getDbVersion() < 4) {
            this.getReadableDatabase();
            try {
                copyDataBase(prefManager);
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }


    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(PrefManager prefManager) {
        SQLiteDatabase checkDB = null;
        try {
            // Opening read-write fails with SQLiteException when the file is missing or
            // unreadable, and that failure is what signals a copy is needed.
            checkDB = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            try {
                // A failed copy here is only printed, not rethrown, and the method still returns
                // false.
                copyDataBase(prefManager);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (checkDB != null) {
            // The handle is closed at once; it only tests whether the file can be opened.
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring ByteStream.
     */
    private void copyDataBase(PrefManager prefManager) throws IOException {
        Log.i("Database", "New database is being copied to device!");
        // Copies in 1 KB chunks. read returns -1 at end of stream, so the loop ends there, and a
        // chunk is written only with its real length.
        byte[] buffer = new byte[1024];
        OutputStream myOutput = null;
        int length;
        InputStream myInput = null;
        try {
            myInput = myContext.getAssets().open(DB_NAME);
            // Overwrites any existing file at this path, so rows written to the copy earlier are
            // replaced by the asset's contents.
            myOutput = new FileOutputStream(DB_PATH + DB_NAME);
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            myOutput.flush();
            myInput.close();
            Log.i("Database", "New database has been copied to device!");
            // Reached only after the whole stream has been copied; if an IOException occurs first,
            // the stored version stays unchanged and the copy is tried again next time.
            prefManager.setDbVersion(4);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closes both streams even when the copy fails. Streams already closed above are
            // closed a second time, which FileOutputStream permits.
            if (myInput != null) myInput.close();
            if (myOutput != null) myOutput.close();
        }
    }

    /**
     * Open the database, so we can query it
     */
    public void openDataBase() throws SQLException {
        // Opens the copied file read-write. It throws if the file is missing, so createDataBase
        // has to run first.
        db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        Log.e(TAG, "openDataBase: Open " + db.isOpen());
    }

    @Override
    public synchronized void close() {
        // db is still null if openDataBase was never called, hence the check. The copied handle is
        // closed here, and super.close then closes any database the helper itself opened.
        if (db != null) {
            db.close();
        }
        super.close();
    }
}
