/*
 * Shows one plain text paragraph by copying its content string into the single text view.
 */
package com.elvitia.main_forum.story;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mainforum.databinding.ItemStoryDetailTextBinding;

public class StoryDetailTextViewholder extends RecyclerView.ViewHolder {
    public ItemStoryDetailTextBinding binding;


    public StoryDetailTextViewholder(@NonNull ItemStoryDetailTextBinding itemAntiqueStoryDetailBinding) {
        super(itemAntiqueStoryDetailBinding.getRoot());
        binding = itemAntiqueStoryDetailBinding;
    }

    public void bind(ParagraphDTO paragraphDTO) {
        // Content is set as given; any formatting has to be present in the string itself.
        binding.tvContent.setText(paragraphDTO.getContent());
    }
}
