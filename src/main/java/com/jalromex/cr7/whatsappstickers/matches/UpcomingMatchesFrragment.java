/*
 * Shows the next upcoming matches. When the view is created, it sets up an empty list shared with
 * UpcomingMatchesAdapter and, if the device is online, reads the matches once from the database.
 * Each record's date and time are parsed and records that have already started are dropped. The
 * rest get a display time in the device's zone before the adapter is told to redraw.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.databaseRef.UpcomingMatchesRef;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UpcomingMatchesFrragment extends Fragment {

    RecyclerView recyclerView;
    ArrayList<MatchModel> matchModelArrayList;
    ProgressBar progressBar;
    UpcomingMatchesAdapter adapter;
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_upcoming_matches, container, false);
        progressBar = view.findViewById(R.id.progressbar);
        recyclerView = view.findViewById(R.id.rv_matches);
        // This same list instance is handed to the adapter; fetchMAtches appends to it rather than
        // replacing it.
        matchModelArrayList = new ArrayList<>();
        prefManager = new PrefManager(getActivity());
        // getActivity() is passed as the adapter's context, which meets the adapter's need for an
        // Activity.
        adapter = new UpcomingMatchesAdapter(matchModelArrayList, getActivity(), prefManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // With no connection nothing is fetched, and the list stays empty until the view is
        // created again.
        if (Utilss.isNetworkConnected(getActivity()))
            fetchMAtches();
        else
            Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_LONG).show();
        return view;
    }

    private void fetchMAtches() {
        // Captured once before the query, so every match is compared with the moment the fetch
        // began.
        final Date currentTime = Calendar.getInstance().getTime();
        final SimpleDateFormat formatter =  new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        progressBar.setVisibility(View.VISIBLE);
        // Ordering by timestamp and taking the first 8 fetches the 8 lowest timestamps; past
        // matches are filtered out afterwards, so the list can hold fewer than 8, or none, even
        // when later matches exist.
        UpcomingMatchesRef.getInstance(getActivity()).orderByChild("timestamp").limitToFirst(8).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                progressBar.setVisibility(View.GONE);
                if (dataSnapshot.exists()) {
                    for (DataSnapshot matchSnapshot : dataSnapshot.getChildren()) {
                        MatchModel matchModel = matchSnapshot.getValue(MatchModel.class);
                        Date stDate = null;
                        // Stored date and time strings are always read as GMT+05:30, whatever zone
                        // the device uses.
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                        try {
                            // Joins the fields as "dd-MM-yyyy HH:mm"; a malformed pair throws,
                            // leaves stDate null, and the match is skipped.
                            stDate = formatter.parse(matchModel.date + " " + matchModel.time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // skip matches whose date could not be parsed or that already started
                        if (stDate == null || (stDate.compareTo(currentTime) != 0 && stDate.compareTo(currentTime) <= 0)) {

                        } else {
                            // Re-renders in the device's zone; for example, 20:00 stored at
                            // GMT+05:30 is 14:30 UTC and shows as "02:30 PM" on a device set to
                            // UTC.
                            SimpleDateFormat formatter2 = new SimpleDateFormat("MMM dd   hh:mm a", Locale.ENGLISH);
                            formatter2.setTimeZone(TimeZone.getDefault());
                            matchModel.setFormattedtime(formatter2.format(stDate));
                            matchModelArrayList.add(matchModel);
                        }
                    }
                    // Runs once after the loop and only when the snapshot exists; an empty result
                    // leaves the list unchanged.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The spinner is hidden on failure as well, so it does not stay visible once the
                // single read ends.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });

    }
}
