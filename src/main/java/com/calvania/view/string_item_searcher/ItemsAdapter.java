/*
 * Shows the strings of a list that contain a search text, with both sides passed through
 * TextNormalizer.normalize. filter rebuilds shownPositions, which maps each row to an index in the
 * full list, then refreshes the view. Binding reads through that map, so clicks report indices in
 * the full list, not row numbers.
 */
package com.calvania.view.string_item_searcher;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.util.TextNormalizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that contain the searched text; a click gives the item's position in the whole list.
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    private final ArrayList<String> items;
    private final ItemClickListener listener;
    private final List<Integer> shownPositions = new ArrayList<>();

    public ItemsAdapter(ArrayList<String> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        // Fills shownPositions before the first layout by filtering with an empty text.
        filter("");
    }

    // Arabic and Persian forms of a letter match alike
    public void filter(String text) {
        // Clearing first makes each filter start from the full list instead of narrowing the last
        // result.
        shownPositions.clear();
        String query = TextNormalizer.normalize(text);
        for (int i = 0; i < items.size(); i++) {
            if (TextNormalizer.normalize(items.get(i)).contains(query))
                shownPositions.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int itemPosition = shownPositions.get(position);
        ((TextView) holder.itemView).setText(items.get(itemPosition));
        // Reports the full-list index. With items a, b and c and a filter matching only b and c,
        // shownPositions is [1, 2], and a tap on the first row gives 1.
        holder.itemView.setOnClickListener(v -> listener.onClick(itemPosition));
    }

    @Override
    public int getItemCount() {
        return shownPositions.size();
    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
