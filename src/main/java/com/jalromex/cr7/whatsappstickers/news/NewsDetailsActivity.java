/*
 * Shows one news item read once from the Realtime Database node named by the "key" extra: its
 * title, body, main image, up to four optional extra images and how long ago it was posted.
 * onCreate binds the views and starts the banner and interstitial ads through mAd. If the network
 * is up, it then attaches a single-value listener whose callbacks hide the progress bar and fill
 * the views. isFromNotification, read from the launching intent, decides what back does: when set,
 * both the hardware back key and the back button lead to NewsActivity, going through the
 * interstitial when one has loaded. mAd runs before any back handling can happen, because both
 * back paths dereference mInterstitialAd.
 */
package com.jalromex.cr7.whatsappstickers.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.databaseRef.NewsRef;
import com.jalromex.cr7.whatsappstickers.utils.TimeAgo;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NewsDetailsActivity extends AppCompatActivity {

    AppCompatImageButton BTN_back;
    TextView title, body, date;
    ImageView imageView, imageView1, imageView2, imageView3, imageView4;
    RequestOptions options;
    DatabaseReference dbNews;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    ProgressBar progressBar;
    Calendar now;
    TimeZone tz;
    Date time;
    /**
     * Set from the launching intent in onCreate; false lets back pop this screen normally, true
     * makes back open NewsActivity and pass the same flag on.
     */
    private boolean isFromNotification = false;

    // When opened from a notification, go back to the news list (after the interstitial if loaded)
    @Override
    public void onBackPressed() {
        // When the interstitial is shown, its onAdClosed callback does the navigation, so this
        // branch only starts NewsActivity itself when no ad is ready.
        if (isFromNotification) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Intent intent = new Intent(NewsDetailsActivity.this, NewsActivity.class);
                intent.putExtra("isFromNotification", true);
                startActivity(intent);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads a banner into the adView slot and prepares an interstitial whose close callback
     * performs the same NewsActivity navigation as the no-ad back path.
     */
    private void mAd() {
        //banner Ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //InterstitialAd
        mInterstitialAd = new InterstitialAd(NewsDetailsActivity.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // show is only called from the two back paths under isFromNotification, so closing the
            // ad always continues that navigation and passes the flag on.
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(NewsDetailsActivity.this, NewsActivity.class);
                intent.putExtra("isFromNotification", true);
                startActivity(intent);
                finish();
            }

            // A failed load leaves isLoaded false, so a later back press navigates directly
            // instead of waiting for the ad.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        // Initialization;
        BTN_back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        body = findViewById(R.id.body);
        date = findViewById(R.id.date);
        imageView = findViewById(R.id.imagen);
        imageView1 = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        imageView3 = findViewById(R.id.image3);
        imageView4 = findViewById(R.id.image4);

        options = new RequestOptions();
        options.fitCenter();

        // Ad
        mAd();


        Intent intent = getIntent();
        // The key picks the child node under NewsRef; the intent that launches this screen must
        // supply it so child(key) gets a real path segment.
        String key = intent.getStringExtra("key");
        isFromNotification = intent.getBooleanExtra("isFromNotification", false);

        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        dbNews = NewsRef.getInstance(this).child(key).getRef();

        // Mirrors onBackPressed; the else branch calls the superclass handler directly, giving the
        // default back behaviour.
        BTN_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromNotification) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(NewsDetailsActivity.this, NewsActivity.class);
                        intent.putExtra("isFromNotification", true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    NewsDetailsActivity.super.onBackPressed();
                }
            }
        });

        // Without a connection no listener is attached, so the screen shows only the toast and the
        // empty views.
        if (Utilss.isNetworkConnected(NewsDetailsActivity.this)) {
            // The node is read once, so later edits in the database do not refresh this screen.
            dbNews.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    progressBar.setVisibility(View.GONE);

                    // A missing node only hides the spinner and leaves the views blank, with no
                    // message.
                    if (dataSnapshot.exists()) {

                        // Each of these nine children is read with getValue().toString() and
                        // timeStamp is parsed as a long, so the node is expected to hold all of
                        // them.
                        NewsModel newsModel = new NewsModel(Long.parseLong(dataSnapshot.child("timeStamp").getValue().toString())
                                , dataSnapshot.child("title").getValue().toString()
                                , dataSnapshot.child("body").getValue().toString()
                                , dataSnapshot.child("image_url").getValue().toString()
                                , dataSnapshot.child("image1").getValue().toString()
                                , dataSnapshot.child("image2").getValue().toString()
                                , dataSnapshot.child("image3").getValue().toString()
                                , dataSnapshot.child("image4").getValue().toString()
                                , dataSnapshot.child("key").getValue().toString());

                        Glide.with(NewsDetailsActivity.this).load(newsModel.getImage_url()).into(imageView);
                        title.setText(newsModel.getTitle());
                        body.setText(newsModel.getBody());

                        // getTimeInMillis returns milliseconds since the epoch whatever zone the
                        // Calendar uses, so the zone does not change duration; for example, a
                        // timeStamp of 1,000,000 read at 4,600,000 ms gives 3,600,000 ms, one
                        // hour, which goes to TimeAgo.toDuration.
                        tz = TimeZone.getTimeZone("GMT+05:30");
                        now = Calendar.getInstance(tz); // get day/time in that timezone

                        time = new Date(newsModel.getTimeStamp());

                        long duration = now.getTimeInMillis() - time.getTime();

                        date.setText(TimeAgo.toDuration(duration));

                        // An extra image view is made visible only when its URL is non-empty
                        // (TextUtils.isEmpty treats null and "" alike). The loading drawable
                        // serves as both thumbnail and placeholder while the real image loads.
                        if (!TextUtils.isEmpty(newsModel.getImage1())) {
                            imageView1.setVisibility(View.VISIBLE);
                            Glide.with(NewsDetailsActivity.this)
                                    .load(newsModel.getImage1())
                                    .thumbnail(Glide.with(NewsDetailsActivity.this).load(R.drawable.loading))
                                    .dontAnimate()
                                    .placeholder(R.drawable.loading)
                                    .into(imageView1);
                        }
                        if (!TextUtils.isEmpty(newsModel.getImage2())) {
                            imageView2.setVisibility(View.VISIBLE);
                            Glide.with(NewsDetailsActivity.this)
                                    .load(newsModel.getImage2())
                                    .thumbnail(Glide.with(NewsDetailsActivity.this).load(R.drawable.loading))
                                    .dontAnimate()
                                    .placeholder(R.drawable.loading)
                                    .into(imageView2);
                        }
                        if (!TextUtils.isEmpty(newsModel.getImage3())) {
                            imageView3.setVisibility(View.VISIBLE);
                            Glide.with(NewsDetailsActivity.this)
                                    .load(newsModel.getImage3())
                                    .thumbnail(Glide.with(NewsDetailsActivity.this).load(R.drawable.loading))
                                    .dontAnimate()
                                    .placeholder(R.drawable.loading)
                                    .into(imageView3);
                        }
                        if (!TextUtils.isEmpty(newsModel.getImage4())) {
                            imageView4.setVisibility(View.VISIBLE);
                            Glide.with(NewsDetailsActivity.this)
                                    .load(newsModel.getImage4())
                                    .thumbnail(Glide.with(NewsDetailsActivity.this).load(R.drawable.loading))
                                    .dontAnimate()
                                    .placeholder(R.drawable.loading)
                                    .into(imageView4);
                        }
                    }
                }

                // A cancelled read hides the spinner and shows a long toast; it is not retried.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(NewsDetailsActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(NewsDetailsActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
