/*
 * Binds a layout of two plain views, named for a voice animation, that is inflated straight into a
 * caller-supplied parent. inflate attaches the views to that parent and then binds on the parent
 * itself, so getRoot returns the parent rather than a view created here.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ViewVoicePlayAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewVoiceAnimOne;

  @NonNull
  public final View viewVoiceAnimTwo;

  private ViewVoicePlayAnimLayoutBinding(@NonNull View rootView,
      @NonNull View viewVoiceAnimOne, @NonNull View viewVoiceAnimTwo) {
    this.rootView = rootView;
    this.viewVoiceAnimOne = viewVoiceAnimOne;
    this.viewVoiceAnimTwo = viewVoiceAnimTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoicePlayAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate adds the inflated views under parent at once, and no detached root
    // exists, which is why bind receives parent.
    inflater.inflate(R.layout.view_voice_play_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoicePlayAnimLayoutBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    missingId: {
      // Both fields are typed only as View, so any widget carrying these ids passes the lookup.
      id = R.id.view_voice_anim_one;
      View viewVoiceAnimOne = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceAnimOne == null) {
        break missingId;
      }

      id = R.id.view_voice_anim_two;
      View viewVoiceAnimTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceAnimTwo == null) {
        break missingId;
      }

      return new ViewVoicePlayAnimLayoutBinding((View) rootView, viewVoiceAnimOne,
          viewVoiceAnimTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
