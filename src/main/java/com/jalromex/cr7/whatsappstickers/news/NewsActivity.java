/*
 * Shows the news list. A single read of the news node, ordered by timeStamp, fills newsList. The
 * list is then reversed, and a plain list of titles is built from it in the same order. Because
 * the two lists line up, the tapped row's position picks the news item whose key is passed to
 * NewsDetailsActivity.
 */
package com.jalromex.cr7.whatsappstickers.news;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.databaseRef.NewsRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The news titles, newest first; tapping one opens its details.
 */
public class NewsActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Final and shared by the data callback and the click listener, so row positions map directly
     * onto its indexes.
     */
    final List<NewsModel> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(NewsActivity.this, NewsDetailsActivity.class);
            intent.putExtra("key", newsList.get(position).getKey());
            startActivity(intent);
        });

        // A single-value listener fires once, so the list is filled once and not kept in sync with
        // later changes.
        NewsRef.getInstance(this).orderByChild("timeStamp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<String> titles = new ArrayList<>();
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    // Items are added in the order the query returns them, which is ascending by
                    // timeStamp.
                    newsList.add(item.getValue(NewsModel.class));
                }
                // Read oldest first, shown newest first
                Collections.reverse(newsList);
                for (NewsModel news : newsList) {
                    titles.add(news.getTitle());
                }
                // The adapter is set only after both lists are complete, so a tap cannot find a
                // position that has no item yet.
                listView.setAdapter(new ArrayAdapter<>(NewsActivity.this, android.R.layout.simple_list_item_1, titles));
            }

            // On an error the list simply stays empty.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
