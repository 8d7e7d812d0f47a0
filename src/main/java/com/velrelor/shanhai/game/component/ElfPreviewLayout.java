/*
 * Top preview card for one elf: it inflates a fixed layout into itself, wires the back, share,
 * detail and give buttons to an ElfDetailListener, and fills name, number, cover, series, speed,
 * specialty, rarity and use-state badge from an ElfBean through setElf. setButtonVisibility both
 * assigns the listener and decides which buttons and info blocks are shown. Until it is called,
 * the listener is null and button clicks do nothing. Images load through Glide, ImageLoader2 and
 * ElfImageLoader, and the remote paths are built from ResourceConfig.resourcePath.
 */
package com.velrelor.shanhai.game.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.model.ElfBean;

import app.config.ResourceConfig;

import app.gamecenter.ElfImageLoader;

import app.common.ImageLoader2;

import listener.ElfDetailListener;
import listener.ViewClickListener;

public class ElfPreviewLayout extends FrameLayout {
    public ViewGroup rootView;
    /**
     * Null until setButtonVisibility assigns it; each click handler checks for null and reads the
     * field at click time, so assigning it later still takes effect without rewiring the buttons.
     */
    public ElfDetailListener listener;

    public ElfPreviewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ElfPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ElfPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ElfPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public final void init() {
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_elf_preview_top, null);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rootView);

        rootView.findViewById(R.id.game_pre_btn_back).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        rootView.findViewById(R.id.game_pre_btn_share).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
        rootView.findViewById(R.id.game_pre_btn_detail).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onDetail();
                }
            }
        });
        rootView.findViewById(R.id.game_pre_btn_give).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onGive();
                }
            }
        });
    }

    public void setNameAndNum(String name, String num) {
        ((TextView) rootView.findViewById(R.id.game_elf_name)).setText(name);
        ((TextView) rootView.findViewById(R.id.game_elf_num)).setText(num);
    }

    /**
     * Searches this view's whole hierarchy by id and skips the load when the view is absent,
     * instead of failing.
     */
    public void setCover(String url) {
        ImageView imageView = findViewById(R.id.game_elf_preview_img);
        if (imageView != null) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    /**
     * The level layout is forced visible on every call, because nothing else in this class hides
     * it.
     */
    public void setElf(ElfBean elfBean) {
        rootView.findViewById(R.id.game_collection_elf_lv_layout).setVisibility(VISIBLE);
        setCover(elfBean.getDynamicCover());
        setSeries(elfBean.getSeries());
        setNameAndNum(elfBean.getSpiritName(), elfBean.getNo());
        setSpeed(elfBean.getSpeed());
        setGreatAttr(elfBean.getGreatAttr());
        setRareLevel(elfBean.getRareLevel());
        setUseState(elfBean);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setGreatAttr(String text) {
        // An empty text hides the whole specialty block. The icon is picked by the first keyword
        // found in the chain, so text holding two keywords gets the earlier branch's icon. Text
        // matching no keyword leaves the icon as it was, which can still be a previous elf's
        // image.
        rootView.findViewById(R.id.game_collection_elf_great_attr).setVisibility(text.isEmpty() ? GONE : VISIBLE);
        ((TextView) rootView.findViewById(R.id.game_elf_great_attr)).setText(text);

        ImageView img = rootView.findViewById(R.id.game_elf_great_attr_icon);
        if (text.contains("历史知识")) {
            ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_great_icon4.png", img);
        } else if (text.contains("展览策划")) {
            ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_great_icon5.png", img);
        } else if (text.contains("文化传播")) {
            ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_great_icon3.png", img);
        } else if (text.contains("文物修复")) {
            ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_great_icon2.png", img);
        } else if (text.contains("游客引导")) {
            ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_great_icon1.png", img);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setRareLevel(int level) {
        TextView textView = rootView.findViewById(R.id.game_elf_level);
        ImageView iconImg = rootView.findViewById(R.id.game_elf_level_img);
        ImageView back1 = rootView.findViewById(R.id.game_pre_elf_level_fore);
        ImageView back0 = rootView.findViewById(R.id.game_pre_elf_level_bg);
        // The fore and background images are loaded for any level, even values the switch below
        // sends to the default case.
        ElfImageLoader.loadSpriteDetailImages(getContext(), back0, back1, level);

        // Levels 2, 3 and 4 get their own label and series badge; every other value gets the
        // default label with badge 1.
        switch (level) {
            case 2:
                textView.setText("典藏");
                ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg2.png", iconImg);
                break;
            case 3:
                textView.setText("珍品");
                ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg3.png", iconImg);
                break;
            case 4:
                textView.setText("传奇");
                ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg4.png", iconImg);
                break;
            default:
                textView.setText("经典");
                ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg1.png", iconImg);
                break;
        }
    }

    public void setSeries(String text) {
        rootView.findViewById(R.id.game_collection_elf_series).setVisibility(text.isEmpty() ? GONE : VISIBLE);
        ((TextView) rootView.findViewById(R.id.game_elf_series)).setText(text);
    }

    /**
     * A null value hides the addition row. Otherwise intValue truncates rather than rounds, so
     * 12.9 shows as "+12".
     */
    public void setSpeed(Float value) {
        rootView.findViewById(R.id.game_collection_elf_addition).setVisibility(value == null ? GONE : VISIBLE);
        if (value != null) {
            ((TextView) rootView.findViewById(R.id.game_elf_speed)).setText("+" + value.intValue());
        }
    }

    public void setUseState(ElfBean elfBean) {
        ImageView useMark = rootView.findViewById(R.id.game_elf_use_state_tag);

        // A use state of 1 wins over a state of 3. The two cases load the in-use icon (true) or
        // the other state icon (false), and any other combination hides the badge.
        if (elfBean.getUseState() == 1) {
            useMark.setVisibility(View.VISIBLE);
            ElfImageLoader.loadSpriteStateIcon(true, getContext(), useMark);
        } else if (elfBean.getState() == 3) {
            useMark.setVisibility(View.VISIBLE);
            ElfImageLoader.loadSpriteStateIcon(false, getContext(), useMark);
        } else {
            useMark.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least five flags, in this order: share, detail, give, number text and collection
     * block. The back button is never hidden here.
     */
    public void setButtonVisibility(ElfDetailListener listener, boolean[] state) {
        this.listener = listener;

        rootView.findViewById(R.id.game_pre_btn_share).setVisibility(state[0] ? VISIBLE : GONE);
        rootView.findViewById(R.id.game_pre_btn_detail).setVisibility(state[1] ? VISIBLE : GONE);
        rootView.findViewById(R.id.game_pre_btn_give).setVisibility(state[2] ? VISIBLE : GONE);
        rootView.findViewById(R.id.game_elf_num).setVisibility(state[3] ? VISIBLE : GONE);
        rootView.findViewById(R.id.game_collection_elf_layout).setVisibility(state[4] ? VISIBLE : GONE);
    }
}
