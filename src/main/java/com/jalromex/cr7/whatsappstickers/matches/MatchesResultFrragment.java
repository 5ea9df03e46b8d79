/*
 * Shows the five most recent match results in a RecyclerView. onCreateView wires the list,
 * MatchResultAdapter and a vertical LinearLayoutManager, then calls fetchMAtches only when a
 * network connection is present. fetchMAtches reads the last five records by timestamp once and
 * adds a display date to each. It then puts them into the shared list newest first and tells the
 * adapter to redraw.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.databaseRef.RecentMatchesRef;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MatchesResultFrragment extends Fragment {

    ArrayList<MatchResultModel> matchModelArrayList;
    RecyclerView recyclerView;
    MatchResultAdapter adapter;
    ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_upcoming_matches, container, false);
        progressBar = view.findViewById(R.id.progressbar);
        recyclerView = view.findViewById(R.id.rv_matches);

        // The adapter keeps this same list, so later adds in fetchMAtches reach the screen after
        // notifyDataSetChanged.
        matchModelArrayList = new ArrayList<>();
        adapter = new MatchResultAdapter(matchModelArrayList, getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Fixed size tells RecyclerView that changes to its content don't alter its own
        // dimensions.
        recyclerView.setHasFixedSize(true);

        // Offline, the toast is the only feedback and the list stays empty.
        if (Utilss.isNetworkConnected(getActivity())) {
            fetchMAtches();
        } else {
            Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void fetchMAtches() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        progressBar.setVisibility(View.VISIBLE);
        // orderByChild plus limitToLast keeps the five highest timestamps, delivered in ascending
        // order: with timestamps 10 to 60, the children arrive as 20, 30, 40, 50, 60.
        RecentMatchesRef.getInstance(getActivity())
                .orderByChild("timestamp")
                .limitToLast(5)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        progressBar.setVisibility(View.GONE);
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot items : dataSnapshot.getChildren()) {
                                // getValue fills the model's fields from the child's keys.
                                MatchResultModel matchModel = items.getValue(MatchResultModel.class);
                                // Stored dates are "dd-MM-yyyy" days read as midnight at +05:30
                                // and printed in that same zone, so the day stays the same.
                                df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                Date date = null;
                                // A date that fails to parse is logged and leaves date null, so
                                // one bad record does not stop the loop.
                                try {
                                    if (matchModel.date != null)
                                        date = df.parse(matchModel.date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
                                formatter.setTimeZone(df.getTimeZone());
                                // A missing or unreadable date is shown as stored.
                                String dateFormat = date == null ? matchModel.date : formatter.format(date);
                                matchModel.setFormattedDate(dateFormat);
                                matchModelArrayList.add(matchModel);
                            }
                            // Newest match first
                            Collections.reverse(matchModelArrayList);
                            // In the timestamp example the list now reads 60, 50, 40, 30, 20. The
                            // whole list is redrawn once after all items are added.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed read hides the progress bar and leaves the list as it was.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                });
    }

}
