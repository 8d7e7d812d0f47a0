/*
 * Header view that inflates its binding layout into itself and shows a title, intro text and cover
 * image from an ItemAntiqueStory. The one- and two-argument constructors chain into the
 * three-argument one, where the layout is attached and the background drawable is set.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.ViewHeaderAntiqueStoryBinding;
import com.elvitia.basecore.model.ItemAntiqueStory;

import app.common.ImageLoader2;

public class HeaderAntiqueStoryView extends FrameLayout {
    public ViewHeaderAntiqueStoryBinding binding;

    public HeaderAntiqueStoryView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderAntiqueStoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HeaderAntiqueStoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attach true puts the inflated views directly under this FrameLayout.
        binding = ViewHeaderAntiqueStoryBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setBackground(getResources().getDrawable(R.drawable.bg_ffffff_12));
    }

    public void setData(ItemAntiqueStory itemData) {
        // A null item returns early, so whatever was shown before stays on screen.
        if (itemData == null) return;
        binding.tvTitle.setText(itemData.getTitle());
        binding.tvIntro.setText(itemData.getSubTitle());
        ImageLoader2.loadUrl(getContext(), itemData.getImage(), binding.ivCover);
    }
}
