/*
 * Binds a list of achievement groups into RecyclerView rows, each showing a counted title, a
 * Glide-loaded image and a nested vertical list of that group's entries. Every bind builds a new
 * AchievementsSubAdapter over the group's sub-list and attaches it to the row's inner
 * RecyclerView. The holder constructor sets up the inner list's layout manager once per created
 * row, so binding only swaps the inner adapter. The shared options field is assigned during holder
 * construction and read by each Glide load in onBindViewHolder.
 */
package com.jalromex.cr7.whatsappstickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.model.AcheivementMain;
import com.jalromex.cr7.whatsappstickers.utils.Utilss;

import java.util.List;

public class AchievementsMainAdapter extends RecyclerView.Adapter<AchievementsMainAdapter.MyViewHolder> {

    private List<AcheivementMain> acheivementsMainList;
    private Context context;
    private AchievementsSubAdapter adapter;


    /**
     * Fit-center request options shared by all rows. Each holder constructor reassigns it, and a
     * holder is always constructed before it is bound, so it is set by the first Glide call.
     */
    RequestOptions options;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView main_title;
        ImageView image;
        RecyclerView rv_sub_achievements;

        public MyViewHolder(View view) {
            super(view);
            this.main_title = view.findViewById(R.id.main_title);
            this.image = view.findViewById(R.id.image);
            rv_sub_achievements = view.findViewById(R.id.rv_sub_achievements);
            options = new RequestOptions();
            options.fitCenter();
            rv_sub_achievements = view.findViewById(R.id.rv_sub_achievements);
            // The inner layout manager reads the outer adapter's context field, so the adapter's
            // constructor must have stored a context before any row is created.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rv_sub_achievements.setLayoutManager(layoutManager);
            rv_sub_achievements.setLayoutManager(layoutManager);
            rv_sub_achievements.setHasFixedSize(true);
        }
    }


    public AchievementsMainAdapter(List<AcheivementMain> acheivementsMains, Context context) {
        this.acheivementsMainList = acheivementsMains;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievemet_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AcheivementMain myListData = acheivementsMainList.get(position);

        // The title is prefixed with the number of sub-entries. For example, a group with 3
        // entries titled "League" shows "3X  League".
        holder.main_title.setText(myListData.getSubList().size()+"X  " + myListData.getTitle());

        // A new sub adapter is made on every bind, so a recycled row always shows the current
        // group's entries. The field keeps only the most recently created one.
        adapter = new AchievementsSubAdapter(acheivementsMainList.get(position).getSubList(), context);
        holder.rv_sub_achievements.setAdapter(adapter);
        Glide
                .with(context)
                .load(Utilss.getResId(myListData.getImage(), R.drawable.class))
                .apply(options)
                .into(holder.image);



    }


    @Override
    public int getItemCount() {
        // The row count follows the backing list, which is read directly rather than copied.
        // Changes to that list only appear after the adapter is notified.
        return acheivementsMainList.size();
    }


}
