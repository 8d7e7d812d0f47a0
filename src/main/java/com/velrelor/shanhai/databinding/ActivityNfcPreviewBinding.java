/*
 * Binds the NFC preview screen's layout to typed view fields. Callers use either inflate overload,
 * which builds the view tree from R.layout.activity_nfc_preview and hands it to bind, or call bind
 * directly on a tree that already exists. bind resolves every child ID in a fixed order and calls
 * the private constructor only after all of them are found, so an instance exists only when every
 * view is present. The title area is wrapped in its own CommonTitleBinding rather than kept as a
 * raw view. The object holds view references only and keeps no other state.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.basecore.ui.customview.CircleImageView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

/**
 * Holds one final reference per child view of the layout; the fields are set once in the
 * constructor and never reassigned, so they stay tied to the view tree that was passed to bind.
 */
public final class ActivityNfcPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its ConstraintLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final ImageView btnNextImage;

  @NonNull
  public final TextView btnNextTitle;

  @NonNull
  public final FrameLayout flCardAntiqueInfo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarAntique;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final RoundCornerImageView ivImageAntique;

  @NonNull
  public final FrameLayout llCreate;

  @NonNull
  public final FrameLayout llCreateAntique;

  @NonNull
  public final LinearLayout llCreateDigital;

  @NonNull
  public final LinearLayout llOpenPersonal;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final SwitchCompat switchOpenPersonal;

  /**
   * Unlike the other fields, this is a nested binding and not a view; bind builds it with
   * CommonTitleBinding.bind from the view found under R.id.title_layout.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCardTitleAntique;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameAntique;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumAntique;

  @NonNull
  public final TextView tvNumName;

  @NonNull
  public final TextView tvTip;

  private ActivityNfcPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout btnNext, @NonNull ImageView btnNextImage,
      @NonNull TextView btnNextTitle, @NonNull FrameLayout flCardAntiqueInfo,
      @NonNull CircleImageView ivAvatar, @NonNull CircleImageView ivAvatarAntique,
      @NonNull RoundCornerImageView ivImage, @NonNull RoundCornerImageView ivImageAntique,
      @NonNull FrameLayout llCreate, @NonNull FrameLayout llCreateAntique,
      @NonNull LinearLayout llCreateDigital, @NonNull LinearLayout llOpenPersonal,
      @NonNull LinearLayout llTip, @NonNull SwitchCompat switchOpenPersonal,
      @NonNull CommonTitleBinding titleLayout, @NonNull TextView tvBrand,
      @NonNull TextView tvBrandName, @NonNull TextView tvCardTitle,
      @NonNull TextView tvCardTitleAntique, @NonNull TextView tvDate, @NonNull TextView tvDateName,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameAntique, @NonNull TextView tvNum,
      @NonNull TextView tvNumAntique, @NonNull TextView tvNumName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomSpace = bottomSpace;
    this.btnNext = btnNext;
    this.btnNextImage = btnNextImage;
    this.btnNextTitle = btnNextTitle;
    this.flCardAntiqueInfo = flCardAntiqueInfo;
    this.ivAvatar = ivAvatar;
    this.ivAvatarAntique = ivAvatarAntique;
    this.ivImage = ivImage;
    this.ivImageAntique = ivImageAntique;
    this.llCreate = llCreate;
    this.llCreateAntique = llCreateAntique;
    this.llCreateDigital = llCreateDigital;
    this.llOpenPersonal = llOpenPersonal;
    this.llTip = llTip;
    this.switchOpenPersonal = switchOpenPersonal;
    this.titleLayout = titleLayout;
    this.tvBrand = tvBrand;
    this.tvBrandName = tvBrandName;
    this.tvCardTitle = tvCardTitle;
    this.tvCardTitleAntique = tvCardTitleAntique;
    this.tvDate = tvDate;
    this.tvDateName = tvDateName;
    this.tvNickname = tvNickname;
    this.tvNicknameAntique = tvNicknameAntique;
    this.tvNum = tvNum;
    this.tvNumAntique = tvNumAntique;
    this.tvNumName = tvNumName;
    this.tvTip = tvTip;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For use when there is no parent: it passes a null parent and false, so the root is built
   * without parent layout params and is not added anywhere.
   */
  @NonNull
  public static ActivityNfcPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * with parent.addView; when it is false, parent may be null and is only consulted during
   * inflation.
   */
  @NonNull
  public static ActivityNfcPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned View is the new layout root;
    // with true, LayoutInflater.inflate would return the parent instead, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_nfc_preview, parent, false);
    // The child is attached here, after inflation has applied the parent's layout params, which
    // matches attaching during inflation while keeping root pointing at the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in the order written, which follows their resource names alphabetically. For
   * example, if both ll_tip and tv_tip were absent, the exception would name ll_tip, because its
   * check runs first and ends the search. Lookups go through ViewBindings.findChildViewById, which
   * searches below rootView, so rootView's own ID is not among those checked.
   */
  @NonNull
  public static ActivityNfcPreviewBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its ID.
    int id;
    // Leaving this labelled block with break skips the constructor call and falls through to the
    // error path below, so reaching the code after the block always means a lookup failed.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the ID
      // whose view was null and the error message can name it.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ConstraintLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_image;
      ImageView btnNextImage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextImage == null) {
        break missingId;
      }

      id = R.id.btn_next_title;
      TextView btnNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTitle == null) {
        break missingId;
      }

      id = R.id.fl_card_antique_info;
      FrameLayout flCardAntiqueInfo = ViewBindings.findChildViewById(rootView, id);
      if (flCardAntiqueInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_antique;
      CircleImageView ivAvatarAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAntique == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_antique;
      RoundCornerImageView ivImageAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAntique == null) {
        break missingId;
      }

      id = R.id.ll_create;
      FrameLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.ll_create_antique;
      FrameLayout llCreateAntique = ViewBindings.findChildViewById(rootView, id);
      if (llCreateAntique == null) {
        break missingId;
      }

      id = R.id.ll_create_digital;
      LinearLayout llCreateDigital = ViewBindings.findChildViewById(rootView, id);
      if (llCreateDigital == null) {
        break missingId;
      }

      id = R.id.ll_open_personal;
      LinearLayout llOpenPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llOpenPersonal == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.switch_open_personal;
      SwitchCompat switchOpenPersonal = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenPersonal == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is not stored directly; the null check still runs
      // first, so CommonTitleBinding.bind is never handed null.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the remaining tv_ lookups, so any exception thrown from the nested bind
      // surfaces before those views are checked.
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_title_antique;
      TextView tvCardTitleAntique = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitleAntique == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_name;
      TextView tvDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvDateName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_antique;
      TextView tvNicknameAntique = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameAntique == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_antique;
      TextView tvNumAntique = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAntique == null) {
        break missingId;
      }

      id = R.id.tv_num_name;
      TextView tvNumName = ViewBindings.findChildViewById(rootView, id);
      if (tvNumName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException even though every child ID was found.
      return new ActivityNfcPreviewBinding((ConstraintLayout) rootView, bottomLayout, bottomSpace,
          btnNext, btnNextImage, btnNextTitle, flCardAntiqueInfo, ivAvatar, ivAvatarAntique,
          ivImage, ivImageAntique, llCreate, llCreateAntique, llCreateDigital, llOpenPersonal,
          llTip, switchOpenPersonal, binding_titleLayout, tvBrand, tvBrandName, tvCardTitle,
          tvCardTitleAntique, tvDate, tvDateName, tvNickname, tvNicknameAntique, tvNum,
          tvNumAntique, tvNumName, tvTip);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as an exception rather than returned as null, so the @NonNull return
    // contract of bind holds; callers that want to handle a mismatched layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
