/*
 * Binds the match-result list into RecyclerView rows built from item_match_result.
 * onCreateViewHolder inflates a row, MyViewHolder looks up its views once, and onBindViewHolder
 * copies one MatchResultModel into them. The list is held by reference, so a caller that adds to
 * it and then calls notifyDataSetChanged, as MatchesResultFrragment does, gets the new rows
 * without a new adapter.
 */
package com.jalromex.cr7.whatsappstickers.matches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalromex.cr7.whatsappstickers.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.MyViewHolder> {

    private List<MatchResultModel> list;
    private Context context;

    public MatchResultAdapter(List<MatchResultModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Caches the row's view lookups, so rebinding a recycled row skips findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView team1_name, team2_name;
        ImageView pic;
        TextView t1_score, t2_score;
        CircleImageView t1_image, t2_image;
        TextView cr_goal, cr_assist, cr_min, cr_rating;
        TextView date,tournament;

        public MyViewHolder(View v) {
            super(v);
            team1_name = v.findViewById(R.id.t1_name);
            team2_name = v.findViewById(R.id.t2_name);

            t1_image = v.findViewById(R.id.t1_image);
            t2_image = v.findViewById(R.id.t2_image);

            t1_score = v.findViewById(R.id.t1_score);
            t2_score = v.findViewById(R.id.t2_score);

            cr_goal = v.findViewById(R.id.cr_goals);
            cr_assist = v.findViewById(R.id.cr_assist);
            cr_min = v.findViewById(R.id.cr_minute);
            cr_rating = v.findViewById(R.id.cr_rating);

            date = v.findViewById(R.id.date);
            tournament = v.findViewById(R.id.tournament);
        }
    }

    @Override
    public MatchResultAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_match_result, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MatchResultModel item = list.get(position);
        holder.team1_name.setText(item.getTeam1_name());
        holder.team2_name.setText(item.getTeam2_name());
        // The formatted date is filled in by the fragment before the item enters the list; the raw
        // date field is not shown here.
        holder.date.setText(item.getFormattedDate());
        holder.tournament.setText(item.getTournament());
        holder.t1_score.setText(item.getTeam1_goal());
        holder.t2_score.setText(item.getTeam2_goal());
        // String.valueOf turns the four player stats into text whatever their stored type.
        holder.cr_goal.setText(String.valueOf(item.getCr_goal()));
        holder.cr_assist.setText(String.valueOf(item.getCr_assist()));
        holder.cr_min.setText(String.valueOf(item.getCr_minute()));
        holder.cr_rating.setText(String.valueOf(item.getCr_rating()));
        // Glide loads each team image by its stored URL into the circular views. On a recycled
        // row, Glide cancels the earlier request on that view before loading the new image.
        Glide.with(context).load(item.getTeam1_image()).into(holder.t1_image);
        Glide.with(context).load(item.getTeam2_image()).into(holder.t2_image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
