/*
 * Lists suggestion strings as rows in a RecyclerView and reports a tapped row's text through
 * OnSuggestionClickListener. The list is held as passed in, so its size and entries at bind time
 * decide what is shown.
 */
package com.calvania.view.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.prod.R;

import java.util.List;

// Past searches under the search box; a tap hands the keyword to the listener
public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> suggestions;
    private final OnSuggestionClickListener listener;

    public interface OnSuggestionClickListener {
        void onSuggestionClick(String suggestion);
    }

    public SuggestionAdapter(Context context, List<String> suggestions, OnSuggestionClickListener listener) {
        this.context = context;
        this.suggestions = suggestions;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since binding casts the item view to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_suggestion, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String suggestion = suggestions.get(position);
        ((TextView) holder.itemView).setText(suggestion);
        // The listener is replaced on every bind, so a recycled row reports the suggestion it
        // shows now. The listener given to the constructor must not be null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSuggestionClick(suggestion);
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }
}
