/*
 * Binds each RecordsSub entry to a single text item whose title is rendered from HTML. A
 * RecordsMainAdapter row creates one instance per bind over that category's list.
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
import com.jalromex.cr7.whatsappstickers.model.RecordsSub;

import java.util.List;

public class RecordsSubAdapter extends RecyclerView.Adapter<RecordsSubAdapter.MyViewHolder> {

    private List<RecordsSub> recordsSubs;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView main_title;

        public MyViewHolder(View view) {
            super(view);
            this.main_title = view.findViewById(R.id.title);

        }
    }


    public RecordsSubAdapter(List<RecordsSub> recordsSubs, Context context) {
        this.recordsSubs = recordsSubs;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_records_sub, parent, false);

        // A holder is created for each inflated item; it looks up the title view once so binding
        // can reuse it.
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RecordsSub myListData = recordsSubs.get(position);

        // The title is trimmed before Html.fromHtml so that surrounding whitespace does not reach
        // the text view, and any markup becomes styled text. The title must be non-null because
        // trim is called on it.
        holder.main_title.setText(Html.fromHtml(myListData.getTitle().trim()));



    }


    @Override
    public int getItemCount() {
        // The row count is the size of the list given by the parent row.
        return recordsSubs.size();
    }


}
