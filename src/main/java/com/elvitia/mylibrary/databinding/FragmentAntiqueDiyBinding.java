/*
 * Gives typed, non-null access to the views of the fragment_antique_diy layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree from that layout and hands its root to
 * bind, and a caller that already holds an inflated tree can call bind directly. bind looks up
 * twenty-four descendant views by id and passes them, with the root, to the private constructor.
 * Because bind throws instead of constructing when any lookup fails, every public field of an
 * existing instance refers to a real view. getRoot returns the same root the lookups ran against.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class FragmentAntiqueDiyBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view handed to bind, and it is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDraw;

  @NonNull
  public final EditText etStyle;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundCornerImageView ivUploadImg;

  @NonNull
  public final LinearLayout llStyleCustom;

  @NonNull
  public final LinearLayout llTvUpload;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final FakeBoldTextView reUpload;

  @NonNull
  public final RelativeLayout rlUploadImg;

  @NonNull
  public final RecyclerView rvMaterial;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final FakeBoldTextView tvChange;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDrawTextLimit;

  @NonNull
  public final FakeBoldTextView tvDrawTitle;

  @NonNull
  public final TextView tvFromSource;

  @NonNull
  public final FakeBoldTextView tvProtocol;

  @NonNull
  public final FakeBoldTextView tvSelectTitle;

  @NonNull
  public final TextView tvStyleCustom;

  @NonNull
  public final TextView tvStyleHot;

  @NonNull
  public final TextView tvStyleTextLimit;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them, relying on bind having rejected any null.
   */
  private FragmentAntiqueDiyBinding(@NonNull FrameLayout rootView, @NonNull EditText etDraw,
      @NonNull EditText etStyle, @NonNull FrameLayout flUpload, @NonNull ImageView ivCb,
      @NonNull ImageView ivClose, @NonNull RoundCornerImageView ivUploadImg,
      @NonNull LinearLayout llStyleCustom, @NonNull LinearLayout llTvUpload,
      @NonNull LinearLayout llUpload, @NonNull FakeBoldTextView reUpload,
      @NonNull RelativeLayout rlUploadImg, @NonNull RecyclerView rvMaterial,
      @NonNull RecyclerView rvStyle, @NonNull FakeBoldTextView tvChange, @NonNull TextView tvCreate,
      @NonNull TextView tvDrawTextLimit, @NonNull FakeBoldTextView tvDrawTitle,
      @NonNull TextView tvFromSource, @NonNull FakeBoldTextView tvProtocol,
      @NonNull FakeBoldTextView tvSelectTitle, @NonNull TextView tvStyleCustom,
      @NonNull TextView tvStyleHot, @NonNull TextView tvStyleTextLimit, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etDraw = etDraw;
    this.etStyle = etStyle;
    this.flUpload = flUpload;
    this.ivCb = ivCb;
    this.ivClose = ivClose;
    this.ivUploadImg = ivUploadImg;
    this.llStyleCustom = llStyleCustom;
    this.llTvUpload = llTvUpload;
    this.llUpload = llUpload;
    this.reUpload = reUpload;
    this.rlUploadImg = rlUploadImg;
    this.rvMaterial = rvMaterial;
    this.rvStyle = rvStyle;
    this.tvChange = tvChange;
    this.tvCreate = tvCreate;
    this.tvDrawTextLimit = tvDrawTextLimit;
    this.tvDrawTitle = tvDrawTitle;
    this.tvFromSource = tvFromSource;
    this.tvProtocol = tvProtocol;
    this.tvSelectTitle = tvSelectTitle;
    this.tvStyleCustom = tvStyleCustom;
    this.tvStyleHot = tvStyleHot;
    this.tvStyleTextLimit = tvStyleTextLimit;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and the caller must
   * add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here.
    // LayoutInflater returns the parent, not the layout root, when it attaches itself; adding the
    // view by hand keeps root pointing at the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_antique_diy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiqueDiyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookups run in field order, and each one stores its id before searching, so a break leaves
    // the failing view's id behind. Only the first failure is reported: if both et_style and
    // tv_upload were absent, the message would name et_style.
    missingId: {
      id = R.id.et_draw;
      // findChildViewById searches below rootView. Its result type is taken from this assignment,
      // so a view with this id but a different class fails with ClassCastException rather than the
      // missing-view message.
      EditText etDraw = ViewBindings.findChildViewById(rootView, id);
      if (etDraw == null) {
        break missingId;
      }

      id = R.id.et_style;
      EditText etStyle = ViewBindings.findChildViewById(rootView, id);
      if (etStyle == null) {
        break missingId;
      }

      id = R.id.fl_upload;
      FrameLayout flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_upload_img;
      // Same lookup as the others; the declared type is the custom RoundCornerImageView, so the
      // layout must use that class for iv_upload_img.
      RoundCornerImageView ivUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImg == null) {
        break missingId;
      }

      id = R.id.ll_style_custom;
      LinearLayout llStyleCustom = ViewBindings.findChildViewById(rootView, id);
      if (llStyleCustom == null) {
        break missingId;
      }

      id = R.id.ll_tv_upload;
      LinearLayout llTvUpload = ViewBindings.findChildViewById(rootView, id);
      if (llTvUpload == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.re_upload;
      FakeBoldTextView reUpload = ViewBindings.findChildViewById(rootView, id);
      if (reUpload == null) {
        break missingId;
      }

      id = R.id.rl_upload_img;
      RelativeLayout rlUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadImg == null) {
        break missingId;
      }

      id = R.id.rv_material;
      RecyclerView rvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterial == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_change;
      FakeBoldTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_draw_text_limit;
      TextView tvDrawTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawTextLimit == null) {
        break missingId;
      }

      id = R.id.tv_draw_title;
      FakeBoldTextView tvDrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawTitle == null) {
        break missingId;
      }

      id = R.id.tv_from_source;
      TextView tvFromSource = ViewBindings.findChildViewById(rootView, id);
      if (tvFromSource == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      FakeBoldTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      FakeBoldTextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_style_custom;
      TextView tvStyleCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleCustom == null) {
        break missingId;
      }

      id = R.id.tv_style_hot;
      TextView tvStyleHot = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleHot == null) {
        break missingId;
      }

      id = R.id.tv_style_text_limit;
      TextView tvStyleTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTextLimit == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view. The root is cast last, so a
      // root that is not a FrameLayout fails with ClassCastException only after every id was
      // found.
      return new FragmentAntiqueDiyBinding((FrameLayout) rootView, etDraw, etStyle, flUpload, ivCb,
          ivClose, ivUploadImg, llStyleCustom, llTvUpload, llUpload, reUpload, rlUploadImg,
          rvMaterial, rvStyle, tvChange, tvCreate, tvDrawTextLimit, tvDrawTitle, tvFromSource,
          tvProtocol, tvSelectTitle, tvStyleCustom, tvStyleHot, tvStyleTextLimit, tvUpload);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
