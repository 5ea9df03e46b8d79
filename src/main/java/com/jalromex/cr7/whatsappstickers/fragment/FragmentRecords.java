/*
 * Shows records from the local SQLite database in a vertical RecyclerView. After the view is
 * created, mInitialisations opens DataBaseHelper, reads the rows through getRecords, closes the
 * helper and passes the list to RecordsMainAdapter. The list is loaded once per view creation and
 * is not refreshed afterwards by anything in this class.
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
import com.jalromex.cr7.whatsappstickers.adapter.RecordsMainAdapter;
import com.jalromex.cr7.whatsappstickers.model.RecordsMain;
import com.jalromex.cr7.whatsappstickers.sqlite.DataBaseHelper;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

import java.util.List;

public class FragmentRecords extends Fragment {

    public static String TAG = "Records";
    private RecyclerView recyclerView;
    int position;
    RecordsMainAdapter adapter;
    private PrefManager prefManager;
    private DataBaseHelper db;
    List<RecordsMain> recordsMainList;
    BottomSheet bottomSheet;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        return view;
    }

    /**
     * Builds the list once the layout exists, since rv_records is looked up from the inflated
     * view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitialisations(view);
    }

    private void mGetDataFromFirebase() {
    }

    private void mShowInRecylerView() {
    }

    /**
     * Loads the records synchronously before wiring the RecyclerView, so the adapter starts with
     * every row the helper returned.
     */
    private void mInitialisations(View view) {
        db = new DataBaseHelper(getActivity());
        // The database must be opened before getRecords and is closed right after; the adapter is
        // given only the returned list, not the helper.
        db.openDataBase();
        recordsMainList = db.getRecords();
        db.close();
        recyclerView = view.findViewById(R.id.rv_records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordsMainAdapter(recordsMainList, getActivity());
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip resizing itself on updates.
        recyclerView.setHasFixedSize(true);
    }
}
