/*
 * Binds the views of the dialog_suc_business layout to typed fields so callers can reach its two
 * FakeBoldTextView buttons, two images, four text views and one plain View without repeated
 * lookups. Either inflate overload inflates that layout and passes the new root to bind. bind
 * finds each child by ID and builds the instance through the private constructor, and it can also
 * be called directly on a root inflated elsewhere. getRoot returns the ConstraintLayout root that
 * all of these views sit under.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;

public final class DialogSucBusinessBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView dialogLeftBtn;

  @NonNull
  public final FakeBoldTextView dialogRightBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPlease;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTop;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private DialogSucBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView dialogLeftBtn, @NonNull FakeBoldTextView dialogRightBtn,
      @NonNull ImageView ivClose, @NonNull ImageView ivTop, @NonNull TextView tvIntro,
      @NonNull TextView tvPlease, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.tvIntro = tvIntro;
    this.tvPlease = tvPlease;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSucBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes get no LayoutParams from a
    // container; the caller supplies them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSucBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams of the
    // parent's type from the root's layout attributes, while still returning the root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_suc_business, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSucBusinessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block knows which view was absent; the return inside is reached only
    // when all nine lookups succeed.
    missingId: {
      id = R.id.dialog_left_btn;
      FakeBoldTextView dialogLeftBtn = rootView.findViewById(id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      FakeBoldTextView dialogRightBtn = rootView.findViewById(id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_please;
      TextView tvPlease = rootView.findViewById(id);
      if (tvPlease == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new DialogSucBusinessBinding((ConstraintLayout) rootView, dialogLeftBtn,
          dialogRightBtn, ivClose, ivTop, tvIntro, tvPlease, tvTips, tvTitle, vTop);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the error names the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
