/*
 * Gives typed access to the eleven views of the fragment_vod_comment_reply layout under its
 * RelativeLayout root, including an EditText, a NestRecyclerView and several icons and text views.
 * inflate creates the layout and passes its root to bind, and bind may also be used on an existing
 * root. bind resolves the ids one after another and calls the private constructor only after all
 * are present, so each public field of a returned instance is non-null. The first missing id
 * aborts binding with a NullPointerException that names it.
 */
package com.elvitia.comment.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.NestRecyclerView;

public final class FragmentVodCommentReplyBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind requires it to be a RelativeLayout.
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
   * Private, so bind is the single entry point, and every argument has passed its null check
   * before it arrives here.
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
    // No parent, so the root's layout_ attributes produce no layout params and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToRoot is always false, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_vod_comment_reply, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodCommentReplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id sits outside the labeled block, so after a break it still names the lookup that returned
    // null.
    missingId: {
      id = R.id.emoji_icon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.etContent;
      // The generic lookup casts to EditText on assignment; a view of another class under this id
      // throws ClassCastException rather than taking the missing-id path.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      NestRecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.llOutside;
      LinearLayout llOutside = ViewBindings.findChildViewById(rootView, id);
      if (llOutside == null) {
        break missingId;
      }

      id = R.id.pic_icon;
      ImageView picIcon = ViewBindings.findChildViewById(rootView, id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlSendComment;
      RelativeLayout rlSendComment = ViewBindings.findChildViewById(rootView, id);
      if (rlSendComment == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the root has another class.
      return new FragmentVodCommentReplyBinding((RelativeLayout) rootView, emojiIcon, etContent,
          imageRecycler, llOutside, picIcon, rlClose, rlContainer, rlSendComment, tvSendComment,
          tvSendCount, tvTitle);
    }
    // If emoji_icon and tvTitle were both missing, only emoji_icon would be named, since it is
    // checked first; getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
