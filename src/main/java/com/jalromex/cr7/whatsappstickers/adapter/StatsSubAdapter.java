/*
 * Binds one season's StatsSub entries as rows showing an HTML-formatted title plus goals, assists
 * and appearances. Each StatsMainAdapter bind creates one instance over that season's list.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.StatsSub;

import java.util.List;

public class StatsSubAdapter extends RecyclerView.Adapter<StatsSubAdapter.MyViewHolder> {

    private List<StatsSub> subList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView goals;
        TextView assists;
        TextView apps;

        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.goals = view.findViewById(R.id.goals);
            this.assists = view.findViewById(R.id.assists);
            this.apps = view.findViewById(R.id.apps);
        }
    }


    public StatsSubAdapter(List<StatsSub> subList, Context context) {
        this.subList = subList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_sub, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The title goes through Html.fromHtml, so any markup in it shows as styled text rather
        // than literal tags.
        holder.title.setText(Html.fromHtml(subList.get(position).getTitle()));
        // Each count is converted with String.valueOf so that setText receives text.
        // TextView.setText(int) would treat a number as a string resource id.
        holder.goals.setText(String.valueOf(subList.get(position).getGoals()));
        holder.assists.setText(String.valueOf(subList.get(position).getAssists()));
        holder.apps.setText(String.valueOf(subList.get(position).getApps()));



    }


    @Override
    public int getItemCount() {
        // The row count is the size of the season's sub-list.
        return subList.size();
    }


}
