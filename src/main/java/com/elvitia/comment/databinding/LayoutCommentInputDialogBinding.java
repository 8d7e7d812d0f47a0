/*
 * Wraps the layout_comment_input_dialog layout, a ConstraintLayout holding a text input, album,
 * emoji and send-image icons, an image delete button, a recent emoji RecyclerView, a send button
 * and a bottom spacer FrameLayout. The inflate overloads inflate the layout and then call bind,
 * which callers may also use on a view inflated elsewhere. bind checks eight children by id in a
 * fixed order and throws with the first missing id's resource name. Only when all eight are found
 * does it build the binding, with clRootLayout set to the root itself.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class LayoutCommentInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final EditText etInputComment;

  @NonNull
  public final ImageView ivCommentAlbum;

  @NonNull
  public final ImageView ivCommentEmoji;

  @NonNull
  public final ImageView ivCommentSendImg;

  @NonNull
  public final ImageView ivImgDelete;

  @NonNull
  public final RecyclerView rvCommentRecentEmoji;

  @NonNull
  public final TextView tvCommentSendBtn;

  @NonNull
  public final FrameLayout viewBottomSpace;

  private LayoutCommentInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull EditText etInputComment,
      @NonNull ImageView ivCommentAlbum, @NonNull ImageView ivCommentEmoji,
      @NonNull ImageView ivCommentSendImg, @NonNull ImageView ivImgDelete,
      @NonNull RecyclerView rvCommentRecentEmoji, @NonNull TextView tvCommentSendBtn,
      @NonNull FrameLayout viewBottomSpace) {
    this.rootView = rootView;
    // clRootLayout is the same object as rootView, since both come from one cast of the root view.
    this.clRootLayout = clRootLayout;
    this.etInputComment = etInputComment;
    this.ivCommentAlbum = ivCommentAlbum;
    this.ivCommentEmoji = ivCommentEmoji;
    this.ivCommentSendImg = ivCommentSendImg;
    this.ivImgDelete = ivImgDelete;
    this.rvCommentRecentEmoji = rvCommentRecentEmoji;
    this.tvCommentSendBtn = tvCommentSendBtn;
    this.viewBottomSpace = viewBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. The view joins parent only if
    // attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_comment_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static LayoutCommentInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and goes straight to the exception.
    // Because id is set before every search, it always names the view that failed. For example, a
    // layout missing only rv_comment_recent_emoji passes the first five checks and reports that
    // id.
    missingId: {
      // The root is cast, not looked up, so a root other than ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

      id = R.id.et_input_comment;
      EditText etInputComment = ViewBindings.findChildViewById(rootView, id);
      if (etInputComment == null) {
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

      id = R.id.iv_comment_send_img;
      ImageView ivCommentSendImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSendImg == null) {
        break missingId;
      }

      id = R.id.iv_img_delete;
      ImageView ivImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImgDelete == null) {
        break missingId;
      }

      id = R.id.rv_comment_recent_emoji;
      RecyclerView rvCommentRecentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentRecentEmoji == null) {
        break missingId;
      }

      id = R.id.tv_comment_send_btn;
      TextView tvCommentSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSendBtn == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      // The spacer is the last lookup, so its id is reported only when every earlier view was
      // found.
      FrameLayout viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      return new LayoutCommentInputDialogBinding((ConstraintLayout) rootView, clRootLayout,
          etInputComment, ivCommentAlbum, ivCommentEmoji, ivCommentSendImg, ivImgDelete,
          rvCommentRecentEmoji, tvCommentSendBtn, viewBottomSpace);
    }
    // getResourceName turns the numeric id into a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
