/*
 * Binds the feedback layout's views to typed fields: a submit view, a description EditText, an
 * image RecyclerView, a ScrollView, an included title and a set of TextViews, among them six type
 * labels. inflate builds the tree under a ConstraintLayout root and hands it to bind. bind looks
 * up sixteen ids in a fixed order and stops at the first that is missing by throwing with its
 * resource name. The included title is the one lookup whose result is wrapped in a nested binding
 * rather than stored as a view, so callers reach its inner views through titleSettingFeedback.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainme.R;

/**
 * ViewBinding 类，持有 activity_feedback 布局视图
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root of the inflated layout as given to bind; getRoot returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView btFeedbackCommit;

  @NonNull
  public final EditText etFeedbackDec;

  @NonNull
  public final RecyclerView rvFeedbackImage;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the nested binding built from the included title view, not the view itself.
   */
  @NonNull
  public final CommonTitleBinding titleSettingFeedback;

  @NonNull
  public final FakeBoldTextView tvCustomer;

  @NonNull
  public final FakeBoldTextView tvCustomerTitle;

  @NonNull
  public final TextView tvFeedbackWordsCount;

  @NonNull
  public final TextView tvTitleType;

  /**
   * tvType1 to tvType6 each map to their own id, tv_type_1 to tv_type_6, and bind checks them in
   * numeric order.
   */
  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType5;

  @NonNull
  public final TextView tvType6;

  @NonNull
  public final TextView tvX;

  /**
   * Only bind calls this private constructor, after every lookup has returned a view, so all
   * seventeen fields are set.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView btFeedbackCommit, @NonNull EditText etFeedbackDec,
      @NonNull RecyclerView rvFeedbackImage, @NonNull ScrollView scrollView,
      @NonNull CommonTitleBinding titleSettingFeedback, @NonNull FakeBoldTextView tvCustomer,
      @NonNull FakeBoldTextView tvCustomerTitle, @NonNull TextView tvFeedbackWordsCount,
      @NonNull TextView tvTitleType, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvType3, @NonNull TextView tvType4, @NonNull TextView tvType5,
      @NonNull TextView tvType6, @NonNull TextView tvX) {
    this.rootView = rootView;
    this.btFeedbackCommit = btFeedbackCommit;
    this.etFeedbackDec = etFeedbackDec;
    this.rvFeedbackImage = rvFeedbackImage;
    this.scrollView = scrollView;
    this.titleSettingFeedback = titleSettingFeedback;
    this.tvCustomer = tvCustomer;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvFeedbackWordsCount = tvFeedbackWordsCount;
    this.tvTitleType = tvTitleType;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.tvType5 = tvType5;
    this.tvType6 = tvType6;
    this.tvX = tvX;
  }

  /**
   * Narrows the View that ViewBinding declares to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. bind then runs on the layout's own
    // root rather than on the parent, which inflating with attach would return.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With tv_customer and tv_x both absent, the checks stop at tv_customer, which is the id
    // reported, and tv_x is never searched.
    missingId: {
      id = com.elvitia.mainme.R.id.bt_feedback_commit;
      FakeBoldTextView btFeedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (btFeedbackCommit == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.et_feedback_dec;
      EditText etFeedbackDec = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackDec == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.rv_feedback_image;
      RecyclerView rvFeedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImage == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.title_setting_feedback;
      // Found as a plain View because it is the root of an included layout. The null check comes
      // before bind so that a missing include is reported under this id.
      View titleSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingFeedback == null) {
        break missingId;
      }
      // Wraps the included view so its inner views are reachable through CommonTitleBinding; the
      // wrapper, not the view, goes to the constructor.
      CommonTitleBinding binding_titleSettingFeedback = CommonTitleBinding.bind(titleSettingFeedback);

      id = com.elvitia.mainme.R.id.tv_customer;
      FakeBoldTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_customer_title;
      FakeBoldTextView tvCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerTitle == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_feedback_words_count;
      TextView tvFeedbackWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackWordsCount == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_title_type;
      TextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleType == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_type_1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_type_2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_type_3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_type_4;
      TextView tvType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvType4 == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_type_5;
      TextView tvType5 = ViewBindings.findChildViewById(rootView, id);
      if (tvType5 == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_type_6;
      TextView tvType6 = ViewBindings.findChildViewById(rootView, id);
      if (tvType6 == null) {
        break missingId;
      }

      id = com.elvitia.mainme.R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the field type; a layout with another root
      // type throws ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btFeedbackCommit,
          etFeedbackDec, rvFeedbackImage, scrollView, binding_titleSettingFeedback, tvCustomer,
          tvCustomerTitle, tvFeedbackWordsCount, tvTitleType, tvType1, tvType2, tvType3, tvType4,
          tvType5, tvType6, tvX);
    }
    // getResourceName yields the full name (package, type and entry), so the message identifies
    // which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
