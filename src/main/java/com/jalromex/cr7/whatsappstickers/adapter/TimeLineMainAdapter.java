/*
 * Renders timeline sections, each as one row holding a nested vertical list, with no text bound at
 * this level. On every bind a new TimeLineSubAdapter over the section's sub-list is attached to
 * the row's inner RecyclerView. The holder constructor sets that RecyclerView's layout manager
 * once.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.TimelineMain;

import java.util.List;

public class TimeLineMainAdapter extends RecyclerView.Adapter<TimeLineMainAdapter.MyViewHolder> {

    private List<TimelineMain> mainList;
    private Context context;
    private TimeLineSubAdapter adapter;
    private LinearLayout.LayoutParams layoutparams;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_sub;
        public MyViewHolder(View view) {
            super(view);

            // The inner RecyclerView is looked up once per created row and reused on every bind.
            rv_sub = view.findViewById(R.id.rv_sub);

            // Create LayoutManager
            LinearLayoutManager manager = new LinearLayoutManager(context);

            // Set LayoutManager on Recycler View
            rv_sub.setLayoutManager(manager);
            rv_sub.setLayoutManager(manager);
            // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not
            // alter the inner list's own size.
            rv_sub.setHasFixedSize(true);
        }
    }


    public TimeLineMainAdapter(List<TimelineMain> mainList, Context context) {
        this.mainList = mainList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A new sub adapter per bind makes a recycled row show the entries of the section now at
        // this position.
        adapter = new TimeLineSubAdapter(mainList.get(position).getSubList(), context);
        holder.rv_sub.setAdapter(adapter);

    }


    @Override
    public int getItemCount() {
        // There is one row per timeline section.
        return mainList.size();
    }


}
