/*
 * Binds a ConstraintLayout root holding three included layouts: fail, loading and success. Each
 * child is found by id and then handed to its own binding's bind. The three nested bindings are
 * stored as fields, so callers reach the inner views through them. The inflate overloads load
 * fragment_ai_explain_generate and delegate to bind.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class FragmentIxtaViaGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. Its views come from ViewAiGenFailBinding.bind run on the
   * layout_fail child.
   */
  @NonNull
  public final ViewAiGenFailBinding layoutFail;

  @NonNull
  public final ViewAiGeneratingBinding layoutLoading;

  @NonNull
  public final ViewAiGenerateSuccessBinding layoutSuc;

  private FragmentIxtaViaGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAiGenFailBinding layoutFail, @NonNull ViewAiGeneratingBinding layoutLoading,
      @NonNull ViewAiGenerateSuccessBinding layoutSuc) {
    this.rootView = rootView;
    this.layoutFail = layoutFail;
    this.layoutLoading = layoutLoading;
    this.layoutSuc = layoutSuc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIxtaViaGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxtaViaGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_explain_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIxtaViaGenerateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.layout_fail;
      View layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }
      // The nested bind can itself throw for a view missing inside layout_fail. That happens
      // before layout_loading or layout_suc are ever looked up.
      ViewAiGenFailBinding binding_layoutFail = ViewAiGenFailBinding.bind(layoutFail);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the fail binding succeeded. Any exception from here comes from inside
      // layout_loading.
      ViewAiGeneratingBinding binding_layoutLoading = ViewAiGeneratingBinding.bind(layoutLoading);

      id = R.id.layout_suc;
      View layoutSuc = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuc == null) {
        break missingId;
      }
      // The last nested bind. Reaching the constructor call means all three includes and their
      // inner views resolved.
      ViewAiGenerateSuccessBinding binding_layoutSuc = ViewAiGenerateSuccessBinding.bind(layoutSuc);

      return new FragmentIxtaViaGenerateBinding((ConstraintLayout) rootView, binding_layoutFail,
          binding_layoutLoading, binding_layoutSuc);
    }
    // Only missing include roots reach this line. Views missing inside an include are reported by
    // that include's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
