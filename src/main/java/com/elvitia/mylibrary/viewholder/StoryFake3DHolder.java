/*
 * Holds a BannerStoryFake3dBinding row and sets the height of its ivAntique image from the screen
 * width once, when the holder is created.
 */
package com.elvitia.mylibrary.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.BannerStoryFake3dBinding;

import app.util.ScreenUtil;

public class StoryFake3DHolder extends RecyclerView.ViewHolder {
    public BannerStoryFake3dBinding binding;

    public StoryFake3DHolder(@NonNull BannerStoryFake3dBinding viewBinding) {
        super(viewBinding.getRoot());
        binding = viewBinding;
        int screenWidthDp = ScreenUtil.getScreenWidth2(viewBinding.getRoot().getContext());
        // The height is the getScreenWidth2 value divided by 1.0714285 and truncated by the cast,
        // e.g. 1080 gives 1008.
        int height = (int) ((float) screenWidthDp / 1.0714285F);
        viewBinding.ivAntique.getLayoutParams().height = height;
    }
}
