/*
 * Shows the final score of a quiz round and offers three actions: play again, open the
 * leaderboard, or quit to the main screen. Each button stores its choice in clickedButton and then
 * either shows a loaded interstitial ad or runs the action at once. When the ad is closed, its
 * listener reads clickedButton and runs the same action, so the choice survives the ad. If no
 * Games account is signed in, the leaderboard path falls back to silent and then interactive
 * Google sign-in.
 */
package com.jalromex.cr7.whatsappstickers.game;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.activity.MainActivity;

import info.hoang8f.widget.FButton;

public class Time_Up extends AppCompatActivity {

    FButton playAgainButton;
    FButton topFans;
    FButton quit;
    TextView timeUpText;
    TextView scoreTV;
    // clickedButton: 1 = play again, 2 = leaderboard, 3 = quit
    int score = 0, clickedButton;
    /**
     * Created and loaded in mAd; every button handler calls isLoaded on it, so it must exist
     * before any click is handled.
     */
    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Request code used when starting the leaderboard screen for a result.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Request code used when starting the interactive sign-in screen for a result.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Loads the banner into the layout's adView and starts loading one interstitial, whose
     * listener carries out the deferred button action.
     */
    private void mAd() {

        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Only onAdClosed does any work; load failures are ignored because the buttons already act
        // at once when isLoaded is false.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            // Runs the action chosen before the ad was shown. For example, pressing quit sets
            // clickedButton to 3, the ad opens, and on close MainActivity starts with a cleared
            // task. If clickedButton is still 0, nothing happens.
            public void onAdClosed() {

                if(clickedButton == 1){
                    Intent intent = new Intent(Time_Up.this, MainGameActivity.class);
                    startActivity(intent);
                    Time_Up.this.finish();
                }
                else if(clickedButton == 2){
                    // The leaderboard opens only for an already signed-in account; the sign-in
                    // branch does not open it afterwards, so the user must press the button again.
                    if (GoogleSignIn.getLastSignedInAccount(Time_Up.this) != null) {
                        Games.getLeaderboardsClient(Time_Up.this, GoogleSignIn.getLastSignedInAccount(Time_Up.this))
                                .getLeaderboardIntent(getString(R.string.leaderboard_id))
                                .addOnSuccessListener(intent -> startActivityForResult(intent, RC_LEADERBOARD_UI));
                    } else {
                        signInSilently();
                    }
                }
                else if(clickedButton == 3){
                    Intent exit = new Intent(Time_Up.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the game screens from the back stack, so
                    // Back from MainActivity does not return to this score screen.
                    exit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(exit);
                    Time_Up.this.finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time__up);

        playAgainButton = findViewById(R.id.playAgainButton);
        topFans = findViewById(R.id.ld);
        quit = findViewById(R.id.quit);
        timeUpText = findViewById(R.id.timeUpText);
        scoreTV = findViewById(R.id.score);

        // Must run before the click listeners are set, because each listener dereferences
        // mInterstitialAd.
        mAd();

        // Falls back to 0 when the starting intent carries no "score" extra.
        score = getIntent().getIntExtra("score",0);

        scoreTV.setText(String.valueOf(score));

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedButton = 3;
                // isLoaded is false while the ad is still loading or after it failed, so the quit
                // action runs immediately instead of waiting.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    Intent exit = new Intent(Time_Up.this, MainActivity.class);
                    exit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(exit);
                    Time_Up.this.finish();
                }
            }
        });
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedButton = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    Intent intent = new Intent(Time_Up.this, MainGameActivity.class);
                    startActivity(intent);
                    Time_Up.this.finish();

                }
            }
        });
        topFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedButton = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Same leaderboard-or-sign-in logic as in onAdClosed, used when no ad is ready
                    // to show.
                    if (GoogleSignIn.getLastSignedInAccount(Time_Up.this) != null) {
                        Games.getLeaderboardsClient(Time_Up.this, GoogleSignIn.getLastSignedInAccount(Time_Up.this))
                                .getLeaderboardIntent(getString(R.string.leaderboard_id))
                                .addOnSuccessListener(intent -> startActivityForResult(intent, RC_LEADERBOARD_UI));
                    } else {
                        signInSilently();
                    }
                }
            }
        });

        // The font is applied only to the three buttons; the score and title views keep their
        // layout font.
        Typeface face=Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");

        playAgainButton.setTypeface(face);
        topFans.setTypeface(face);
        quit.setTypeface(face);

    }

    /**
     * Does nothing when the last account already holds the Games scopes. Otherwise it tries a
     * silent sign-in and falls back to the interactive sign-in screen only if that attempt fails.
     */
    final void signInSilently() {
        GoogleSignInOptions signInOption =
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(this),
                signInOption.getScopeArray())) {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                    signInOption);
            signInClient.silentSignIn().addOnCompleteListener(this,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                // On success the account is only stored in a local variable. A
                                // later leaderboard press finds it through getLastSignedInAccount.
                                GoogleSignInAccount signedInAccount = task.getResult();
                            } else {
                                startSignInIntent();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the interactive Google sign-in screen with the default Games options, tagged with
     * RC_SIGN_IN.
     */
    private void startSignInIntent() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Time_Up.this.finish();
    }

}
