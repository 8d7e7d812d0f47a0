/*
 * Binds the fragment_player_comment_detail layout under its RelativeLayout root. It looks up ten
 * views below the root and wraps one of them, reply_bottom_container, in a nested
 * LayoutPlayerReplyCommentButtonBinding. It also keeps a second, public reference to the root.
 * inflate builds the layout and hands the root to bind, which also works on a root obtained
 * elsewhere. bind checks each id in turn and constructs the instance only when nothing is missing.
 * The first missing id is reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.NestRecyclerView;

public final class FragmentPlayerCommentDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public rootView field, and the underscore lets
   * both names exist side by side.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider1;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final ImageView ivDelComment;

  /**
   * Holds the nested binding built from reply_bottom_container, not the raw view.
   */
  @NonNull
  public final LayoutPlayerReplyCommentButtonBinding replyBottomContainer;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlCommentList;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A public alias of the root: bind passes the same RelativeLayout for this field and rootView_,
   * so it is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestRecyclerView rvReplyList;

  @NonNull
  public final TextView txTitle;

  /**
   * Private, so only bind creates instances, and it supplies rootView_ for both root parameters.
   */
  private FragmentPlayerCommentDetailBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView closeIcon, @NonNull View divider1, @NonNull FrameLayout flWebView,
      @NonNull ImageView ivDelComment,
      @NonNull LayoutPlayerReplyCommentButtonBinding replyBottomContainer,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlCommentList,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rootView,
      @NonNull NestRecyclerView rvReplyList, @NonNull TextView txTitle) {
    this.rootView_ = rootView_;
    this.closeIcon = closeIcon;
    this.divider1 = divider1;
    this.flWebView = flWebView;
    this.ivDelComment = ivDelComment;
    this.replyBottomContainer = replyBottomContainer;
    this.rlClose = rlClose;
    this.rlCommentList = rlCommentList;
    this.rlTitle = rlTitle;
    this.rootView = rootView;
    this.rvReplyList = rvReplyList;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPlayerCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes give no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching, if requested, happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_player_comment_detail, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerCommentDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.flWebView;
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.ivDelComment;
      ImageView ivDelComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDelComment == null) {
        break missingId;
      }

      id = R.id.reply_bottom_container;
      // Kept as a plain View, since it is only handed to the nested binding below.
      View replyBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyBottomContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws comes before
      // rlClose and later ids are checked.
      LayoutPlayerReplyCommentButtonBinding binding_replyBottomContainer = LayoutPlayerReplyCommentButtonBinding.bind(replyBottomContainer);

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

      // The root is taken by cast rather than by lookup. Because the cast sits before the
      // rvReplyList lookup, a root that is not a RelativeLayout throws ClassCastException even
      // when rvReplyList or txTitle is missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.rvReplyList;
      NestRecyclerView rvReplyList = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.txTitle;
      TextView txTitle = ViewBindings.findChildViewById(rootView, id);
      if (txTitle == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView
      // field.
      return new FragmentPlayerCommentDetailBinding(rootView_, closeIcon, divider1, flWebView,
          ivDelComment, binding_replyBottomContainer, rlClose, rlCommentList, rlTitle, rootView_,
          rvReplyList, txTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
