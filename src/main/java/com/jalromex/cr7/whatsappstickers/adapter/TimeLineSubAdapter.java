/*
 * Binds timeline entries as cards showing a title, a subtitle and a Glide-loaded drawable, and
 * spaces the cards with a top margin. The first entry of each list gets no top margin and later
 * ones get 20 pixels, so gaps appear only between cards. Each holder caches its card's layout
 * params at creation, and binding edits and reapplies them.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.TimelineSub;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.util.List;

public class TimeLineSubAdapter extends RecyclerView.Adapter<TimeLineSubAdapter.MyViewHolder> {

    private List<TimelineSub> subList;
    private Context context;

    /**
     * Fit-center options for the Glide loads, reassigned by each holder constructor.
     */
    RequestOptions options;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView main_title;
        TextView sub_title;
        ImageView image;
        CardView view_item;
        RecyclerView.LayoutParams layoutParams;

        public MyViewHolder(View view) {
            super(view);

            main_title = view.findViewById(R.id.main_title);
            sub_title = view.findViewById(R.id.tv_subtitle);
            image = view.findViewById(R.id.image);


            options = new RequestOptions();
            options.fitCenter();
            // Each holder keeps its own card and layout params, so binding sets the bound row's margin.
            view_item = view.findViewById(R.id.view_);
            // The cast only succeeds when the card's parent is the RecyclerView, meaning the card
            // is the root of the inflated item. Otherwise a ClassCastException is thrown here.
            layoutParams = (RecyclerView.LayoutParams) view_item.getLayoutParams();


        }
    }


    public TimeLineSubAdapter(List<TimelineSub> subList, Context context) {
        this.subList = subList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_sub, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TimelineSub myListData = subList.get(position);


        holder.main_title.setText(myListData.getTitle());
        holder.sub_title.setText(myListData.getSubtitle());


        Glide
                .with(context)
                .load(Utilss.getResId(myListData.getImag(), R.drawable.class))
                .apply(options)
                .into(holder.image);


        // Both branches set margins because holders are recycled. A holder first bound at position
        // 0 may later show position 3 and need the 20 px top gap, or the reverse. setMargins takes
        // pixels, not dp.
        if (position != 0)
            holder.layoutParams.setMargins(0, 20, 0, 0);
        else
            holder.layoutParams.setMargins(0, 0, 0, 0);

        // Setting the params again makes the view request a new layout, so the changed margin
        // takes effect.
        holder.view_item.setLayoutParams(holder.layoutParams);

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the section's entry list.
        return subList.size();
    }
}
