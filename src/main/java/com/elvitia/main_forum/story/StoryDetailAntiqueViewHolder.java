/*
 * Shows a collection-item paragraph as a row with a cover image, name, period and museum line, an
 * optional description and a 3D or item label, and opens the paragraph's jump link when tapped.
 * bind stores the paragraph in a field that the click listener, set once in the constructor, reads
 * at click time. This way a recycled holder always acts on its latest bound paragraph. A tap also
 * sends a click event that carries the story id, the content and the URL.
 */
package com.elvitia.main_forum.story;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ItemStoryDetailAntiqueBinding;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class StoryDetailAntiqueViewHolder extends RecyclerView.ViewHolder {
    public ParagraphDTO paragraph;
    public ItemStoryDetailAntiqueBinding binding;

    public StoryDetailAntiqueViewHolder(@NonNull ItemStoryDetailAntiqueBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Navigation runs before reporting, so if routing throws, the event is not sent;
                // any exception is swallowed and the tap ends there.
                try {
                    ARouter.getInstance().build(DeepLinkRouter.resolve(paragraph.getJumpUrl())).navigation(view.getContext());
                    StoryShowData data = new StoryShowData();
                    data.setArtifact_story_id(paragraph.getId());
                    data.setElement_content("文物点击");
                    data.setElement_id("artifact");
                    data.setArtifactid(paragraph.getContent());
                    data.setUrl(paragraph.getJumpUrl());
                    EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(data)));
                } catch (Exception ex) {
                }

            }
        });
    }

    public void bind(ParagraphDTO paragraph) {
        this.paragraph = paragraph;
        ImageLoader2.loadUrlDefault(itemView.getContext(), paragraph.getCoverUrl(), binding.iv);
        binding.tvName.setText(paragraph.getCollectName());
        // A present period prefixes the museum name: period P and museum M show as "P | M", and
        // with no period only M shows.
        String period = TextUtils.isEmpty(paragraph.getPeriod()) ? "" : paragraph.getPeriod() + " | ";
        binding.tvAntiqueAddress.setText(period + paragraph.getMuseumName());
        binding.tvDesc.setText(paragraph.getDesc());
        // The description view is hidden when the text is empty, so it takes no space.
        binding.tvDesc.setVisibility(TextUtils.isEmpty(paragraph.getDesc()) ? View.GONE : View.VISIBLE);
        binding.tvLabel.setTag(paragraph);
        // Both branches set the text and the icon, so a recycled row never keeps the other label.
        if (paragraph.is3D()) {
            binding.tvLabelName.setText(R.string.story_title_label_3d);
            binding.iv3dLabel.setImageResource(R.drawable.ic_3d_label);
        } else {
            binding.tvLabelName.setText(R.string.story_title_label_antique);
            binding.iv3dLabel.setImageResource(R.drawable.ic_antique_label);
        }
        try {
            // A missing or malformed color throws and the background is cleared, so the recycled
            // view's previous color does not remain.
            binding.iv.setBackgroundColor(Color.parseColor(paragraph.getBgColor()));
        } catch (Exception ex) {
            binding.iv.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
