/*
 * Gives typed access to the eight child views of the comment input dialog layout and to its
 * ConstraintLayout root. Both inflate overloads lead into bind. bind resolves all eight children
 * before it constructs the object, so every public field is non-null once an instance exists. If
 * any child ID is absent, bind throws a NullPointerException naming the missing resource.
 * clRootLayout and the private root refer to the same view.
 */
package com.cyvenor.comment.databinding;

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

import com.cyvenor.comment.R;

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
    // The constructor is private, so the only way in is bind, after every view has passed its null
    // check.
    this.rootView = rootView;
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
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only the root's layout params. The
    // view is then added manually when requested, so the root is always what gets bound. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_comment_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentInputDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Casting the root before any lookup means a root of the wrong type fails at once with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

      id = R.id.et_input_comment;
      EditText etInputComment = rootView.findViewById(id);
      if (etInputComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_album;
      ImageView ivCommentAlbum = rootView.findViewById(id);
      if (ivCommentAlbum == null) {
        break missingId;
      }

      id = R.id.iv_comment_emoji;
      ImageView ivCommentEmoji = rootView.findViewById(id);
      if (ivCommentEmoji == null) {
        break missingId;
      }

      id = R.id.iv_comment_send_img;
      ImageView ivCommentSendImg = rootView.findViewById(id);
      if (ivCommentSendImg == null) {
        break missingId;
      }

      id = R.id.iv_img_delete;
      ImageView ivImgDelete = rootView.findViewById(id);
      if (ivImgDelete == null) {
        break missingId;
      }

      id = R.id.rv_comment_recent_emoji;
      // bind only locates this list. It sets no adapter and no layout manager, so those are left
      // to the caller.
      RecyclerView rvCommentRecentEmoji = rootView.findViewById(id);
      if (rvCommentRecentEmoji == null) {
        break missingId;
      }

      id = R.id.tv_comment_send_btn;
      TextView tvCommentSendBtn = rootView.findViewById(id);
      if (tvCommentSendBtn == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      FrameLayout viewBottomSpace = rootView.findViewById(id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // The root is supplied twice, as the private root and as clRootLayout.
      return new LayoutCommentInputDialogBinding((ConstraintLayout) rootView, clRootLayout,
          etInputComment, ivCommentAlbum, ivCommentEmoji, ivCommentSendImg, ivImgDelete,
          rvCommentRecentEmoji, tvCommentSendBtn, viewBottomSpace);
    }
    // id is the last ID attempted. For example, if the first four views resolve but iv_img_delete
    // does not, the message carries the resource name of R.id.iv_img_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
