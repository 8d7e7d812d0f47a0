/*
 * Binds a layout holding two required child views found under a given root, for a voice-play
 * animation. The inflate method attaches the layout into the parent and then binds against the
 * parent itself. The bind method looks both children up by ID and fails fast with the resource
 * name of the first one it cannot find.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainme.R;

import java.util.Objects;

public final class ViewVoicePlayAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewVoiceAnimOne;

  @NonNull
  public final View viewVoiceAnimTwo;

  private ViewVoicePlayAnimLayoutBinding(@NonNull View rootView, @NonNull View viewVoiceAnimOne,
      @NonNull View viewVoiceAnimTwo) {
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
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views into parent, so the lookup that follows
    // searches parent, and parent becomes the binding's root view.
    inflater.inflate(R.layout.view_voice_play_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoicePlayAnimLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the first view that was not found, and the exception message names that resource.
    missingId: {
      id = R.id.view_voice_anim_one;
      View viewVoiceAnimOne = rootView.findViewById(id);
      if (viewVoiceAnimOne == null) {
        break missingId;
      }

      id = R.id.view_voice_anim_two;
      View viewVoiceAnimTwo = rootView.findViewById(id);
      if (viewVoiceAnimTwo == null) {
        break missingId;
      }

      return new ViewVoicePlayAnimLayoutBinding(rootView, viewVoiceAnimOne, viewVoiceAnimTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
