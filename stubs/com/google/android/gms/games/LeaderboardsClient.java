/* Stand-in for Google Play Games' leaderboards client (see Games). */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {

    private static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /**
     * Never fails here; the real task can fail.
     */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }
}
