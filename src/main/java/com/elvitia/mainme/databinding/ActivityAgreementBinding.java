/*
 * Binds R.layout.activity_agreement, a ConstraintLayout root with one title child and nine
 * TextViews. Both inflate overloads build the view tree and pass it to bind. bind fetches each
 * child by id in a fixed order, wraps the title with CommonTitleBinding.bind, and returns a
 * binding whose public final fields expose the nine text views directly. The first absent child
 * ends the lookup and produces an error naming that id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.mainme.R;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the title_me_setting child; every other field is the text view itself.
   */
  @NonNull
  public final CommonTitleBinding titleMeSetting;

  @NonNull
  public final TextView tvListAigc;

  @NonNull
  public final TextView tvListDm;

  @NonNull
  public final TextView tvListFormCreator;

  @NonNull
  public final TextView tvListPermission;

  @NonNull
  public final TextView tvListPrivacy;

  @NonNull
  public final TextView tvListTeenager;

  @NonNull
  public final TextView tvListThird;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacy;

  /**
   * All ten children arrive already found and non-null, and the constructor only stores them, so
   * bind is the one place that checks the tree.
   */
  private ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding titleMeSetting, @NonNull TextView tvListAigc,
      @NonNull TextView tvListDm, @NonNull TextView tvListFormCreator,
      @NonNull TextView tvListPermission, @NonNull TextView tvListPrivacy,
      @NonNull TextView tvListTeenager, @NonNull TextView tvListThird,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivacy) {
    this.rootView = rootView;
    this.titleMeSetting = titleMeSetting;
    this.tvListAigc = tvListAigc;
    this.tvListDm = tvListDm;
    this.tvListFormCreator = tvListFormCreator;
    this.tvListPermission = tvListPermission;
    this.tvListPrivacy = tvListPrivacy;
    this.tvListTeenager = tvListTeenager;
    this.tvListThird = tvListThird;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The title is looked up and bound first, so a missing title is reported before any text
      // view is checked. The nine TextViews then follow in the same order as the constructor's
      // parameters.
      id = R.id.title_me_setting;
      View titleMeSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleMeSetting == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleMeSetting = CommonTitleBinding.bind(titleMeSetting);

      id = R.id.tv_list_aigc;
      // A TextView needs no bind step; once the lookup returns non-null it is kept as is.
      TextView tvListAigc = ViewBindings.findChildViewById(rootView, id);
      if (tvListAigc == null) {
        break missingId;
      }

      id = R.id.tv_list_dm;
      TextView tvListDm = ViewBindings.findChildViewById(rootView, id);
      if (tvListDm == null) {
        break missingId;
      }

      id = R.id.tv_list_form_creator;
      TextView tvListFormCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvListFormCreator == null) {
        break missingId;
      }

      id = R.id.tv_list_permission;
      TextView tvListPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvListPermission == null) {
        break missingId;
      }

      id = R.id.tv_list_privacy;
      TextView tvListPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvListPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_list_teenager;
      TextView tvListTeenager = ViewBindings.findChildViewById(rootView, id);
      if (tvListTeenager == null) {
        break missingId;
      }

      id = R.id.tv_list_third;
      TextView tvListThird = ViewBindings.findChildViewById(rootView, id);
      if (tvListThird == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Because the nine TextViews share one
      // type, swapping two here would still compile but wire fields to the wrong views.
      return new ActivityAgreementBinding((ConstraintLayout) rootView, binding_titleMeSetting,
          tvListAigc, tvListDm, tvListFormCreator, tvListPermission, tvListPrivacy, tvListTeenager,
          tvListThird, tvUserAgreement, tvUserPrivacy);
    }
    // Example: with tv_list_third absent, the first seven lookups succeed, id stays
    // R.id.tv_list_third, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
