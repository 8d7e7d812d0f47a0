/*
 * Shows a numbered section heading: a two-digit serial number beside the section title.
 */
package com.elvitia.main_forum.story;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mainforum.databinding.ItemStoryDetailTextTitleBinding;

public class StoryDetailTextTitleViewholder extends RecyclerView.ViewHolder {
    public ItemStoryDetailTextTitleBinding binding;


    public StoryDetailTextTitleViewholder(@NonNull ItemStoryDetailTextTitleBinding itemAntiqueStoryDetailBinding) {
        super(itemAntiqueStoryDetailBinding.getRoot());
        binding = itemAntiqueStoryDetailBinding;
    }

    public void bind(ParagraphDTO paragraphDTO) {
        // Indices below 10 get a leading zero: 3 becomes "03", while 12 stays "12".
        String serial = (paragraphDTO.getIndex() <10)?"0"+paragraphDTO.getIndex():String.valueOf(paragraphDTO.getIndex());
        binding.tvSerial.setText(serial);
        // For this row type the content field holds the heading text.
        binding.tvTitle.setText(paragraphDTO.getContent());
    }
}
