/*
 * Binds the seven required views of the fragment_interact_main layout, among them a
 * SlidingTabLayout and a ViewPager, to typed final fields. inflate builds the view tree, and bind
 * looks up each id under the root, building the object only when all are found and otherwise
 * throwing with the first missing id's name. Nothing is shared between instances beyond the views
 * each one holds.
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
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;

public final class FragmentInteractMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInteractIcModian;

  @NonNull
  public final TextView ivInteractModianText;

  @NonNull
  public final ImageView ivTalkNewTopicIcon;

  @NonNull
  public final LinearLayout layoutInteractModian;

  @NonNull
  public final LinearLayout layoutInteractTalk;

  /**
   * tlInteractTab and vpInteractContent are only stored here; nothing in this class links the tab
   * strip to the pager, so callers must set that up.
   */
  @NonNull
  public final SlidingTabLayout tlInteractTab;

  @NonNull
  public final ViewPager vpInteractContent;

  /**
   * Called only from bind once every lookup has returned a view, so all seven public fields are
   * non-null.
   */
  private FragmentInteractMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInteractIcModian, @NonNull TextView ivInteractModianText,
      @NonNull ImageView ivTalkNewTopicIcon, @NonNull LinearLayout layoutInteractModian,
      @NonNull LinearLayout layoutInteractTalk, @NonNull SlidingTabLayout tlInteractTab,
      @NonNull ViewPager vpInteractContent) {
    this.rootView = rootView;
    this.ivInteractIcModian = ivInteractIcModian;
    this.ivInteractModianText = ivInteractModianText;
    this.ivTalkNewTopicIcon = ivTalkNewTopicIcon;
    this.layoutInteractModian = layoutInteractModian;
    this.layoutInteractTalk = layoutInteractTalk;
    this.tlInteractTab = tlInteractTab;
    this.vpInteractContent = vpInteractContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done separately below, and
    // doing so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interact_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then holds its resource id.
    int id;
    // Lookups follow field order, so if both layout_interact_talk and vp_interact_content were
    // missing, the error names layout_interact_talk and the pager is never looked up.
    missingId: {
      id = R.id.iv_interact_ic_modian;
      ImageView ivInteractIcModian = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractIcModian == null) {
        break missingId;
      }

      id = R.id.iv_interact_modian_text;
      TextView ivInteractModianText = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractModianText == null) {
        break missingId;
      }

      id = R.id.iv_talk_new_topic_icon;
      ImageView ivTalkNewTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkNewTopicIcon == null) {
        break missingId;
      }

      id = R.id.layout_interact_modian;
      LinearLayout layoutInteractModian = ViewBindings.findChildViewById(rootView, id);
      if (layoutInteractModian == null) {
        break missingId;
      }

      id = R.id.layout_interact_talk;
      LinearLayout layoutInteractTalk = ViewBindings.findChildViewById(rootView, id);
      if (layoutInteractTalk == null) {
        break missingId;
      }

      id = R.id.tl_interact_tab;
      SlidingTabLayout tlInteractTab = ViewBindings.findChildViewById(rootView, id);
      if (tlInteractTab == null) {
        break missingId;
      }

      id = R.id.vp_interact_content;
      ViewPager vpInteractContent = ViewBindings.findChildViewById(rootView, id);
      if (vpInteractContent == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentInteractMainBinding((ConstraintLayout) rootView, ivInteractIcModian,
          ivInteractModianText, ivTalkNewTopicIcon, layoutInteractModian, layoutInteractTalk,
          tlInteractTab, vpInteractContent);
    }
    // id holds the lookup that triggered the break; its resource name is appended to the message
    // so the mismatch between layout and binding can be located.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
