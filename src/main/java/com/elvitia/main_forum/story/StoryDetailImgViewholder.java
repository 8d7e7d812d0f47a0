/*
 * Shows one image paragraph with its caption, and opens the image browser on the bound image when
 * the row is tapped.
 */
package com.elvitia.main_forum.story;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.mainforum.databinding.ItemStoryDetailImgBinding;

import app.clicks.DoubleClickUtil;

import app.common.ImageLoader2;

public class StoryDetailImgViewholder extends RecyclerView.ViewHolder {
    public ItemStoryDetailImgBinding binding;


    /**
     * Written by bind and read by the click listener, so the browser opens the image of the row
     * currently bound.
     */
    public String currentUrl;

    public StoryDetailImgViewholder(@NonNull ItemStoryDetailImgBinding itemAntiqueStoryDetailBinding) {
        super(itemAntiqueStoryDetailBinding.getRoot());
        binding = itemAntiqueStoryDetailBinding;
        itemAntiqueStoryDetailBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防快速点击
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Only the single current URL is passed, so the browser gets this one image, not
                // the story's other images.
                ARouter.getInstance().build("/library/image_browse")
                                .withString("current_url", currentUrl)
                                .navigation(v.getContext());
            }
        });


    }


    public void bind(ParagraphDTO paragraphDTO) {

        binding.tvContent.setText(paragraphDTO.getDesc());
        // For image paragraphs the content field holds the image URL, used both for loading and
        // for browsing.
        currentUrl = paragraphDTO.getContent();

        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), paragraphDTO.getContent(), binding.iv);
    }


}
