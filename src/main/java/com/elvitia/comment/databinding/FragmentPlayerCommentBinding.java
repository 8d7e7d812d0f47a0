/*
 * Binds the fragment_player_comment layout to thirteen typed view fields plus its RelativeLayout
 * root. inflate creates the view tree from that layout and hands its root to bind, and bind can
 * also be called on its own with a root made elsewhere. bind searches below the root for each id
 * in the order the fields are declared. It constructs the binding only after all thirteen are
 * found, so no field of a returned instance is null. The first absent id stops the search and is
 * reported by name in a NullPointerException.
 */
package com.elvitia.comment.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlayerCommentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A SmartRefreshLayout found by its own id; nothing here ties it to rvCommentList, which is
   * looked up separately.
   */
  @NonNull
  public final SmartRefreshLayout cprlCommentList;

  /**
   * Typed only as View, so callers get View methods such as visibility and must cast for anything
   * more specific.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flCommentContainer;

  @NonNull
  public final FrameLayout flFloatContainer;

  @NonNull
  public final FrameLayout frScroll;

  /**
   * Also typed as plain View, like divider, whatever class the layout gives it.
   */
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
   * Private, so every instance comes from bind, after all thirteen views have been checked for
   * null.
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
    // No parent is given, so the root's layout_ attributes yield no layout params and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params suited to
    // parent, while attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_player_comment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id lives outside the block so its last value survives a break and can be named in the
    // exception.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // If both cprlCommentList and txTitle were missing, the break here fires first, so only
      // cprlCommentList appears in the message.
      id = R.id.cprlCommentList;
      SmartRefreshLayout cprlCommentList = ViewBindings.findChildViewById(rootView, id);
      if (cprlCommentList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flCommentContainer;
      // findChildViewById infers its return type from this variable, so a view of another class
      // under this id fails with ClassCastException instead of the missing-id message.
      FrameLayout flCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCommentContainer == null) {
        break missingId;
      }

      id = R.id.flFloatContainer;
      FrameLayout flFloatContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFloatContainer == null) {
        break missingId;
      }

      id = R.id.fr_scroll;
      FrameLayout frScroll = ViewBindings.findChildViewById(rootView, id);
      if (frScroll == null) {
        break missingId;
      }

      id = R.id.llBottomEmpty;
      View llBottomEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBottomEmpty == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlCommentList;
      RelativeLayout rlCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentList == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.txDiscuss;
      TextView txDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (txDiscuss == null) {
        break missingId;
      }

      id = R.id.txTitle;
      TextView txTitle = ViewBindings.findChildViewById(rootView, id);
      if (txTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeded; a root of another
      // class throws ClassCastException here.
      return new FragmentPlayerCommentBinding((RelativeLayout) rootView, closeIcon,
          cprlCommentList, divider, flCommentContainer, flFloatContainer, frScroll, llBottomEmpty,
          rlClose, rlCommentList, rlTitle, rvCommentList, txDiscuss, txTitle);
    }
    // id still holds the constant whose lookup failed; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
