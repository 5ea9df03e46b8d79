/*
 * Fills nested achievement rows with a title, a subtitle and a Glide-loaded drawable, then adjusts
 * the title's width, gravity and layout weight from the item's data. A main achievements row
 * creates one instance per bind over its group's list. The layout adjustments run in a fixed
 * order: first a width and gravity chosen by the parent group id, then layout params and gravity
 * chosen by whether the subtitle is empty. Because of this order, the second step's gravity is the
 * one that remains.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.AchievementSub;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.util.List;

public class AchievementsSubAdapter extends RecyclerView.Adapter<AchievementsSubAdapter.MyViewHolder> {

    private List<AchievementSub> acheivementsSubList;
    private Context context;

    /**
     * Fit-center options for the Glide loads. Each holder constructor reassigns them before that
     * holder is bound.
     */
    RequestOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView main_title;
        TextView sub_title;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            this.main_title = view.findViewById(R.id.title);
            this.sub_title = view.findViewById(R.id.subtitle);
            this.image = view.findViewById(R.id.image);
            options = new RequestOptions();
            options.fitCenter();
        }
    }


    public AchievementsSubAdapter(List<AchievementSub> acheivementsSub, Context context) {
        this.acheivementsSubList = acheivementsSub;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievemet_sub, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AchievementSub myListData = acheivementsSubList.get(position);

        holder.main_title.setText(myListData.getTitle());
        holder.sub_title.setText(myListData.getSubtitle());

        Glide
                .with(context)
                .load(Utilss.getResId(myListData.getImag(), R.drawable.class))
                .apply(options)
                .into(holder.image);


        // Entries whose parent group id is 2 get a full-width, centered title, and all others get
        // width 0 and start gravity. Both branches set values, so a recycled view never keeps the
        // previous item's setting.
        if(myListData.getAchievement_main_id() == 2){
            holder.main_title.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            holder.main_title.setGravity(Gravity.CENTER);
        }
        else {
            holder.main_title.setWidth(0);
            holder.main_title.setGravity(Gravity.START);
        }
        // TextUtils.isEmpty treats both null and "" as empty. An empty subtitle gives the title
        // weight 3 with centered text, and a non-empty one gives weight 1 with start alignment.
        // With width 0, LinearLayout splits the spare width by weight. The gravity chosen here
        // replaces the one chosen by the group id check.
        if(TextUtils.isEmpty(myListData.getSubtitle())){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,3.0f);
            holder.main_title.setLayoutParams(linearParams);
            holder.main_title.setGravity(Gravity.CENTER);
        }
        else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            holder.main_title.setGravity(Gravity.START);
            holder.main_title.setLayoutParams(linearParams);
        }

    }


    @Override
    public int getItemCount() {
        // The row count is the size of the group's sub-list that this adapter was given.
        return acheivementsSubList.size();
    }


}
