/*
 * Shows a dialog pinned to the bottom at full width, with a title, a subtitle and a cancel text,
 * and passes taps on the title and subtitle to a CancelFollowListener. The builder collects texts,
 * colors and the listener. The private constructor copies them into fields and into the fragment
 * arguments, onCreate reads the arguments back, and onViewCreated applies them to the views of the
 * binding made in onCreateView. A tap is dropped when FastClickUtil reports a fast click;
 * otherwise the subtitle runs requestFollow, the title runs onCancelFollow, and all three texts
 * end by dismissing.
 */
package com.elvitia.mylibrary.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.DialogCancelFollowBinding;

import common.base.follow.listener.CancelFollowListener;
import common.widget.click.util.FastClickUtil;

public class CancelCommonDialog extends DialogFragment {
  public static final String TAG = "LoginDialog";

  private DialogCancelFollowBinding binding;

  private CancelFollowListener listener;

  private String title;
  private String subtitle;
  private int titleColor;
  private int subtitleColor;

  /**
   * Static accessor the click handlers use to reach the listener field; it returns whatever the
   * field holds, null included.
   */
  public static CancelFollowListener getCallback(CancelCommonDialog dialog) {
    return dialog.listener;
  }

  /**
   * This path uses the listener constructor, which sets no arguments, so title and subtitle stay
   * null and both colors stay 0, leaving the layout's own colors in place.
   */
  public static void showDialog(FragmentManager fm, CancelFollowListener listener) {
    CancelCommonDialog dialog = new CancelCommonDialog(listener);
    dialog.show(fm, TAG);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A dialog that the framework recreated gets its texts and colors back from the arguments, and
    // its listener from the host activity when that activity is one, as MessageActivity is.
    if (getArguments() != null) {
      title = getArguments().getString("title");
      subtitle = getArguments().getString("subtitle");
      // getInt gives 0 for a missing key, which onViewCreated reads as keeping the layout color.
      titleColor = getArguments().getInt("titleColor");
      subtitleColor = getArguments().getInt("subtitleColor");
    }
    if (listener == null && getActivity() instanceof CancelFollowListener) {
      listener = (CancelFollowListener) getActivity();
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Not attached here because the fragment places the returned root into its dialog itself.
    binding =
        DialogCancelFollowBinding.inflate(inflater, container, false);
    getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    // A transparent window background lets only the layout's own background show. Bottom gravity
    // with MATCH_PARENT width spreads the dialog along the whole bottom edge of the screen.
    ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
    window.setBackgroundDrawable(back);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.tvTitle.setText(title);
    binding.tvSubtitle.setText(subtitle);
    // A color of 0 means none was given. Color.TRANSPARENT is also 0, so asking the builder for a
    // transparent title keeps the layout color instead.
    if (titleColor != 0) {
      binding.tvTitle.setTextColor(titleColor);
    }
    if (subtitleColor != 0) {
      binding.tvSubtitle.setTextColor(subtitleColor);
    }

    binding.tvSubtitle.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
              return;
            }
            // The listener runs before dismiss. It is null only in a recreated dialog whose host
            // activity is no listener; the tap then only dismisses.
            if (listener != null) {
              getCallback(CancelCommonDialog.this).requestFollow();
            }
            dismiss();
          }
        });

    binding.tvTitle.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
              return;
            }
            if (listener != null) {
              getCallback(CancelCommonDialog.this).onCancelFollow();
            }
            dismiss();
          }
        });

    binding.tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
              return;
            }
            // The cancel text only dismisses and never reaches the listener.
            dismiss();
          }
        });
  }

  /** Used by the framework when it recreates the dialog. */
  public CancelCommonDialog() {
  }

  /**
   * Keeps the listener only; texts and colors stay at their defaults (null and 0), and no
   * arguments are set.
   */
  public CancelCommonDialog(CancelFollowListener listener) {
    this.listener = listener;
  }

  /**
   * Fields are copied at build time, so changing the builder afterwards does not affect this
   * dialog. The texts and colors also go into the arguments, which onCreate reads back.
   */
  private CancelCommonDialog(CancelDialogBuilder builder) {
    this.listener = CancelDialogBuilder.getListener(builder);
    this.title = CancelDialogBuilder.getTitle(builder);
    this.subtitle = CancelDialogBuilder.getSubtitle(builder);
    this.titleColor = CancelDialogBuilder.getTitleColor(builder);
    this.subtitleColor = CancelDialogBuilder.getSubtitleColor(builder);
    // The listener is not stored in the arguments, which is why onCreate has to recover it from
    // the activity.
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("subtitle", subtitle);
    args.putInt("titleColor", titleColor);
    args.putInt("subtitleColor", subtitleColor);
    setArguments(args);
  }

  /**
   * Collects the dialog settings; each call to build makes a new dialog from the values held at
   * that moment, so one builder can produce several dialogs.
   */
  public static class CancelDialogBuilder {
    private CancelFollowListener listener;

    private String title;
    private String subtitle;
    /**
     * These defaults are nonzero, so a built dialog whose colors were never set still paints its
     * title black and its subtitle gray.
     */
    private int titleColor = Color.BLACK;
    private int subtitleColor = Color.GRAY;

    public CancelDialogBuilder(CancelFollowListener listener) {
      this.listener = listener;
    }

    public static CancelFollowListener getListener(CancelDialogBuilder builder) {
      return builder.listener;
    }

    public static String getTitle(CancelDialogBuilder builder) {
      return builder.title;
    }

    public static String getSubtitle(CancelDialogBuilder builder) {
      return builder.subtitle;
    }

    public static int getTitleColor(CancelDialogBuilder builder) {
      return builder.titleColor;
    }

    public static int getSubtitleColor(CancelDialogBuilder builder) {
      return builder.subtitleColor;
    }

    public CancelCommonDialog build() {
      return new CancelCommonDialog(this);
    }

    /**
     * Each setter returns this so calls can be chained before build.
     */
    public CancelDialogBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public CancelDialogBuilder setSubtitleColor(int subtitleColor) {
      this.subtitleColor = subtitleColor;
      return this;
    }

    public CancelDialogBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public CancelDialogBuilder setTitleColor(int titleColor) {
      this.titleColor = titleColor;
      return this;
    }
  }
}
