/*
 * Shows the matches screen as a ViewPager whose pages are supplied by MatchesTabAdapter.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalromex.cr7.whatsappstickers.R;

/**
 * Upcoming matches and match results, as two tabs.
 */
public class MatchesActivity extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        viewPager = findViewById(R.id.pager);
        // The adapter is given the activity's support fragment manager, which holds the page
        // fragments.
        viewPager.setAdapter(new MatchesTabAdapter(this, getSupportFragmentManager()));
    }
}
