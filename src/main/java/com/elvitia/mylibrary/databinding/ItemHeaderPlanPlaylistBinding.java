/*
 * Binds the item_header_plan_playlist layout: a LinearLayout root with a child LinearLayout, a
 * HorizontalPlaylistRecyclerView and a module title TextView. bind looks up the three children by
 * id in a fixed order and throws, naming the first absent id, unless all are found. inflate
 * creates the view and routes it through bind.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.activity.HorizontalPlaylistRecyclerView;
import com.elvitia.mylibrary.R;

public final class ItemHeaderPlanPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopPlaylist;

  @NonNull
  public final HorizontalPlaylistRecyclerView rvPlaylist;

  @NonNull
  public final TextView tvModuleTitle;

  private ItemHeaderPlanPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopPlaylist, @NonNull HorizontalPlaylistRecyclerView rvPlaylist,
      @NonNull TextView tvModuleTitle) {
    this.rootView = rootView;
    this.llTopPlaylist = llTopPlaylist;
    this.rvPlaylist = rvPlaylist;
    this.tvModuleTitle = tvModuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPlanPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPlanPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens by addView below, so a null
    // parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.item_header_plan_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPlanPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      // Checking ll_top_playlist first means it is the id reported when every child is absent.
      id = R.id.ll_top_playlist;
      LinearLayout llTopPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llTopPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_playlist;
      HorizontalPlaylistRecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_module_title;
      TextView tvModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitle == null) {
        break missingId;
      }

      // This is reached only after all three lookups return views, and the root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ItemHeaderPlanPlaylistBinding((LinearLayout) rootView, llTopPlaylist, rvPlaylist,
          tvModuleTitle);
    }
    // For example, with ll_top_playlist and rv_playlist present but tv_module_title absent, id is
    // R.id.tv_module_title and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
