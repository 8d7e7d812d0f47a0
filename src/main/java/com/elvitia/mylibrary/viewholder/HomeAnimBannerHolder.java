/*
 * Binds an animated-banner row: a title, a subtitle, a date view and a collection image, with the
 * texts and the date view coloured from one text colour string. The title is measured at the text
 * view's width to decide whether the subtitle stays visible, and the date view shows only when
 * both date and week are present.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.mylibrary.databinding.ItemHomeAnimBannerBinding;

import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util.ScreenUtil;

public class HomeAnimBannerHolder extends RecyclerView.ViewHolder {

    public ItemHomeAnimBannerBinding binding;

    public HomeAnimBannerHolder(@NonNull ItemHomeAnimBannerBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }

    public void bind(ItemAnimBannerBean datas) {
        // True when date or week is empty; the date view is then hidden, and the line measurement
        // never hides the subtitle.
        boolean shouldOnelineShow = TextUtils.isEmpty(datas.getDate()) || TextUtils.isEmpty(datas.getWeek());

        TextPaint paint = binding.tvTitle.getPaint();
        int width = ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dpToPx(220);  //这是TextView的宽度
        boolean isSingleLine = true;
        // StaticLayout.Builder exists only from API 23, so older devices skip the measurement and
        // tvDescription keeps the visibility it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getTitle must be non-null because its length is read here. The layout copies the
            // title view's spacing and padding so its line count matches what the view will draw.
            StaticLayout staticLayout = StaticLayout.Builder.obtain(datas.getTitle(), 0, datas.getTitle().length(), paint, width)
                    //设置对齐方式
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    //设置行间距
                    .setLineSpacing(binding.tvTitle.getLineSpacingExtra(), binding.tvTitle.getLineSpacingMultiplier())
                    //设置是否包含字体补偿
                    .setIncludePad(binding.tvTitle.getIncludeFontPadding()).build();
            //获取行数
            int lineCount = staticLayout.getLineCount();
            isSingleLine = lineCount <= 1;
            // The subtitle is hidden only when the title wraps to two or more lines and both date
            // and week are set.
            binding.tvDescription.setVisibility((!isSingleLine && !shouldOnelineShow) ? View.GONE : View.VISIBLE);
        }
        binding.dv.setVisibility(shouldOnelineShow ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(datas.getTitle());
        // A null or malformed colour string makes parseColor throw, and the title falls back to
        // opaque black.
        try {
            binding.tvTitle.setTextColor(Color.parseColor(datas.getTextColor()));

        }catch (Exception e){
            binding.tvTitle.setTextColor(Color.parseColor("#000000"));
        }

        binding.tvDescription.setText(datas.getSubtitle());
        try {
            // Keeps the RGB of the text colour and forces alpha 0x9A (154 of 255), so #FF3366
            // becomes 0x9AFF3366. The fallback is black at that same alpha.
            int hexColor = Color.parseColor(datas.getTextColor()) & 0x00FFFFFF;
            int pureColor = 0x9A000000 | hexColor;
            binding.tvDescription.setTextColor(pureColor);

        }catch (Exception e){
            binding.tvDescription.setTextColor(Color.parseColor("#9A000000"));
        }
        binding.dv.setColor(datas.getTextColor());
        binding.dv.setDate(datas.getDate());
        ImageLoader2.loadUrlDefault(itemView.getContext(),datas.getCollectionImage(),binding.ivAntique);

    }
}
