/*
 * Shows record categories as collapsible rows, each with a title, an arrow button and a nested
 * RecyclerView of records. The expanded flag lives on each RecordsMain item rather than on the
 * view, so every bind re-applies it through toggleLayout. Tapping the arrow, the title or the row
 * root flips that flag. toggleLayout animates the arrow and inner list through Animations and
 * returns the new state, which is then written back to the item. A fresh RecordsSubAdapter is
 * attached to the inner list on every bind.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.RecordsMain;
import com.jalromex.cr7.whatsappstickers.utils.Animations;

import java.util.List;

public class RecordsMainAdapter extends RecyclerView.Adapter<RecordsMainAdapter.MyViewHolder> {

    private List<RecordsMain> recordsMainList;
    private Context context;
    private RecordsSubAdapter adapter;


    /**
     * Fit-center options reassigned by each holder constructor.
     */
    RequestOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView main_title;
        RecyclerView rv_sub_records;
        ImageButton viewMoreBTN;
        RelativeLayout root;

        public MyViewHolder(View view) {
            super(view);
            this.main_title = view.findViewById(R.id.main_title);
            rv_sub_records = view.findViewById(R.id.rv_records);
            this.viewMoreBTN = view.findViewById(R.id.view_more);
            this.root = view.findViewById(R.id.root);
            options = new RequestOptions();
            options.fitCenter();
            // The layout manager uses the adapter's stored context and is created once per holder,
            // not on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rv_sub_records.setLayoutManager(layoutManager);
            rv_sub_records.setLayoutManager(layoutManager);
            rv_sub_records.setHasFixedSize(true);
        }
    }


    public RecordsMainAdapter(List<RecordsMain> recordsMains, Context context) {
        this.recordsMainList = recordsMains;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_records_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecordsMain myListData = recordsMainList.get(position);

        holder.main_title.setText(myListData.getTitle());
        // A new sub adapter is built over this category's records so that a recycled row shows the
        // right list.
        adapter = new RecordsSubAdapter(recordsMainList.get(position).getSubList(), context);
        holder.rv_sub_records.setAdapter(adapter);

        // The stored state is re-applied on bind because a recycled holder may still show the
        // previous item's arrow and list state. Toggling to the item's own flag resets both.
        toggleLayout(recordsMainList.get(position).isExpanded(), holder.viewMoreBTN, holder.rv_sub_records);



        holder.viewMoreBTN.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // The new state is the negation of the stored flag. Here the clicked view is the
                // arrow itself, so it is the view passed in to rotate.
                boolean isExpanded = toggleLayout(!recordsMainList.get(position).isExpanded(), view, holder.rv_sub_records);

                // The returned state is saved on the item so later binds and clicks start from it.
                recordsMainList.get(position).setExpanded(isExpanded);
            }

        });

        holder.main_title.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // A title tap does the same flip as the arrow but passes the holder's arrow button
                // explicitly, because the clicked view is the title.
                boolean isExpanded = toggleLayout(!recordsMainList.get(position).isExpanded(), holder.viewMoreBTN, holder.rv_sub_records);

                recordsMainList.get(position).setExpanded(isExpanded);
            }

        });

        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // A tap on the row root behaves exactly like a title tap.
                boolean isExpanded = toggleLayout(!recordsMainList.get(position).isExpanded(), holder.viewMoreBTN, holder.rv_sub_records);

                recordsMainList.get(position).setExpanded(isExpanded);
            }

        });

    }

    //Toggles between expanded and collapsed view
    private boolean toggleLayout(boolean isExpanded, View v, RecyclerView layoutExpand) {

        // The arrow is updated first, then the list expands or collapses. The argument is returned
        // unchanged so callers can store it in one step. For example, passing true expands the
        // list and returns true.
        Animations.toggleArrow(v, isExpanded);
        if (isExpanded) {
            Animations.expand(layoutExpand);
        } else {
            Animations.collapse(layoutExpand);
        }
        return isExpanded;
    }

    @Override
    public int getItemCount() {
        // There is one collapsible row per RecordsMain item in the list.
        return recordsMainList.size();
    }


}
