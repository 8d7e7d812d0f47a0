/*
 * Binds the item_search_all_antique layout to typed fields: a shared search head, two content
 * entries and a bottom "more" row. Each content entry has an image, a second image view, a tagged
 * title and an intro text. inflate builds the tree and delegates to bind. bind looks up each child
 * by id in a fixed order, wraps the head view in its own binding, and throws with the name of the
 * first view it cannot find. Every field is final and set once in the private constructor, so one
 * instance always stands for one view tree.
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

public final class ItemSearchAllAntiqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomMore;

  @NonNull
  public final ImageView iv3d1;

  @NonNull
  public final ImageView iv3d2;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final RoundCornerImageView ivImage1;

  @NonNull
  public final RoundCornerImageView ivImage2;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  /**
   * Holds a nested binding rather than a View; the head's inner views are reached through that
   * binding's fields, and its root is the view found under ll_top_head.
   */
  @NonNull
  public final ItemSearchAllHeadCommonBinding llTopHead;

  @NonNull
  public final TextView tvBottomMore;

  @NonNull
  public final TextView tvIntro1;

  @NonNull
  public final TextView tvIntro2;

  @NonNull
  public final TagTextView tvTitle1;

  @NonNull
  public final TagTextView tvTitle2;

  private ItemSearchAllAntiqueBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomMore, @NonNull ImageView iv3d1, @NonNull ImageView iv3d2,
      @NonNull ImageView ivBottomMore, @NonNull RoundCornerImageView ivImage1,
      @NonNull RoundCornerImageView ivImage2, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull ItemSearchAllHeadCommonBinding llTopHead,
      @NonNull TextView tvBottomMore, @NonNull TextView tvIntro1, @NonNull TextView tvIntro2,
      @NonNull TagTextView tvTitle1, @NonNull TagTextView tvTitle2) {
    this.rootView = rootView;
    this.clBottomMore = clBottomMore;
    this.iv3d1 = iv3d1;
    this.iv3d2 = iv3d2;
    this.ivBottomMore = ivBottomMore;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llTopHead = llTopHead;
    this.tvBottomMore = tvBottomMore;
    this.tvIntro1 = tvIntro1;
    this.tvIntro2 = tvIntro2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the result is this layout's own LinearLayout root,
    // with layout params taken from parent if given. It is attached by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_all_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllAntiqueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that failed. Lookups
    // run in the order written, so the first absent view is the one reported. For example, if both
    // iv_3d2 and tv_intro1 are missing, the message names iv_3d2.
    missingId: {
      id = R.id.cl_bottom_more;
      ConstraintLayout clBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (clBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_3d1;
      ImageView iv3d1 = ViewBindings.findChildViewById(rootView, id);
      if (iv3d1 == null) {
        break missingId;
      }

      id = R.id.iv_3d2;
      ImageView iv3d2 = ViewBindings.findChildViewById(rootView, id);
      if (iv3d2 == null) {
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
      // Found as a plain View because only the nested binding needs its concrete type. After the
      // null check it is passed to ItemSearchAllHeadCommonBinding.bind, which resolves the head's
      // inner views itself, not here.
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

      id = R.id.tv_intro1;
      TextView tvIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro1 == null) {
        break missingId;
      }

      id = R.id.tv_intro2;
      TextView tvIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro2 == null) {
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

      // Reached only when all fourteen lookups succeed; the cast then requires the layout root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new ItemSearchAllAntiqueBinding((LinearLayout) rootView, clBottomMore, iv3d1, iv3d2,
          ivBottomMore, ivImage1, ivImage2, llContent1, llContent2, binding_llTopHead, tvBottomMore,
          tvIntro1, tvIntro2, tvTitle1, tvTitle2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
