/*
 * Shows group titles from an ExpandableDataAdapter and keeps at most one selected position. A
 * click first unselects the previous header, then selects the tapped one unless it was that same
 * header, reporting each step to the listener in that order. Visible rows are marked directly
 * through the layout manager without rebinding, and onBindViewHolder reapplies the mark when rows
 * are bound or recycled.
 */
package com.calvania.view.dsexpandable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.prod.R;

/**
 * The group titles. A tap selects its group (deselecting the one selected before); a tap on the
 * selected group deselects it.
 */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderHolder> {

    public interface HeaderClickListener {
        void onHeaderSelected(int position);

        void onHeaderUnselected(int position);
    }

    private final ExpandableDataAdapter adapter;
    private final HeaderClickListener listener;
    private final LinearLayoutManager layoutManager;
    /**
     * -1 means no header is selected.
     */
    private int selectedPosition = -1;

    public HeaderAdapter(ExpandableDataAdapter adapter, HeaderClickListener listener, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    /**
     * For example, with header 2 selected, tapping 5 reports unselected(2) and then selected(5).
     * Tapping 5 again reports only unselected(5) and leaves -1.
     */
    private void onHeaderClick(int position) {
        int previous = selectedPosition;
        if (previous != -1) {
            markSelected(previous, false);
            listener.onHeaderUnselected(previous);
        }
        // Tapping the selected header again toggles it off instead of reselecting it.
        selectedPosition = previous == position ? -1 : position;
        if (selectedPosition != -1) {
            markSelected(position, true);
            listener.onHeaderSelected(position);
        }
    }

    private void markSelected(int position, boolean selected) {
        // Only rows currently laid out have a view; rows off screen get the mark later in
        // onBindViewHolder.
        View view = layoutManager.findViewByPosition(position);
        if (view != null)
            view.setSelected(selected);
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final HeaderHolder holder = new HeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ds_expandable_header, parent, false));
        // Reads the position at click time so recycled holders report the row they now show.
        holder.itemView.setOnClickListener(v -> onHeaderClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        holder.title.setText(adapter.getGroupTitle(position));
        // Resets the selected state a recycled view may still carry from another row.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return adapter.getGroupCount();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root must be a TextView, or this cast throws.
            title = (TextView) itemView;
        }
    }
}
