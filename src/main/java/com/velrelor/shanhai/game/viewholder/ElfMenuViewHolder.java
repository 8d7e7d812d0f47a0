/*
 * Binds one slot of the elf menu list, choosing between an empty slot (null ElfBean) and a filled
 * one. An empty slot shows either an "empty" or an "add" placeholder, chosen by the flag given at
 * construction. A filled slot shows name, cover, level frame, popularity-per-hour text and a
 * detail button. Tapping the whole item reports the bean, or null for an empty slot, to the
 * adapter's listener as a selection, while the detail button reports it as a detail request.
 * Because holders are recycled, each branch resets what the other branch may have set.
 */
package com.velrelor.shanhai.game.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.adapter.ElfMenuAdapter;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ElfBean;

import app.clicks.DoubleClickUtil;
import app.config.ResourceConfig;
import app.gamecenter.ElfImageLoader;

public class ElfMenuViewHolder extends RecyclerView.ViewHolder {

    public static final float SCALE_RATIO = 0.7448f;
    /**
     * Fixed per holder at construction; picks the placeholder for a null bean: the empty-sprite
     * image when true, the add-sprite image when false.
     */
    public boolean showEmptySlot;


    public ElfMenuViewHolder(@NonNull View itemView, boolean isShowAddElfVisible) {
        super(itemView);
        this.showEmptySlot = isShowAddElfVisible;
    }

    public void bind(final ElfBean elfBean, final ElfMenuAdapter.OnElfActionListener onElfActionListener) {
        // Set on every bind so a recycled holder never reports the bean it showed before; for an
        // empty slot the listener receives null.
        itemView.setOnClickListener(view -> onItemClick(onElfActionListener, elfBean, view));
        // Empty slot: text, cover and delete button are reset because a recycled holder may still
        // show a previous elf.
        if (elfBean==null){
            //空位
            ((TextView) itemView.findViewById(R.id.game_main_item_elf_name)).setText("");
            ((TextView) itemView.findViewById(R.id.game_main_item_elf_speed)).setText("");
            ImageView emptyImageView = itemView.findViewById(R.id.game_main_item_elf_img);
            if (emptyImageView != null) {
                // Clearing cancels any pending cover request, so an earlier load cannot land in
                // this reused image view afterwards.
                Glide.with(itemView.getContext()).clear(emptyImageView);
            }
            View emptyDeleteView = itemView.findViewById(R.id.game_main_item_elf_delete);
            if (emptyDeleteView != null) {
                emptyDeleteView.setVisibility(View.GONE);
                // Hiding alone would keep the old listener, which still holds the previous bean.
                emptyDeleteView.setOnClickListener(null);
            }
            if (showEmptySlot) {
                //空小精灵形象
                ElfImageLoader.loadBackground(itemView.getContext(),itemView.findViewById(R.id.game_main_item_elf_lv_bg),ResourceConfig.resourcePath + "/images/meta_game_sprite_empty.png" );
            }else{
                //新增小精灵 添加形象
                ElfImageLoader.loadBackground(itemView.getContext(),itemView.findViewById(R.id.game_main_item_elf_lv_bg),ResourceConfig.resourcePath + "/images/meta_game_sprite_add.png" );
            }
        }else{
            // The container's width drives the level frame size below, so it must hold a pixel
            // width, not a MATCH_PARENT or WRAP_CONTENT constant.
            ViewGroup.LayoutParams layoutParams = ((FrameLayout) itemView.findViewById(R.id.game_main_item_elf_layout)).getLayoutParams();
            //小精灵名称
            ((TextView) itemView.findViewById(R.id.game_main_item_elf_name)).setText(elfBean.getSpiritName());
            // 加载封面
            ImageView imageView = itemView.findViewById(R.id.game_main_item_elf_img);
            if (imageView != null) {
                Glide.with(itemView.getContext())
                        .load(elfBean.getDynamicCover())
                        .into(imageView);
                ElfImageLoader.loadCardMask(itemView.getContext(),imageView, elfBean);
            }
            //小精灵等级框
            View levelView = itemView.findViewById(R.id.game_main_item_elf_top_lv);
            ViewGroup.LayoutParams levelViewParams = levelView.getLayoutParams();
            // Example: a 200 px container gives a frame 100 px wide and (int)(100 * 0.365) = 36 px
            // high.
            levelViewParams.width = (int) (layoutParams.width * 0.5);
            levelViewParams.height = (int) (levelViewParams.width * 0.365f);
            levelView.setLayoutParams(levelViewParams);
            // Styles both the level frame and lv_bg, the same view an empty slot uses for its
            // placeholder, so a recycled empty-slot image is replaced here.
            ElfImageLoader.loadCardBackgrounds(itemView.getContext(),elfBean,levelView,itemView.findViewById(R.id.game_main_item_elf_lv_bg), ElfSelectLayout.UseType.PREVIEW_USER);
            //小精灵 人气
            TextView speedView = itemView.findViewById(R.id.game_main_item_elf_speed);
            // Example: a speed of 12 is shown as "+12人气/h".
            speedView.setText("+" + elfBean.getSpeed().intValue() + "人气/h");
            speedView.setShadowLayer(2,0,3, Color.parseColor("#000000"));
            speedView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            View deleteView = itemView.findViewById(R.id.game_main_item_elf_delete);
            if (deleteView != null) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
                    @Override
                    public void onClick(View view) {
                        // Taps that DoubleClickUtil reports as too soon after the previous one are
                        // ignored, so the detail callback is not fired twice by one burst.
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        onElfActionListener.onElfDetail(elfBean);
                    }
                });
            }
        }
    }

    /**
     * Forwards the selection only; the tapped view is not used.
     */
    public static void onItemClick(ElfMenuAdapter.OnElfActionListener listener, ElfBean elfBean, View view) {
        listener.onElfSelected(elfBean);
    }
}
