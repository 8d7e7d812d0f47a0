/*
 * Shows search suggestions as plain strings and colours the first occurrence of the current search
 * key in each one. setSearchResult stores the key and replaces the items. setItems replaces only
 * the items and keeps whatever key was set before, so the highlighting carries over. Each holder
 * receives the shared click listener when it is created.
 */
package com.elvitia.search.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickListener;

import com.elvitia.mylibrary.databinding.ItemSearchRecBinding;
import com.elvitia.mylibrary.viewholder.SearchRexHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRecAdapter extends RecyclerView.Adapter<SearchRexHolder> {

  /**
   * The setters copy into this list rather than keeping the caller's list.
   */
  public List<String> items = new ArrayList<>();

  public String searchKey;

  public ItemClickListener listener;

  public SearchRecAdapter(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull SearchRexHolder holder, int position) {
    String item = items.get(position);

    if (null != searchKey && !searchKey.isEmpty()) {
      // Case-sensitive search for the first match only; any later matches stay uncoloured.
      int from = item.indexOf(searchKey);

      if (from < 0) {
        holder.binding.tv.setText(item);
      } else {
        try {
          // Example: item "blue vase" with key "vase" gives from 5 and to 9, so characters 5
          // through 8 turn red.
          int to = from + searchKey.length();
          SpannableString spannableString = new SpannableString(item);
          spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4242")), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          holder.binding.tv.setText(spannableString);
        } catch (Exception e) {
          holder.binding.tv.setText(item);
        }
      }
    } else {
      holder.binding.tv.setText(item);
    }
  }

  public void setSearchResult(String searchKey, List<String> items) {
    this.searchKey = searchKey;
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setItems(List<String> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public List<String> getItems() {
    return items;
  }

  @NonNull
  @Override
  public SearchRexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SearchRexHolder(ItemSearchRecBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
  }
}
