/*
 * Holds typed references to the views of the fragment_dm_comment_list layout, so callers can reach
 * them without their own findViewById calls. A caller gets an instance from inflate, which builds
 * the layout and passes its root to bind, or calls bind directly on a root it already has. bind
 * looks up nine views by id in a fixed order below the root. Only when all nine are found does it
 * call the private constructor, so every public field of a returned instance is non-null. A
 * missing view ends bind with a NullPointerException naming that id, and no partial binding is
 * ever returned.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDmCommentListBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached only through getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat commentBottomView;

  @NonNull
  public final FrameLayout flInputContainer;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to each view it references rather
   * than to one view.
   */
  @NonNull
  public final Group groupTopAndBottom;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCommentAlbum;

  @NonNull
  public final ImageView ivCommentEmoji;

  @NonNull
  public final RecyclerView rvDmCommentList;

  @NonNull
  public final SmartRefreshLayout srlCommentList;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private FragmentDmCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat commentBottomView, @NonNull FrameLayout flInputContainer,
      @NonNull Group groupTopAndBottom, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivCommentAlbum, @NonNull ImageView ivCommentEmoji,
      @NonNull RecyclerView rvDmCommentList, @NonNull SmartRefreshLayout srlCommentList,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.commentBottomView = commentBottomView;
    this.flInputContainer = flInputContainer;
    this.groupTopAndBottom = groupTopAndBottom;
    this.ivCloseDialog = ivCloseDialog;
    this.ivCommentAlbum = ivCommentAlbum;
    this.ivCommentEmoji = ivCommentEmoji;
    this.rvDmCommentList = rvDmCommentList;
    this.srlCommentList = srlCommentList;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // false is always passed here, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_dm_comment_list, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmCommentListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.comment_bottom_view;
      LinearLayoutCompat commentBottomView = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomView == null) {
        break missingId;
      }

      id = R.id.fl_input_container;
      FrameLayout flInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInputContainer == null) {
        break missingId;
      }

      id = R.id.group_top_and_bottom;
      Group groupTopAndBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupTopAndBottom == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_comment_album;
      ImageView ivCommentAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAlbum == null) {
        break missingId;
      }

      id = R.id.iv_comment_emoji;
      ImageView ivCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentEmoji == null) {
        break missingId;
      }

      id = R.id.rv_dm_comment_list;
      RecyclerView rvDmCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvDmCommentList == null) {
        break missingId;
      }

      id = R.id.srl_comment_list;
      SmartRefreshLayout srlCommentList = ViewBindings.findChildViewById(rootView, id);
      if (srlCommentList == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException rather than the NullPointerException below.
      return new FragmentDmCommentListBinding((ConstraintLayout) rootView, commentBottomView,
          flInputContainer, groupTopAndBottom, ivCloseDialog, ivCommentAlbum, ivCommentEmoji,
          rvDmCommentList, srlCommentList, tvCommentCount);
    }
    // getResourceName turns the int into its package:type/entry name for the message. If
    // fl_input_container and tv_comment_count were both absent, only fl_input_container would be
    // named, because it is checked second and breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
