/*
 * Adapter for the search screen's suggestion list, which switches between keyword results and
 * recommendations. showSearchResults stores the keyword, replaces the items and redraws the list,
 * so each bound row colours the first match of the keyword. It also starts a page-view report the
 * first time a result list is non-empty. showRecommend replaces the items and ends that report,
 * logging how long results were shown. searchStartTime links the two calls, and 0 means no timing
 * is in progress.
 */
package com.elvitia.mylibrary.adapter;

import app.ui.ItemClickListener;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemSearchRecBinding;
import com.elvitia.mylibrary.viewholder.SearchRexHolder;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

public class SearchRecAdapter extends RecyclerView.Adapter<SearchRexHolder> {
    public List<String> items = new ArrayList<>();
    public ItemClickListener listener;
    public String searchKeyword;
    public long searchStartTime;

    public SearchRecAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchRexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchRexHolder(ItemSearchRecBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }


    @Override
    public void onBindViewHolder(@NonNull SearchRexHolder holder, final int position) {
        String data = items.get(position);
        // With no keyword set, rows are shown as plain text.
        if (searchKeyword == null || searchKeyword.isEmpty()) {
            holder.binding.tv.setText(data);
        } else {
            // Matching is case-sensitive and only the first occurrence is coloured. For example,
            // keyword "vase" in "blue vase vase" colours characters 5 to 9.
            int i = data.indexOf(searchKeyword);
            if (i < 0) {
                holder.binding.tv.setText(data);
            } else {
                try {
                    int keyL = searchKeyword.length() + i;
                    SpannableString sp = new SpannableString(data);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#BEA272")),
                            i, keyL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.binding.tv.setText(sp);
                } catch (Exception e) {
                    holder.binding.tv.setText(data);
                }
            }
        }
    }

    public final void startSearchReport() {
        // A start time that is already set is kept, so several result lists in a row are timed
        // from the first one.
        if(searchStartTime > 0){
            return;
        }
        searchStartTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_searchMid"));
    }

    public final void endSearchReport() {
        if(searchStartTime > 0){
            // The stay time is the milliseconds since the first shown results. Nothing is reported
            // if timing never started.
            EventTracker.reportStay(new ReportParams().add("page", "shubo_searchMid").add("sptime", String.valueOf(System.currentTimeMillis() - searchStartTime)));
        }
        // Resetting to 0 lets the next non-empty result list start a new page view and a new
        // timing.
        searchStartTime = 0;
    }

    public void showSearchResults(String key, List<String> list) {
        // The keyword is stored before notifyDataSetChanged so rows bound during the redraw use it
        // for colouring.
        searchKeyword = key;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();

        if(!list.isEmpty()){
            startSearchReport();
        }
    }

    public void showRecommend(List<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();

        endSearchReport();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This returns the live backing list; changing it directly does not notify the RecyclerView.
     */
    public List<String> getItems() {
        return items;
    }
}
