/*
 * Shows the home screen. On first launch it builds the local SQLite database, starts the
 * background sync service, asks the user to log in when the saved login flag is false, and opens
 * Biography in the content area. The nine buttons then either swap a fragment into the container
 * or start a separate activity for matches, news, goal of the day or the quiz. The one PrefManager
 * instance is shared by the database setup and the login check.
 */
package com.jalromex.cr7.whatsappstickers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.dialog.LoginToContinueDialog;
import com.jalromex.cr7.whatsappstickers.fragment.FragmentAcheivements;
import com.jalromex.cr7.whatsappstickers.fragment.FragmentBiography;
import com.jalromex.cr7.whatsappstickers.fragment.FragmentRecords;
import com.jalromex.cr7.whatsappstickers.fragment.FragmentStats;
import com.jalromex.cr7.whatsappstickers.fragment.FragmentTimeline;
import com.jalromex.cr7.whatsappstickers.game.MainGameActivity;
import com.jalromex.cr7.whatsappstickers.goalOfTheDay.GoalOfTheDayActivity;
import com.jalromex.cr7.whatsappstickers.matches.MatchesActivity;
import com.jalromex.cr7.whatsappstickers.news.NewsActivity;
import com.jalromex.cr7.whatsappstickers.service.GetNewDataFromFirbaseService;
import com.jalromex.cr7.whatsappstickers.sqlite.DataBaseHelper;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

import java.io.IOException;

/**
 * The start: sets up the local database, starts the sync, and shows a row of buttons, one per
 * part of the app. Fragments open in the container below the row, Biography first.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read by the database helper during setup and again for the login flag, so both see the same
     * preferences file.
     */
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefManager = new PrefManager(this);
        // The database is prepared before the sync service starts and before any fragment is
        // shown, because the fragments read from it as soon as their views are created.
        try {
            new DataBaseHelper(this).createDataBase(prefManager);
        } catch (IOException e) {
            // A failed copy or creation ends the app with an Error instead of continuing with no
            // local data.
            throw new Error("Error creating database");
        }
        startService(new Intent(this, GetNewDataFromFirbaseService.class));

        // Every id here must also have a case in onClick; an id listed here with no case gets a
        // listener that does nothing.
        int[] buttons = {R.id.btn_biography, R.id.btn_achievements, R.id.btn_records, R.id.btn_stats,
                R.id.btn_timeline, R.id.btn_matches, R.id.btn_news, R.id.btn_goal_of_the_day, R.id.btn_quiz};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // On a recreation, such as a rotation, the fragment manager puts back the fragment that
        // was showing, so Biography is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(new FragmentBiography());
        }
        // This runs on every onCreate while the flag is false, so the dialog can show again after
        // a recreation.
        if (!prefManager.isLoggedIn()) {
            new LoginToContinueDialog().showDialog(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The first five cases replace the fragment in place; the last four open their own
        // activity on top of this one.
        switch (view.getId()) {
            case R.id.btn_biography:
                showFragment(new FragmentBiography());
                break;
            case R.id.btn_achievements:
                showFragment(new FragmentAcheivements());
                break;
            case R.id.btn_records:
                showFragment(new FragmentRecords());
                break;
            case R.id.btn_stats:
                showFragment(new FragmentStats());
                break;
            case R.id.btn_timeline:
                showFragment(new FragmentTimeline());
                break;
            case R.id.btn_matches:
                startActivity(new Intent(this, MatchesActivity.class));
                break;
            case R.id.btn_news:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case R.id.btn_goal_of_the_day:
                startActivity(new Intent(this, GoalOfTheDayActivity.class));
                break;
            case R.id.btn_quiz:
                startActivity(new Intent(this, MainGameActivity.class));
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // No back stack entry is added, so pressing Back leaves the activity instead of returning
        // to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
