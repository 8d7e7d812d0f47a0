/*
 * Gives typed access to the views of the fragment_player_comment layout, so callers need not
 * repeat findViewById calls. Callers either use an inflate overload, which inflates the layout and
 * hands its root to bind, or pass an already inflated root straight to bind. bind looks up
 * thirteen child views by id in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws, naming the id it stopped on. The root must be a RelativeLayout, because
 * bind casts it and getRoot returns it with that type.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlayerCommentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final SmartRefreshLayout cprlCommentList;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flCommentContainer;

  @NonNull
  public final FrameLayout flFloatContainer;

  @NonNull
  public final FrameLayout frScroll;

  @NonNull
  public final View llBottomEmpty;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlCommentList;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TextView txDiscuss;

  @NonNull
  public final TextView txTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a view; each public field is therefore non-null for the life of the
   * binding.
   */
  private FragmentPlayerCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull SmartRefreshLayout cprlCommentList,
      @NonNull View divider, @NonNull FrameLayout flCommentContainer,
      @NonNull FrameLayout flFloatContainer, @NonNull FrameLayout frScroll,
      @NonNull View llBottomEmpty, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlCommentList, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvCommentList, @NonNull TextView txDiscuss, @NonNull TextView txTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cprlCommentList = cprlCommentList;
    this.divider = divider;
    this.flCommentContainer = flCommentContainer;
    this.flFloatContainer = flFloatContainer;
    this.frScroll = frScroll;
    this.llBottomEmpty = llBottomEmpty;
    this.rlClose = rlClose;
    this.rlCommentList = rlCommentList;
    this.rlTitle = rlTitle;
    this.rvCommentList = rvCommentList;
    this.txDiscuss = txDiscuss;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated standalone and its XML layout_
    // attributes get no parent to resolve against; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root; attachment
    // is always false here and, when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_player_comment, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    // Any break leaves this block, skips the return and falls through to the throw, with id still
    // holding the id whose lookup failed.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.cprlCommentList;
      SmartRefreshLayout cprlCommentList = rootView.findViewById(id);
      if (cprlCommentList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flCommentContainer;
      FrameLayout flCommentContainer = rootView.findViewById(id);
      if (flCommentContainer == null) {
        break missingId;
      }

      id = R.id.flFloatContainer;
      FrameLayout flFloatContainer = rootView.findViewById(id);
      if (flFloatContainer == null) {
        break missingId;
      }

      id = R.id.fr_scroll;
      FrameLayout frScroll = rootView.findViewById(id);
      if (frScroll == null) {
        break missingId;
      }

      id = R.id.llBottomEmpty;
      View llBottomEmpty = rootView.findViewById(id);
      if (llBottomEmpty == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlCommentList;
      RelativeLayout rlCommentList = rootView.findViewById(id);
      if (rlCommentList == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = rootView.findViewById(id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.txDiscuss;
      TextView txDiscuss = rootView.findViewById(id);
      if (txDiscuss == null) {
        break missingId;
      }

      id = R.id.txTitle;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentPlayerCommentBinding((RelativeLayout) rootView, closeIcon,
          cprlCommentList, divider, flCommentContainer, flFloatContainer, frScroll, llBottomEmpty,
          rlClose, rlCommentList, rlTitle, rvCommentList, txDiscuss, txTitle);
    }
    // For example, if every view except txTitle is found, id still holds R.id.txTitle, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
