/*
 * Shows a date label next to a tag whose background, date text and stroke border share one colour
 * derived from a colour string. The view inflates its binding into itself on construction, and the
 * public setters then change that bound content. Each setter catches its own exceptions so that a
 * bad input does not propagate to the caller.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mylibrary.databinding.ViewAntiqueDailyBinding;

import app.common.DensityUtils;

public class AntiqueDailyView extends FrameLayout {
    public ViewAntiqueDailyBinding binding;

    public AntiqueDailyView(@NonNull Context context) {
        // Both shorter constructors delegate to the three-argument one, so the layout is inflated
        // once whichever one is used.
        this(context, null);
    }

    public AntiqueDailyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiqueDailyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewAntiqueDailyBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }


    public void setDate(String date) {
        try {
            binding.tvDate.setText(date);
        } catch (Exception e) {
        }
    }

    /**
     * The alpha from the string is dropped and 0xCC is forced in; for example "#3366FF" gives
     * 0x003366FF OR 0xCC000000 = 0xCC3366FF, so every colour gets the same translucency.
     */
    public void setColor(String color) {
        try {
            int cardRadius = 0;
            int color_alpha = 0xCC000000;
            int color_rgb = Color.parseColor(color) & 0x00FFFFFF;
            int set_color = color_alpha | color_rgb;
            float h = DensityUtils.dp2px(4);
            // Corner radii go in pairs of top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded by h and the bottom ones stay square.
            float[] r = new float[]{h, h, h, h, cardRadius, cardRadius, cardRadius, cardRadius};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(set_color);
            drawable.setCornerRadii(r);
            binding.tvAntiqueDaily.setBackground(drawable);
            binding.tvDate.setTextColor(set_color);
            binding.strokeView.setBorderColor(set_color);
        } catch (Exception e) {
            // If parsing fails, for example on a malformed string, the same styling is applied
            // with black at the same 0xCC alpha.
            int default_color = Color.parseColor("#CC000000");
            int cardRadius = 0;
            float h = DensityUtils.dp2px(4);
            float[] r = new float[]{h, h, h, h, cardRadius, cardRadius, cardRadius, cardRadius};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(default_color);
            drawable.setCornerRadii(r);
            binding.tvAntiqueDaily.setBackground(drawable);
            binding.tvDate.setTextColor(default_color);
            binding.strokeView.setBorderColor(default_color);
        }
    }

    public void setDateTextSize(float textSize) {
        try {
            binding.tvDate.setTextSize(textSize);
            ViewGroup.LayoutParams layoutParams = binding.strokeView.getLayoutParams();
            // The stroke view height is set to dp2px(22) whatever textSize is passed.
            layoutParams.height = DensityUtils.dp2px(22);
            binding.strokeView.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }
}
