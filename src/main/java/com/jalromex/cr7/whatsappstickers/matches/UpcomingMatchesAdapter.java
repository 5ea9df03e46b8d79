/*
 * Binds upcoming-match records to list rows and, when a row's predict button is tapped, makes sure
 * a Google Play Games player is available before opening the prediction dialog. A tap goes through
 * getPlayerId, which uses the last signed-in account if there is one and otherwise falls to
 * signInSilently. That method tries the cached account's permissions, then a silent sign-in, and
 * finally the interactive sign-in screen. Each successful path fetches the current player, stores
 * its id through PrefManager and then shows PredictDialog for the tapped match. The sign-in fields
 * are shared by all rows, so each tap overwrites the account, client, task and player left by the
 * previous one.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UpcomingMatchesAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.MyViewHolder>{

    /**
     * Held by reference: the fragment fills this same list later and calls notifyDataSetChanged,
     * so the rows reflect the list's current contents.
     */
    private List<MatchModel> list;

    /**
     * Must be an Activity, because the dialog, the silent sign-in listener and the sign-in screen
     * all cast it to Activity.
     */
    private Context context;

    /**
     * Request code passed to startActivityForResult; the sign-in result is delivered to the
     * hosting Activity's onActivityResult, not to this adapter.
     */
    private static final int RC_SIGN_IN = 9001;
    GoogleSignInAccount accountG;
    Task<Player> playerTask;
    Player player;
    PlayersClient playerClient;
    String playerId;
    PrefManager prefManager;
    PredictDialog predictDialog;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView team1_name;
        TextView team2_name;
        CircleImageView t2_image;
        CircleImageView t1_image;
        TextView date;
        TextView tournament;
        Button predict;

        public MyViewHolder(View view) {
            super(view);
            this.team1_name = view.findViewById(R.id.t1_name);
            this.team2_name = view.findViewById(R.id.t2_name);
            this.t2_image = view.findViewById(R.id.t2_image);
            this.t1_image = view.findViewById(R.id.t1_image);
            this.date = view.findViewById(R.id.date);
            this.predict = view.findViewById(R.id.predict);
            this.tournament = view.findViewById(R.id.tournament);
        }
    }

    public UpcomingMatchesAdapter(List<MatchModel> list, Context context, PrefManager prefManager) {
        this.list = list;
        this.context = context;
        this.prefManager = prefManager;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming_match, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // item is final so the click listener can capture it; each bind replaces the listener, so
        // a recycled row opens the match it currently shows.
        final MatchModel item = this.list.get(position);
        holder.team1_name.setText(item.getTeam1_name());
        holder.team2_name.setText(item.getTeam2_name());
        // The formatted time is set by the fragment before the match is added to the list.
        holder.date.setText(item.getFormattedtime());
        holder.tournament.setText(item.getTournament());
        // Both crests show the shield drawable while Glide loads the image.
        Glide.with(context).load(item.getTeam1_image()).placeholder(context.getDrawable(R.drawable.shield)).into(holder.t1_image);
        Glide.with(context).load(item.getTeam2_image()).placeholder(context.getDrawable(R.drawable.shield)).into(holder.t2_image);
        holder.predict.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPlayerId(item);
            }
        });
    }

    public int getItemCount() {
        return this.list.size();
    }

    private void getPlayerId(MatchModel item){
        // A null account sends the tap through the longer sign-in chain instead of querying the
        // player directly.
        accountG = GoogleSignIn.getLastSignedInAccount(context);
        if (accountG == null) {
            signInSilently(item);
        } else {
            playerClient = Games.getPlayersClient(context, accountG);
            // The player lookup is asynchronous; on failure or a null player nothing happens, so
            // the dialog opens only after an id has been saved.
            playerTask = playerClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(@NonNull Task<Player> task) {
                    if (playerTask.isSuccessful()) {
                        player = playerTask.getResult();
                        if (player != null) {
                            playerId = player.getPlayerId();
                            prefManager.setPlayerId(playerId);
                            // The id is stored first, so it is already in prefManager when the
                            // dialog is created.
                            showPredictDialog(item);
                        }
                    }
                }
            });
        }
    }
    private void showPredictDialog(MatchModel item){
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        predictDialog = new PredictDialog((Activity) context, item, prefManager);
        predictDialog.show();
    }


    private void signInSilently(MatchModel item) {
        GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(context);
        // Reuses the cached account without any network sign-in when it already grants every scope
        // of the default games sign-in options.
        if (GoogleSignIn.hasPermissions(signedInAccount, signInOption.getScopeArray())) {
            accountG = signedInAccount;
            playerClient = Games.getPlayersClient(context, accountG);
            playerTask = playerClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(@NonNull Task<Player> task) {
                    if (playerTask.isSuccessful()) {
                        player = playerTask.getResult();
                        if (player != null) {
                            playerId = player.getPlayerId();
                            prefManager.setPlayerId(playerId);
                            showPredictDialog(item);
                        }
                    }
                }
            });
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOption);
            // Passing the Activity scopes the listener to it, so the callback is removed if that
            // Activity stops before sign-in completes.
            signInClient.silentSignIn().addOnCompleteListener((Activity)context,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            // Silent sign-in fails when the user must pick an account or give
                            // consent; only then is the interactive screen launched.
                            if (task.isSuccessful()) {
                                accountG = task.getResult();
                                playerClient = Games.getPlayersClient(context, accountG);
                                playerTask = playerClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Player> task) {
                                        if (playerTask.isSuccessful()) {
                                            player = playerTask.getResult();
                                            if (player != null) {
                                                playerId = player.getPlayerId();
                                                prefManager.setPlayerId(playerId);
                                                showPredictDialog(item);
                                            }
                                        }
                                    }
                                });
                            } else {
                                startSignInIntent();
                            }
                        }
                    });
        }
    }
    private void startSignInIntent() {
        // Uses the same default games options as the silent path, so the resulting account carries
        // the scopes checked in signInSilently.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        ((Activity)context).startActivityForResult(intent, RC_SIGN_IN);
    }
}
