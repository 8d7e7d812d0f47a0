/*
 * Binds a tips row whose layout is a single TextView, so the root and the content field are the
 * same object.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ItemTalkAiTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTalkTipContent;

  private ItemTalkAiTipsBinding(@NonNull TextView rootView, @NonNull TextView tvTalkTipContent) {
    this.rootView = rootView;
    this.tvTalkTipContent = tvTalkTipContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkAiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkAiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_talk_ai_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkAiTipsBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation, so a null from Java callers fails with a named
    // NullPointerException instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id because the root itself is the content view; a root of another type
    // throws ClassCastException here.
    TextView tvTalkTipContent = (TextView) rootView;

    return new ItemTalkAiTipsBinding((TextView) rootView, tvTalkTipContent);
  }
}
