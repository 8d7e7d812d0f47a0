/*
 * Binds the dialog_share_contain layout, a RelativeLayout root with one required child container,
 * rl_contain, to typed fields. inflate creates the tree and hands it to bind, which returns the
 * binding or throws a NullPointerException if rl_contain is absent.
 */
package com.cyvenor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.share.R;

public final class DialogShareContainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContain;

  private DialogShareContainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContain) {
    this.rootView = rootView;
    this.rlContain = rlContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareContainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies layout params, because attaching happens in the next
    // step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_share_contain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareContainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is assigned before the lookup so that the code after the labeled block can name it
      // if the lookup fails.
      id = R.id.rl_contain;
      RelativeLayout rlContain = rootView.findViewById(id);
      if (rlContain == null) {
        break missingId;
      }

      // A root view that is not a RelativeLayout makes this cast throw a ClassCastException.
      return new DialogShareContainBinding((RelativeLayout) rootView, rlContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
