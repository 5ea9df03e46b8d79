/*
 * Fills four text views with club and international appearance and goal counts read from the
 * Firebase Realtime Database. onViewCreated binds the views and builds a progress dialog, then
 * either shows a toast when offline or starts mgetLatestStatFromFirebase. That method reads the
 * club entry once and, only if it exists, reads the international entry inside the first callback,
 * so the two reads run in sequence. The dialog shown at the start is hidden in both onCancelled
 * callbacks, when the club entry is missing, and when the international read returns.
 */
package com.jalromex.cr7.whatsappstickers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.databaseRef.LatestClubStatsRef;
import com.jalromex.cr7.whatsappstickers.databaseRef.LatestInternationalStatsRef;
import com.jalromex.cr7.whatsappstickers.progressdialog.WorkingProgressDialog;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.util.Objects;

public class FragmentBiography extends Fragment {

    public static String TAG = "Bio";
    int position;
    TextView club_apps, club_goals, int_goals, int_apps;
    private PrefManager prefManager;
    /**
     * Stays null until mInitialisations runs; showProgressDialog and hideProgressDialog check for
     * null and do nothing before then.
     */
    private WorkingProgressDialog dialog = null;
    BottomSheet bottomSheet;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_biography, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitialisations(view);

        // Without a connection the fields keep whatever text the layout gives them and no progress
        // dialog is shown.
        if (!Utilss.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Connect to Internet for latest details", Toast.LENGTH_LONG).show();
        } else {
            mgetLatestStatFromFirebase();
        }
    }

    /**
     * Single-value listeners fire once and then detach, so later changes in the database do not
     * update these fields.
     */
    private void mgetLatestStatFromFirebase() {
        showProgressDialog();
        LatestClubStatsRef.getInstance(getActivity()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Requires apps and goals to hold integers within int range; a stored Long 450
                    // becomes the string "450" and parses to 450, while a stored 450.0 would not
                    // parse.
                    int apps = Integer.parseInt(String.valueOf(dataSnapshot.child("apps").getValue()));
                    int goals = Integer.parseInt(String.valueOf(dataSnapshot.child("goals").getValue()));
                    club_apps.setText(String.valueOf(apps));
                    club_goals.setText(String.valueOf(goals));
                    // Started inside the club callback rather than in parallel, so it runs only
                    // after the club entry exists; if that entry is missing, the international
                    // fields stay untouched.
                    LatestInternationalStatsRef.getInstance(getActivity()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Hidden before the exists check so the dialog also closes when the
                            // international entry is missing.
                            hideProgressDialog();
                            if (dataSnapshot.exists()) {
                                int apps = Integer.parseInt(String.valueOf(dataSnapshot.child("apps").getValue()));
                                int goals = Integer.parseInt(String.valueOf(dataSnapshot.child("goals").getValue()));
                                int_apps.setText(String.valueOf(apps));
                                int_goals.setText(String.valueOf(goals));
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            hideProgressDialog();
                        }
                    });
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                hideProgressDialog();
            }
        });

    }

    private void mInitialisations(View view) {
        // requireNonNull throws if the fragment has no activity; here it runs from onViewCreated,
        // while the fragment is attached.
        dialog = new WorkingProgressDialog(Objects.requireNonNull(getActivity()));
        club_apps = view.findViewById(R.id.club_apps);
        club_goals = view.findViewById(R.id.club_goals);
        int_goals = view.findViewById(R.id.int_goals);
        int_apps = view.findViewById(R.id.int_apps);
    }

    void showProgressDialog() {
        if (dialog != null) {
            // Non-cancelable so the user cannot dismiss it while the reads run; only
            // hideProgressDialog closes it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    void hideProgressDialog() {
        if (dialog != null) {

            dialog.dismiss();
        }
    }
}
