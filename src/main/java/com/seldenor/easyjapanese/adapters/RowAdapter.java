/*
 * Shows lesson rows as three Japanese lines and two readings, with every field rendered from HTML
 * and no click handling or audio. The list given to the constructor is used as is and nothing here
 * changes it, so the caller has to notify the adapter after editing that list.
 */
package com.seldenor.easyjapanese.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.Row;

import java.util.List;

public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    private List<Row> rows;

    public RowAdapter(Context context, List<Row> rows) {
        this.rows = rows;
    }

    /**
     * Each of the five views is looked up once per holder and reused across binds.
     */
    public class RowHolder extends RecyclerView.ViewHolder {

        public TextView japanese1;
        public TextView japanese2;
        public TextView japanese3;
        public TextView reading1;
        public TextView reading2;

        public RowHolder(View itemView) {
            super(itemView);

            japanese1 = itemView.findViewById(R.id.ja_1);
            japanese2 = itemView.findViewById(R.id.ja_2);
            japanese3 = itemView.findViewById(R.id.ja_3);
            reading1 = itemView.findViewById(R.id.yomi_1);
            reading2 = itemView.findViewById(R.id.yomi_2);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Row item = rows.get(position);
        // fromHtml converts markup in each field into styled spans instead of printing the tags.
        holder.japanese1.setText(Html.fromHtml(item.getJapanese1()));
        holder.japanese2.setText(Html.fromHtml(item.getJapanese2()));
        holder.japanese3.setText(Html.fromHtml(item.getJapanese3()));
        holder.reading1.setText(Html.fromHtml(item.getReading1()));
        holder.reading2.setText(Html.fromHtml(item.getReading2()));
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(v);
    }
}
