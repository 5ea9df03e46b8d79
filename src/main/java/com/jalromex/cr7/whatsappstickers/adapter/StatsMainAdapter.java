/*
 * Lists seasons as collapsible rows, each with a season title, a header row and a nested list of
 * stats. The expanded flag is stored on each StatsMain item and re-applied on bind, so recycled
 * rows match their item. toggleLayout animates the arrow and inner list and returns the requested
 * state. Callers store that state and then show the header only while the row is expanded. Clicks
 * on the arrow, the title and the root all perform the same flip.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.StatsMain;
import com.jalromex.cr7.whatsappstickers.utils.Animations;

import java.util.List;

public class StatsMainAdapter extends RecyclerView.Adapter<StatsMainAdapter.MyViewHolder> {

    private List<StatsMain> mainList;
    private Context context;
    private StatsSubAdapter adapter;


    /**
     * Fit-center options reassigned by each holder constructor.
     */
    RequestOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView main_title;
        RecyclerView rv_sub;
        LinearLayout head;
        ImageButton viewMoreBTN;
        RelativeLayout root;

        public MyViewHolder(View view) {
            super(view);
            this.main_title = view.findViewById(R.id.main_title);
            rv_sub = view.findViewById(R.id.rv_records);
            // The header view's visibility is managed by hand alongside expansion, because
            // toggleLayout only animates the arrow and the list.
            head = view.findViewById(R.id.head);
            viewMoreBTN = view.findViewById(R.id.view_more);
            root = view.findViewById(R.id.root);
            options = new RequestOptions();
            options.fitCenter();
            // The inner list's layout manager is set once per holder using the adapter's stored
            // context.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rv_sub.setLayoutManager(layoutManager);
            rv_sub.setLayoutManager(layoutManager);
            rv_sub.setHasFixedSize(true);
        }
    }


    public StatsMainAdapter(List<StatsMain> subList, Context context) {
        this.mainList = subList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StatsMain myListData = mainList.get(position);

        holder.main_title.setText(myListData.getSeason());
        // A new StatsSubAdapter over this season's entries is attached on every bind, so recycled
        // rows show the current season.
        adapter = new StatsSubAdapter(mainList.get(position).getSubList(), context);
        holder.rv_sub.setAdapter(adapter);

        // On bind the stored flag is re-applied, and toggleLayout returns that same flag. The
        // header becomes VISIBLE when the row is expanded and GONE when it is collapsed, so it
        // takes no space then.
        if(toggleLayout(mainList.get(position).isExpanded(), holder.viewMoreBTN, holder.rv_sub)){
            holder.head.setVisibility(View.VISIBLE);
        }
        else {
            holder.head.setVisibility(View.GONE);
        }



        holder.viewMoreBTN.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // The arrow's own click view is passed as the view to rotate, and the new state is
                // the negation of the stored flag.
                boolean isExpanded = toggleLayout(!mainList.get(position).isExpanded(), view, holder.rv_sub);

                // The state is saved on the item before the header is updated, so both follow the
                // same value.
                mainList.get(position).setExpanded(isExpanded);

                if(isExpanded){
                    holder.head.setVisibility(View.VISIBLE);
                }
                else {
                    holder.head.setVisibility(View.GONE);
                }
            }

        });

        holder.main_title.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // A title tap does the same flip, passing the holder's arrow button because the
                // clicked view is the title.
                boolean isExpanded = toggleLayout(!mainList.get(position).isExpanded(), holder.viewMoreBTN, holder.rv_sub);

                mainList.get(position).setExpanded(isExpanded);
                if(isExpanded){
                    holder.head.setVisibility(View.VISIBLE);
                }
                else {
                    holder.head.setVisibility(View.GONE);
                }

            }

        });

        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // A tap on the row root repeats the title logic, so the arrow, list, stored flag
                // and header stay consistent whichever part is tapped.
                boolean isExpanded = toggleLayout(!mainList.get(position).isExpanded(), holder.viewMoreBTN, holder.rv_sub);

                mainList.get(position).setExpanded(isExpanded);
                if(isExpanded){
                    holder.head.setVisibility(View.VISIBLE);
                }
                else {
                    holder.head.setVisibility(View.GONE);
                }

            }

        });

    }

    //Toggles between expanded and collapsed view
    private boolean toggleLayout(boolean isExpanded, View v, RecyclerView layoutExpand) {

        // The arrow is animated before the list, and the argument is returned unchanged. For
        // example, false collapses the list and returns false, which hides the header.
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
        // There is one season row per StatsMain item.
        return mainList.size();
    }


}
