/*
 * Gives typed access to the views of the fragment_vod_comment_reply layout, which include an
 * EditText, a NestRecyclerView and several TextViews and RelativeLayouts. The inflate overloads
 * inflate the layout and pass its root to bind; callers with an existing root call bind directly.
 * bind looks up eleven views by id in a fixed order and constructs the binding only when all are
 * found. Otherwise it throws NullPointerException naming the first id it could not find. The root
 * must be a RelativeLayout.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.NestRecyclerView;

public final class FragmentVodCommentReplyBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final NestRecyclerView imageRecycler;

  @NonNull
  public final LinearLayout llOutside;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSendComment;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvSendCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only creator; every argument has already been checked for null
   * there.
   */
  private FragmentVodCommentReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emojiIcon, @NonNull EditText etContent,
      @NonNull NestRecyclerView imageRecycler, @NonNull LinearLayout llOutside,
      @NonNull ImageView picIcon, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlSendComment,
      @NonNull TextView tvSendComment, @NonNull TextView tvSendCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emojiIcon = emojiIcon;
    this.etContent = etContent;
    this.imageRecycler = imageRecycler;
    this.llOutside = llOutside;
    this.picIcon = picIcon;
    this.rlClose = rlClose;
    this.rlContainer = rlContainer;
    this.rlSendComment = rlSendComment;
    this.tvSendComment = tvSendComment;
    this.tvSendCount = tvSendCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is always left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vod_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodCommentReplyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    // A break from any lookup jumps past the return to the throw below; reaching the return means
    // all eleven views were found.
    missingId: {
      id = R.id.emoji_icon;
      ImageView emojiIcon = rootView.findViewById(id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      // findViewById is generic, so a view with this id that is not a NestRecyclerView throws
      // ClassCastException on assignment rather than taking the null branch.
      NestRecyclerView imageRecycler = rootView.findViewById(id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.llOutside;
      LinearLayout llOutside = rootView.findViewById(id);
      if (llOutside == null) {
        break missingId;
      }

      id = R.id.pic_icon;
      ImageView picIcon = rootView.findViewById(id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlSendComment;
      RelativeLayout rlSendComment = rootView.findViewById(id);
      if (rlSendComment == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = rootView.findViewById(id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = rootView.findViewById(id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups, and throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentVodCommentReplyBinding((RelativeLayout) rootView, emojiIcon, etContent,
          imageRecycler, llOutside, picIcon, rlClose, rlContainer, rlSendComment, tvSendComment,
          tvSendCount, tvTitle);
    }
    // For example, if tvSendCount is absent, id holds R.id.tvSendCount and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
