/*
 * Loads game artwork from fixed paths under ResourceConfig.resourcePath into views, picking the
 * file by flags, rarity level or page number. ImageView targets go through
 * ImageLoader2.loadUrlDefault. Backgrounds and the card mask go through Glide with a CustomTarget
 * that sets the drawable on the view once it is ready. Nothing is returned, so callers cannot tell
 * from these methods when a load finishes.
 */
package app.gamecenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ElfBean;

import app.common.ImageLoader2;
import app.config.ResourceConfig;

public class ElfImageLoader {
    /**
     * Each loader picks a fixed image under ResourceConfig.resourcePath, and only the file name varies
     * with the arguments.
     */
    public static void loadCollectionIcon(Context context, ImageView imageView, boolean isCollected) {
        // isCollected true picks the collection_add image, false the collection_bg image.
        ImageLoader2.loadUrlDefault(context,
                isCollected ? ResourceConfig.resourcePath + "/images/meta_game_collection_add.png"
                        : ResourceConfig.resourcePath + "/images/meta_game_collection_bg.png",
                imageView);
    }

    public static void loadNewBadge(Context context, ImageView imageView, int displayType) {
        // Only displayType 1 shows the badge; any other value hides the view with GONE, freeing
        // its layout space, and loads nothing.
        if (displayType != 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(context, ResourceConfig.resourcePath + "/images/meta_game_new_icon.png", imageView);
        }
    }

    public static void loadSpriteDetailImages(Context context, ImageView bgImageView, ImageView bottomImageView, int rareLevel) {
        // rareLevel is appended as is: 3 gives meta_game_detail_sprite_bg3.png and
        // meta_game_detail_sprite_bottom3.png.
        ImageLoader2.loadUrlDefault(context, ResourceConfig.resourcePath + "/images/meta_game_detail_sprite_bg" + rareLevel + ".png", bgImageView);
        ImageLoader2.loadUrlDefault(context, ResourceConfig.resourcePath + "/images/meta_game_detail_sprite_bottom" + rareLevel + ".png", bottomImageView);
    }

    public static void loadCardMask(Context context, final View targetView, ElfBean elfBean) {
        // Uses the same rarity suffix scheme, read from elfBean, so elfBean must not be null.
        String maskUrl = ResourceConfig.resourcePath + "/images/meta_game_sprite_card_mask" + elfBean.getRareLevel() + ".png";
        Glide.with(context).load(maskUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // View.setForeground exists only from API 23; below that the image still loads but
                // is not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    targetView.setForeground(resource);
                }
            }
        });
    }

    public static void loadSpriteStateIcon(boolean isRare, Context context, ImageView imageView) {
        if (isRare) {
            // isRare picks the state icon; otherwise the transfer icon is shown.
            ImageLoader2.loadUrlDefault(context, ResourceConfig.resourcePath + "/images/meta_game_sprite_state_icon.png", imageView);
        } else {
            ImageLoader2.loadUrlDefault(context, ResourceConfig.resourcePath + "/images/meta_game_transfer_icon.png", imageView);
        }
    }

    public static void loadVoiceIcon(Context context, boolean isUnmuted, ImageView imageView) {
        // Unmuted shows the voice icon, muted the mute icon.
        ImageLoader2.loadUrlDefault(context, isUnmuted
                ? ResourceConfig.resourcePath + "/images/meta_game_voice_icon.png"
                : ResourceConfig.resourcePath + "/images/meta_game_mute_icon.png", imageView);
    }

    public static void loadGuideBackground(Context context, ImageView imageView, int page) {
        // Page 2 loads meta_game_guide_bg_2.png, with an underscore before the number, unlike the
        // rarity files.
        ImageLoader2.loadUrlDefault(context, ResourceConfig.resourcePath + "/images/meta_game_guide_bg_" + page + ".png", imageView);
    }

    public static void loadCardBackgrounds(Context context, ElfBean elfBean, View logoView, View backgroundView, ElfSelectLayout.UseType useType) {
        String prefix = ResourceConfig.resourcePath + "/images/";
        String logoPrefix = ResourceConfig.resourcePath + "/images/";
        String bgUrl;
        // logoView gets a rarity logo only for levels 2 to 4; for any other level it keeps what it
        // had. backgroundView always gets a card background: the "card_bg_N" set for PREVIEW_SYSTEM and the
        // "card_sprite_bgN" set for every other use type.
        switch (elfBean.getRareLevel()) {
            case 2:
                bgUrl = (useType == ElfSelectLayout.UseType.PREVIEW_SYSTEM)
                        ? prefix + "meta_game_card_bg_2.png"
                        : prefix + "meta_game_card_sprite_bg2.png";
                loadBackground(context, logoView, logoPrefix + "meta_game_sprite_level2.png");
                break;
            case 3:
                bgUrl = (useType == ElfSelectLayout.UseType.PREVIEW_SYSTEM)
                        ? prefix + "meta_game_card_bg_3.png"
                        : prefix + "meta_game_card_sprite_bg3.png";
                loadBackground(context, logoView, logoPrefix + "meta_game_sprite_level3.png");
                break;
            case 4:
                bgUrl = (useType == ElfSelectLayout.UseType.PREVIEW_SYSTEM)
                        ? prefix + "meta_game_card_bg_4.png"
                        : prefix + "meta_game_card_sprite_bg4.png";
                loadBackground(context, logoView, logoPrefix + "meta_game_sprite_level4.png");
                break;
            // Level 1, and also 0, 5 or any other value, lands here and uses the level-1
            // backgrounds without loading a logo.
            default:
                bgUrl = (useType == ElfSelectLayout.UseType.PREVIEW_SYSTEM)
                        ? prefix + "meta_game_card_bg_1.png"
                        : prefix + "meta_game_card_sprite_bg1.png";
                break;
        }
        // The background request starts after the logo request; the two are independent and may
        // finish in either order.
        loadBackground(context, backgroundView, bgUrl);
    }

    public static void loadBackground(Context context, final View targetView, String url) {
        // A CustomTarget without a size loads the image at its original dimensions, and the
        // drawable replaces the view's current background.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                targetView.setBackground(drawable);
            }
        });
    }

    public static void loadShareBackground(Context context, FrameLayout frameLayout) {
        // The FrameLayout serves only as a View here; its background is set through
        // loadBackground.
        loadBackground(context, frameLayout, ResourceConfig.resourcePath + "/images/meta_game_sharebg.png");
    }
}
