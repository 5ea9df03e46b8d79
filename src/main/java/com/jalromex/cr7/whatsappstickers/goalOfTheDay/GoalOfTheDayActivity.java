/*
 * Loads the entry for the current day of the month from Firebase and shows its title, body and
 * image, plus a watch button that opens the stored video in VideoViewActivity. onCreate binds the
 * views and starts the banner and interstitial ads through mAd. It then reads the day's record
 * once, but only when a network connection is present. The isFromNotification flag, taken from the
 * launching intent, steers both the system back key and the on-screen back button: when it is set,
 * leaving goes through the interstitial if one is loaded and otherwise straight to MainActivity.
 */
package com.jalromex.cr7.whatsappstickers.goalOfTheDay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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
import com.jalromex.cr7.whatsappstickers.activity.MainActivity;
import com.jalromex.cr7.whatsappstickers.databaseRef.GoalOfTheDayRef;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;
import com.jalromex.cr7.whatsappstickers.video.ModelVideo;
import com.jalromex.cr7.whatsappstickers.video.VideoViewActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GoalOfTheDayActivity extends AppCompatActivity {
    private AdView mAdView;

    Date time;
    RequestOptions options;
    Calendar now;
    TimeZone tz;
    AppCompatImageButton BTN_back;
    DatabaseReference dbGoal;
    ProgressBar progressBar;
    ImageButton watch;
    TextView title;
    TextView body;
    TextView date;
    ImageView imageView;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    private InterstitialAd mInterstitialAd;
    private boolean isFromNotification = false;

    @Override
    public void onBackPressed() {
        if (isFromNotification) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Intent intent = new Intent(GoalOfTheDayActivity.this, MainActivity.class);
                intent.putExtra("isFromNotification", true);
                startActivity(intent);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This creates mInterstitialAd, so it must run before onBackPressed, the back button or
     * onResume use it; onCreate calls it before any of those can fire. Ad loads are asynchronous,
     * so isLoaded stays false until the request completes.
     */
    private void mAd() {
        mAdView = findViewById(R.id.adView);

        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The flag is read when the ad closes, so outside the notification case closing
                // the ad simply returns to this screen.
                if (isFromNotification) {
                    Intent intent = new Intent(GoalOfTheDayActivity.this, MainActivity.class);
                    intent.putExtra("isFromNotification", true);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_of_the_day);

        BTN_back = findViewById(R.id.back);
        watch = findViewById(R.id.watch);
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

        tz = TimeZone.getTimeZone("GMT+05:30");
        now = Calendar.getInstance(tz);
        // Day of month, 1 to 31, from a Calendar in the device's default zone; the +05:30 calendar
        // held in now does not pick the day.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        mAd();

        // Entries are keyed by the day of the month
        String dayKey = String.valueOf(day);
        Log.e("day-", dayKey);

        isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        progressBar = findViewById(R.id.progressbar);
        // The progress bar shows and the watch button stays hidden until the read finishes, so the
        // button can't be pressed before a video is known.
        progressBar.setVisibility(View.VISIBLE);
        watch.setVisibility(View.INVISIBLE);
        // The key has no leading zero: on the 5th the record read is child "5".
        dbGoal = GoalOfTheDayRef.getInstance(this).child(dayKey).getRef();


        BTN_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromNotification) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(GoalOfTheDayActivity.this, MainActivity.class);
                        intent.putExtra("isFromNotification", true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Takes the default back behaviour, closing this activity, just as the
                    // override does when the flag is false.
                    GoalOfTheDayActivity.super.onBackPressed();
                }
            }
        });

        // With no connection no read is made, so the progress bar is hidden at once and the text
        // and image views keep their layout defaults.
        if (Utilss.isNetworkConnected(this)) {
            dbGoal.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    progressBar.setVisibility(View.GONE);
                    // If the day has no record, only the progress bar changes: the watch button
                    // stays invisible and no text is set.
                    if (dataSnapshot.exists()) {
                        // Each field is read with getValue().toString(), so the record is expected
                        // to hold title, body, image_url, video and type. Type must be a decimal
                        // integer string for Integer.parseInt.
                        GoalOfTheDayModel model = new GoalOfTheDayModel();
                        model.setTitle(dataSnapshot.child("title").getValue().toString());
                        model.setBody(dataSnapshot.child("body").getValue().toString());
                        model.setImage_url(dataSnapshot.child("image_url").getValue().toString());
                        model.setVideo(dataSnapshot.child("video").getValue().toString());
                        model.setType(Integer.parseInt(dataSnapshot.child("type").getValue().toString()));
                        model.setKey(dataSnapshot.getKey());

                        Glide.with(GoalOfTheDayActivity.this).load(model.getImage_url()).into(imageView);
                        GoalOfTheDayActivity.this.title.setText(model.getTitle());
                        GoalOfTheDayActivity.this.body.setText(model.getBody());

                        watch.setVisibility(View.VISIBLE);
                        watch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ModelVideo gets the stored video value in two positions, the
                                // entry's type, and empty strings for the rest. Putting it into
                                // the intent requires it to be Serializable or Parcelable.
                                ModelVideo modelVideo = new ModelVideo("", model.video, model.type, "", model.video);
                                Intent intent = new Intent(GoalOfTheDayActivity.this, VideoViewActivity.class);
                                intent.putExtra("video", modelVideo);
                                intent.putExtra("orientation", 0);
                                startActivity(intent);
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read leaves the watch button hidden.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(GoalOfTheDayActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate and each return from
        // VideoViewActivity, so a loaded interstitial is shown whenever the activity comes back to
        // the front.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
