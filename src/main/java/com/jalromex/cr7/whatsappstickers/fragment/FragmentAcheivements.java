/*
 * Lists achievements read from the local SQLite database in a vertical RecyclerView. Once the view
 * exists, onViewCreated runs mInitialisations, which opens DataBaseHelper, copies the rows out
 * through getAchievements, closes the helper, and hands the list to AchievementsMainAdapter. The
 * list is built once per view creation and is not refreshed afterwards by anything in this class.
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
import com.jalromex.cr7.whatsappstickers.adapter.AchievementsMainAdapter;
import com.jalromex.cr7.whatsappstickers.model.AcheivementMain;
import com.jalromex.cr7.whatsappstickers.sqlite.DataBaseHelper;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

import java.util.List;

public class FragmentAcheivements extends Fragment {

    public static String TAG = "Achievements";
    private RecyclerView recyclerView;
    int position;
    AchievementsMainAdapter adapter;
    private PrefManager prefManager;
    private DataBaseHelper db;
    List<AcheivementMain> acheivementMainList;
    BottomSheet bottomSheet;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acheivments, container, false);
        return view;
    }

    /**
     * Runs after onCreateView, so the rv_achievements view can be looked up in the inflated layout
     * here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitialisations(view);
        mGetDataFromFirebase();
    }

    private void mGetDataFromFirebase() {
    }

    private void mShowInRecylerView() {
    }

    /**
     * Reads the data synchronously before building the list, so the adapter starts with every
     * achievement the helper returned.
     */
    private void mInitialisations(View view) {
        db = new DataBaseHelper(getActivity());
        // The database must be opened before getAchievements and is closed right after; the
        // adapter is given only the returned list, not the helper.
        db.openDataBase();
        acheivementMainList = db.getAchievements();
        db.close();
        recyclerView = view.findViewById(R.id.rv_achievements);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AchievementsMainAdapter(acheivementMainList, getActivity());
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip resizing itself on updates.
        recyclerView.setHasFixedSize(true);
    }
}
