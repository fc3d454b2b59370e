/*
 * Shows study materials in a RecyclerView, each as a title string resource with an icon resource
 * drawn above it. Row taps go to a listener set through setItemClickListener. The listener
 * receives the row view and the adapter position and must look the material up itself.
 */
package com.seldenor.easyjapanese.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.models.MaterialItem;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialHolder> {

    /**
     * Null until setItemClickListener is called, and taps made before then are ignored.
     */
    private MaterialItemClickListener listener;
    private Context context;
    private List<MaterialItem> materials;

    public MaterialAdapter(Context context, List<MaterialItem> materials) {
        this.context = context;
        this.materials = materials;
    }

    public class MaterialHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public MaterialHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(view -> handleClick(itemView, view));
        }

        private void handleClick(View itemView, View view) {
            if (listener != null) {
                // NO_POSITION comes back while a data change has not been laid out yet, and such a
                // tap is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(itemView, position);
                }
            }
        }

    }

    public interface MaterialItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(MaterialItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @Override
    public void onBindViewHolder(MaterialHolder holder, int position) {
        MaterialItem material = materials.get(position);
        // getTitleRes holds a string resource id, which is resolved with the adapter's context.
        holder.titleView.setText(context.getString(material.getTitleRes()));
        // The four arguments are the left, top, right and bottom drawables, and 0 means none, so
        // the icon sits above the text.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, material.getIconRes(), 0, 0);
    }

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, parent, false);
        return new MaterialHolder(v);
    }
}
