/*
 * Copies new records from the Realtime Database into the local SQLite database, as a started
 * service that cannot be bound. Each start reads the change index at DbChangeRef once and walks
 * two levels of timestamp keys, keeping those that Utilss.isTimestampNew accepts against the
 * timestamp saved in PrefManager. For each accepted inner key, it gathers the table ids stored
 * under it into the shared tables list. It then reads each table's node from SQLTableRef under
 * parent/timestamp/tableId. The SQLite database opened in onCreate stays open for these callbacks
 * until onDestroy closes it.
 */
package com.jalromex.cr7.whatsappstickers.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.databaseRef.DbChangeRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.SQLTableRef;
import com.jalromex.cr7.whatsappstickers.model.AcheivementMain;
import com.jalromex.cr7.whatsappstickers.model.AchievementSub;
import com.jalromex.cr7.whatsappstickers.sqlite.DataBaseHelper;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.util.ArrayList;
import java.util.List;

public class GetNewDataFromFirbaseService extends Service {

    /**
     * Opened once in onCreate and shared by every Firebase callback; closed in onDestroy.
     */
    private DataBaseHelper db;
    private Context context;
    private PrefManager prefManager;
    /**
     * getTables rebuilds this list, and mGetNewData reads it in the same synchronous call, so each
     * loop only sees the ids of the key being processed before the next getTables replaces it.
     */
    private ArrayList<String> tables;

    @Override
    public void onCreate() {
        super.onCreate();
        prefManager = PrefManager.getInstance(this);
        db = new DataBaseHelper(this);
        db.openDataBase();
        context = this;

        Log.e("servicetesr","oncreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mCheckDatabaseChangeInFirebase();
        Log.e("servicetesr","onstartcommand");
        // START_STICKY asks the system to recreate the service after it is killed; each start runs
        // another full check.
        return START_STICKY;
    }

    private void mCheckDatabaseChangeInFirebase() {
        DbChangeRef.getInstance(GetNewDataFromFirbaseService.this)
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot iterator : dataSnapshot.getChildren()) {
                    String key = iterator.getKey();
                    // When no timestamp is saved it becomes "0", so a first run compares every key
                    // against zero.
                    String timestamp = prefManager.getDbTimeStamp();
                    if (timestamp == null)
                        timestamp = "0";
                    if (Utilss.isTimestampNew(key, timestamp)) {
                        getInnerSnapshots(key,iterator);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("abcd", "Failed to read value.", databaseError.toException());
            }
        });
    }

    private void getInnerSnapshots(final String parent,DataSnapshot dataSnapshot) {
        // The second level applies the same test to its own child keys and passes the first-level
        // key on as parent, which becomes the first segment of the table path.
        for (DataSnapshot iterator : dataSnapshot.getChildren()) {
            String key = iterator.getKey();
            String timestamp = prefManager.getDbTimeStamp();
            if (timestamp == null)
                timestamp = "0";
            if (Utilss.isTimestampNew(key, timestamp)) {
                getTables(parent,iterator);
            }
        }
    }

    private void getTables(final String parent, DataSnapshot dataSnapshot) {
        tables = new ArrayList<>();
        for (DataSnapshot iterator : dataSnapshot.getChildren()) {
            // Each child's value, as a string, is a table id that becomes the last path segment in
            // mGetNewData.
            tables.add(iterator.getValue().toString());
        }
        if (!tables.isEmpty()){
            mGetNewData(parent,dataSnapshot.getKey());
        }
    }

    private void mGetNewData(final String parent,String timestamp) {
        for (final String tableId : tables) {
            SQLTableRef.getInstance(GetNewDataFromFirbaseService.this)
                    .child(parent).child(timestamp)
                    .child(tableId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Only table id "1" is parsed and inserted; reads of other ids still update
                    // the saved timestamp.
                    if (tableId.equals("1")){
                        AcheivementMain acheivementMain = dataSnapshot.getValue(AcheivementMain.class);
                        if (acheivementMain != null) {
                            acheivementMain.setSubList(getSubList(dataSnapshot));
                            db.insertIntoAchievementMainTable(acheivementMain);
                        }
                    }
                    // Each completed read stores the timestamp it was read under as the new saved
                    // timestamp, so callbacks finishing out of order decide which value remains.
                    prefManager.setDbTimeStamp(timestamp);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.w("abcd", "Failed to read value.", databaseError.toException());
                }
            });
        }
    }

    /**
     * Converts every child under "sublist" into an AchievementSub; when there is no sublist node,
     * the result is an empty list.
     */
    private List<AchievementSub> getSubList(DataSnapshot dataSnapshot) {
        List<AchievementSub> list = new ArrayList<>();
        for (DataSnapshot iterator : dataSnapshot.child("sublist").getChildren()){
            list.add(iterator.getValue(AchievementSub.class));
        }
        return list;
    }

    @Override
    public void onDestroy() {
        Log.e("servicetesr","Ondestroy");
        db.close();
        super.onDestroy();
    }
}
