/*
 * Renders the story header row: the title, an optional introduction with its decorative icon and
 * line, and an optional author statement drawn in fake bold.
 */
package com.elvitia.main_forum.story;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mainforum.databinding.ItemStoryDetailTitleBinding;

public class StoryDetailTitleViewholder extends RecyclerView.ViewHolder {
    public ItemStoryDetailTitleBinding binding;


    public StoryDetailTitleViewholder(@NonNull ItemStoryDetailTitleBinding itemAntiqueStoryDetailBinding) {
        super(itemAntiqueStoryDetailBinding.getRoot());
        binding = itemAntiqueStoryDetailBinding;

    }
    /**
     * Stored by bind; nothing in this class reads it.
     */
    public ParagraphDTO paragraph;

    public void bind(ParagraphDTO paragraphDTO) {


        this.paragraph = paragraphDTO;
        binding.tvTitle.setText(paragraphDTO.getTitle());
        // The introduction, icon and line share one test, so empty content hides all three
        // together.
        binding.tvIntroduction.setVisibility(TextUtils.isEmpty(paragraphDTO.getContent())?View.GONE:View.VISIBLE);
        binding.ivDou.setVisibility(TextUtils.isEmpty(paragraphDTO.getContent())?View.GONE:View.VISIBLE);
        binding.vLineLine.setVisibility(TextUtils.isEmpty(paragraphDTO.getContent())?View.GONE:View.VISIBLE);
        binding.tvIntroduction.setText(paragraphDTO.getContent());
        // The statement line is hidden when its text is null or empty.
        binding.tvStatement.setVisibility(TextUtils.isEmpty(paragraphDTO.getAuthorStatementStr())? View.GONE : View.VISIBLE);
        binding.tvStatement.setText(paragraphDTO.getAuthorStatementStr());
        // Fake bold thickens the stroke on the paint; it is reapplied on every bind.
        binding.tvStatement.getPaint().setFakeBoldText(true);

    }
}
