/*
 * Shows the per-season stats as a vertical list, read once from the local database when the view
 * is created and handed to StatsMainAdapter together with the activity context.
 */
package com.jalromex.cr7.whatsappstickers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.adapter.StatsMainAdapter;
import com.jalromex.cr7.whatsappstickers.model.StatsMain;
import com.jalromex.cr7.whatsappstickers.sqlite.DataBaseHelper;

import java.util.List;

public class FragmentStats extends Fragment {

    /**
     * Public and static so that other classes can read it without an instance.
     */
    public static String TAG = "Stats";
    private RecyclerView recyclerView;
    StatsMainAdapter adapter;
    private DataBaseHelper db;
    List<StatsMain> statsMainList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the Records layout, so the list is found under the id rv_records.
        return inflater.inflate(R.layout.fragment_records, container, false);
    }

    /**
     * Stats are loaded from SQLite on the main thread, as Records are, and the database is closed
     * before the adapter receives the list.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new helper is built each time the view is created, and getActivity() is used as its
        // context while the fragment is attached.
        db = new DataBaseHelper(getActivity());
        db.openDataBase();
        statsMainList = db.getStats();
        db.close();
        recyclerView = view.findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the list that was read above; rows are not reloaded later, so new
        // database rows show up only after the view is created again.
        adapter = new StatsMainAdapter(statsMainList, getActivity());
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip measuring itself again.
        recyclerView.setHasFixedSize(true);
    }
}
