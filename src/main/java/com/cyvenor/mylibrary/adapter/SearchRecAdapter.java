/*
 * Shows a list of strings in a RecyclerView, coloring the first match of the current search
 * keyword in each row. updateWithKeyword replaces both the keyword and the rows, while setItems
 * replaces only the rows and keeps the last keyword. Both refill the same list in place and then
 * redraw every row with notifyDataSetChanged. Each holder gets the shared SearchItemListener when
 * it is created.
 */
package com.cyvenor.mylibrary.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemSearchRecBinding;
import com.cyvenor.mylibrary.viewholder.SearchRexHolder;

import java.util.ArrayList;
import java.util.List;

import app.ui.search.listener.SearchItemListener;

public class SearchRecAdapter extends RecyclerView.Adapter<SearchRexHolder> {

    /**
     * One list instance for the adapter's whole life; getItems hands out this same object, so
     * changes made through it show up only after a notify call.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Null until updateWithKeyword is first called; null or empty turns highlighting off.
     */
    private String searchKeyword;
    private SearchItemListener listener;

    public SearchRecAdapter(SearchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRexHolder holder, int position) {
        String s = items.get(position);
        if (null == searchKeyword || searchKeyword.isEmpty()) {
            holder.binding.tv.setText(s);
            return;
        }
        // String.indexOf matches case-sensitively and finds only the first occurrence; for row
        // "old blue vase" and keyword "vase" this gives st = 9 and ed = 13.
        int st = s.indexOf(searchKeyword);
        if (st < 0) {
            holder.binding.tv.setText(s);
            return;
        }
        try {
            // Highlight the matched keyword
            int ed = st + searchKeyword.length();
            SpannableString spannableString = new SpannableString(s);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#BEA272"));
            spannableString.setSpan(foregroundColorSpan, st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tv.setText(spannableString);
        } catch (Exception e) {
            holder.binding.tv.setText(s);
        }

    }

    @NonNull
    @Override
    public SearchRexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchRexHolder(ItemSearchRecBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    public void updateWithKeyword(String keyword, List<String > lst) {
        this.searchKeyword = keyword;
        this.items.clear();
        this.items.addAll(lst);
        notifyDataSetChanged();
    }

    /**
     * Leaves searchKeyword untouched, so the new rows are still highlighted with the keyword from
     * the last updateWithKeyword call.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
