/*
 * Shows search suggestions in a RecyclerView, one row per entry of the suggestions list. Each row
 * shows the suggestion text with the ic_history icon when the entry is flagged as history, and
 * ic_call_made otherwise. Tapping a row hands that suggestion to the listener. updateSuggestions
 * refills the same list object in place and redraws every row.
 */
package com.core.mp3.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.listener.OnItemClickListener;
import com.easy.download.mp3.R;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.VHSearchSuggestion> {
    private Context context;
    private List<SearchSuggestion> suggestions;
    private OnItemClickListener<SearchSuggestion> listener;

    public SearchSuggestionAdapter(Context context, List<SearchSuggestion> suggestions, OnItemClickListener<SearchSuggestion> listener) {
        this.context = context;
        this.suggestions = suggestions;
        this.listener = listener;
    }
    @NonNull
    @Override
    public VHSearchSuggestion onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggestion, parent, false);
        return new VHSearchSuggestion(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHSearchSuggestion holder, int position) {
        // A position outside the current list leaves the holder's views as they were instead of
        // throwing.
        if (position < 0 || position >= suggestions.size()){
            return;
        }
        SearchSuggestion item = suggestions.get(position);
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(),
                item.isHistory ?R.drawable.ic_history: R.drawable.ic_call_made, context.getTheme());
        holder.suggestionTextView.setText(item.text);
        holder.iconSearchViewType.setImageDrawable(icon);
        // The lambda captures this bind's item, and each rebind of a recycled holder replaces the
        // listener, so a tap always reports the suggestion last bound to that row. A null listener
        // makes taps do nothing.
        holder.itemRoot.setOnClickListener(view -> {
            if (listener != null){
                listener.onItemClick(item);
            }
        });
    }
    public void updateSuggestions(List<SearchSuggestion> list){
        // This changes the list object passed to the constructor rather than swapping the
        // reference, so the caller's list changes too. If list is that same object, clear empties
        // it first and nothing is added back.
        suggestions.clear();
        suggestions.addAll(list);
        // No per-item change set is computed, so all visible rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return suggestions != null ? suggestions.size() : 0;
    }
    public static class VHSearchSuggestion extends RecyclerView.ViewHolder{
        @BindView(R.id.suggestionTextView)
        TextView suggestionTextView;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;
        @BindView(R.id.iconSearchTypeView)
        ImageView iconSearchViewType;
        public VHSearchSuggestion(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView. It must run before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }

}
