/*
 * Fades, shifts and eases parts of each banner page as it scrolls, using one ViewPager2 page
 * transformer. The three-argument constructor installs it, and the shorter constructors chain into
 * that one. For every page and scroll position, the transformer looks up the image, title, divider
 * and description views by id. It then sets their alpha or translationX from the position, where 0
 * is centred and -1 or 1 is one full page away.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.HomeAnimBannerAdapter;

public class HomeAnimBanner extends Banner<ItemAnimBannerBean, HomeAnimBannerAdapter> {
    /**
     * One decelerating curve is shared by every page and used for the description's offset.
     */
    public final Interpolator interpolator = new DecelerateInterpolator();

    public HomeAnimBanner(Context context) {
        this(context, null);
    }

    public HomeAnimBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnimBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPageTransformer();
    }

    public final void setupPageTransformer() {
        setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View view, float position) {
                // Half the page width is the scale for every translation below. For example, a
                // 400px page at position 0.5 moves its title by 0.5 * 200 = 100px.
                float width = view.getWidth() / 2f;

                View antiqueView = view.findViewById(R.id.iv_antique);
                // A page without this image view is skipped completely, so its title and
                // description are not moved either.
                if (antiqueView == null) return;

                // Positions past -1 or 1 belong to pages that are entirely off screen.
                if (position < -1 || position > 1) {
                    //移出屏幕
                    antiqueView.setAlpha(0);
                } else {
                    float alphaTool = 0.5F;
                    // The image fades over the first half page of travel. Position 0.25 gives
                    // alpha 1 - 0.25 / 0.5 = 0.5, and from 0.5 onward it stays fully transparent.
                    if (Math.abs(position) >= alphaTool) {
                        antiqueView.setAlpha(0);
                    } else {
                        antiqueView.setAlpha(1 - Math.abs(position) / alphaTool);
                    }
                }


                View titleView = view.findViewById(R.id.tv_title);
                View dvView = view.findViewById(R.id.dv);

                // The divider gets the same offset as the title, but only when the title exists.
                if (titleView != null) {
                    titleView.setTranslationX(position * width);
                    dvView.setTranslationX(position * width);
                }

                View descriptionView = view.findViewById(R.id.tv_description);

                if (descriptionView != null) {
                    // The interpolator takes the distance, which is never negative, and the sign
                    // is put back afterwards. With the default decelerate curve, position 0.5
                    // gives 0.75, so on a 400px page the description moves 150px, and -0.5 moves
                    // it -150px.
                    if (position >= 0) {
                        //向左滑动
                        descriptionView.setTranslationX(width * interpolator.getInterpolation(position));
                    } else {
                        //向右滑动
                        descriptionView.setTranslationX(-width * interpolator.getInterpolation(-position));
                    }
                }
            }
        });
    }
}
