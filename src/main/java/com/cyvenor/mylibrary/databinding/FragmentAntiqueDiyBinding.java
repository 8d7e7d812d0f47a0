/*
 * Holds typed references to the views of the fragment_antique_diy layout, whose root must be a
 * FrameLayout. Both inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up each of the eighteen child views by id and constructs the object only when
 * it finds all of them. A missing view ends binding with a NullPointerException naming the first
 * absent id, so callers never receive a partly filled object.
 */
package com.cyvenor.mylibrary.databinding;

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

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mylibrary.R;

public final class FragmentAntiqueDiyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDraw;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as RoundCornerImageView, so bind throws ClassCastException at the lookup if the view
   * with id iv_upload_img is of another class.
   */
  @NonNull
  public final RoundCornerImageView ivUploadImg;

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
  public final FakeBoldTextView tvDrawTitle;

  @NonNull
  public final TextView tvFromSource;

  @NonNull
  public final FakeBoldTextView tvProtocol;

  @NonNull
  public final FakeBoldTextView tvSelectTitle;

  @NonNull
  public final TextView tvUpload;

  private FragmentAntiqueDiyBinding(@NonNull FrameLayout rootView, @NonNull EditText etDraw,
      @NonNull FrameLayout flUpload, @NonNull ImageView ivCb, @NonNull ImageView ivClose,
      @NonNull RoundCornerImageView ivUploadImg, @NonNull LinearLayout llTvUpload,
      @NonNull LinearLayout llUpload, @NonNull FakeBoldTextView reUpload,
      @NonNull RelativeLayout rlUploadImg, @NonNull RecyclerView rvMaterial,
      @NonNull RecyclerView rvStyle, @NonNull FakeBoldTextView tvChange, @NonNull TextView tvCreate,
      @NonNull FakeBoldTextView tvDrawTitle, @NonNull TextView tvFromSource,
      @NonNull FakeBoldTextView tvProtocol, @NonNull FakeBoldTextView tvSelectTitle,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etDraw = etDraw;
    this.flUpload = flUpload;
    this.ivCb = ivCb;
    this.ivClose = ivClose;
    this.ivUploadImg = ivUploadImg;
    this.llTvUpload = llTvUpload;
    this.llUpload = llUpload;
    this.reUpload = reUpload;
    this.rlUploadImg = rlUploadImg;
    this.rvMaterial = rvMaterial;
    this.rvStyle = rvStyle;
    this.tvChange = tvChange;
    this.tvCreate = tvCreate;
    this.tvDrawTitle = tvDrawTitle;
    this.tvFromSource = tvFromSource;
    this.tvProtocol = tvProtocol;
    this.tvSelectTitle = tvSelectTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's layout
   * attributes are dropped and the caller must attach getRoot to a container itself.
   */
  @NonNull
  public static FragmentAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so inflate returns the layout's own root instead of parent; bind relies on
    // that, since it casts the view it gets to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_antique_diy, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it; the root
    // is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when a view is missing the root has already been added
    // to parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentAntiqueDiyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Normal flow leaves this labeled block only through the return at its end; each break jumps
    // to the error path below with id still holding the id whose lookup failed.
    missingId: {
      // Lookups run in field order, so if both et_draw and tv_upload are absent only et_draw is
      // reported; findViewById also checks rootView itself, not just its children.
      id = R.id.et_draw;
      EditText etDraw = rootView.findViewById(id);
      if (etDraw == null) {
        break missingId;
      }

      id = R.id.fl_upload;
      FrameLayout flUpload = rootView.findViewById(id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = rootView.findViewById(id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_upload_img;
      RoundCornerImageView ivUploadImg = rootView.findViewById(id);
      if (ivUploadImg == null) {
        break missingId;
      }

      id = R.id.ll_tv_upload;
      LinearLayout llTvUpload = rootView.findViewById(id);
      if (llTvUpload == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = rootView.findViewById(id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.re_upload;
      FakeBoldTextView reUpload = rootView.findViewById(id);
      if (reUpload == null) {
        break missingId;
      }

      id = R.id.rl_upload_img;
      RelativeLayout rlUploadImg = rootView.findViewById(id);
      if (rlUploadImg == null) {
        break missingId;
      }

      id = R.id.rv_material;
      RecyclerView rvMaterial = rootView.findViewById(id);
      if (rvMaterial == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_change;
      FakeBoldTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_draw_title;
      FakeBoldTextView tvDrawTitle = rootView.findViewById(id);
      if (tvDrawTitle == null) {
        break missingId;
      }

      id = R.id.tv_from_source;
      TextView tvFromSource = rootView.findViewById(id);
      if (tvFromSource == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      FakeBoldTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      FakeBoldTextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root class throws
      // ClassCastException here, after all eighteen lookups have succeeded.
      return new FragmentAntiqueDiyBinding((FrameLayout) rootView, etDraw, flUpload, ivCb, ivClose,
          ivUploadImg, llTvUpload, llUpload, reUpload, rlUploadImg, rvMaterial, rvStyle, tvChange,
          tvCreate, tvDrawTitle, tvFromSource, tvProtocol, tvSelectTitle, tvUpload);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry, so if et_draw is
    // found but fl_upload is not, the message ends with id/fl_upload.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
