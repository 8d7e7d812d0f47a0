/*
 * Binds the item_search_all_video layout to typed fields. The layout has a shared search head, two
 * video entries and a bottom "more" row. Each video entry has a cover image, a play icon, an
 * avatar, a name and a tagged title. Either inflate overload builds the tree and hands it to bind.
 * bind resolves every child by id in a fixed order, wraps the head view in its own binding, and
 * throws with the name of the first view it cannot find. All fields are final and assigned once by
 * the private constructor.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.TagTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.databinding.ItemSearchAllHeadCommonBinding;

public final class ItemSearchAllVideoBinding implements ViewBinding {
  /**
   * Private and reached only via getRoot, the view a list or container adds and removes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomMore;

  @NonNull
  public final RoundCornerImageView ivAvatar1;

  @NonNull
  public final RoundCornerImageView ivAvatar2;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final RoundCornerImageView ivImage1;

  @NonNull
  public final RoundCornerImageView ivImage2;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  /**
   * A nested binding, not a View; the head's inner views are reached through its fields, and its
   * root is the view found under ll_top_head.
   */
  @NonNull
  public final ItemSearchAllHeadCommonBinding llTopHead;

  @NonNull
  public final TextView tvBottomMore;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TagTextView tvTitle1;

  @NonNull
  public final TagTextView tvTitle2;

  private ItemSearchAllVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomMore, @NonNull RoundCornerImageView ivAvatar1,
      @NonNull RoundCornerImageView ivAvatar2, @NonNull ImageView ivBottomMore,
      @NonNull RoundCornerImageView ivImage1, @NonNull RoundCornerImageView ivImage2,
      @NonNull ImageView ivPlay1, @NonNull ImageView ivPlay2, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull ItemSearchAllHeadCommonBinding llTopHead,
      @NonNull TextView tvBottomMore, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TagTextView tvTitle1, @NonNull TagTextView tvTitle2) {
    this.rootView = rootView;
    this.clBottomMore = clBottomMore;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivBottomMore = ivBottomMore;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivPlay1 = ivPlay1;
    this.ivPlay2 = ivPlay2;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llTopHead = llTopHead;
    this.tvBottomMore = tvBottomMore;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the layout's own LinearLayout root is returned, with
    // layout params from parent when one is given. Attaching happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_all_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the id that failed.
    // Because lookups run in the order written, only the first absent view is reported. For
    // example, with both iv_play1 and tv_name2 missing, the message names iv_play1 and tv_name2 is
    // never searched.
    missingId: {
      id = R.id.cl_bottom_more;
      ConstraintLayout clBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (clBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      RoundCornerImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      RoundCornerImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_more;
      ImageView ivBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      RoundCornerImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      RoundCornerImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_play1;
      ImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_play2;
      ImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ll_content1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.ll_top_head;
      // Kept as a plain View because only the nested binding needs its type. After the null check,
      // ItemSearchAllHeadCommonBinding.bind resolves the head's own children, so those are not
      // looked up in this method.
      View llTopHead = ViewBindings.findChildViewById(rootView, id);
      if (llTopHead == null) {
        break missingId;
      }
      ItemSearchAllHeadCommonBinding binding_llTopHead = ItemSearchAllHeadCommonBinding.bind(llTopHead);

      id = R.id.tv_bottom_more;
      TextView tvBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMore == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TagTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TagTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast then requires the layout root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new ItemSearchAllVideoBinding((LinearLayout) rootView, clBottomMore, ivAvatar1,
          ivAvatar2, ivBottomMore, ivImage1, ivImage2, ivPlay1, ivPlay2, llContent1, llContent2,
          binding_llTopHead, tvBottomMore, tvName1, tvName2, tvTitle1, tvTitle2);
    }
    // Reached only through a break; getResourceName converts the numeric id into its resource name
    // so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
