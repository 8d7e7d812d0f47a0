/*
 * Keeps the generated binding of a fake-3D banner page so the adapter can set its child views
 * without lookups.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.BannerFake3dBinding;

public class Fake3DHolder extends RecyclerView.ViewHolder {
  public BannerFake3dBinding binding;

  public Fake3DHolder(@NonNull BannerFake3dBinding viewBinding) {
    super(viewBinding.getRoot());
    binding=viewBinding;
  }
}
