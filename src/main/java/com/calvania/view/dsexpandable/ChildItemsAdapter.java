/*
 * Lists the children of one group, reading counts and titles from an ExpandableDataAdapter on
 * demand instead of copying them. showGroup switches the group and rebinds the whole list. Each
 * row click reports the current group and the row's adapter position to the listener.
 */
package com.calvania.view.dsexpandable;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.prod.R;

/** The children of the group last shown with showGroup; none before that. */
public class ChildItemsAdapter extends RecyclerView.Adapter<ChildItemsAdapter.ChildHolder> {

    public interface ChildItemClickListener {
        void onChildClick(int groupIndex, int childIndex);
    }

    private final ExpandableDataAdapter adapter;
    private final ChildItemClickListener listener;
    /**
     * Stays -1 until showGroup is called; getItemCount then returns 0, so the data adapter is
     * never asked about group -1.
     */
    private int groupIndex = -1;

    public ChildItemsAdapter(ExpandableDataAdapter adapter, ChildItemClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void showGroup(int groupIndex) {
        this.groupIndex = groupIndex;
        // Does a full refresh because the whole set of children changes along with the group.
        notifyDataSetChanged();
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChildHolder holder = new ChildHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ds_expandable_child, parent, false));
        // Reads the group and position at click time, so a recycled holder reports its current
        // row. getAdapterPosition returns -1 while an update is pending.
        holder.itemView.setOnClickListener(v -> listener.onChildClick(groupIndex, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        holder.title.setText(adapter.getChildTitle(groupIndex, position));
    }

    @Override
    public int getItemCount() {
        return groupIndex == -1 ? 0 : adapter.getChildCount(groupIndex);
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ChildHolder(View itemView) {
            super(itemView);
            // The child layout's root must be a TextView, or this cast throws.
            title = (TextView) itemView;
        }
    }
}
