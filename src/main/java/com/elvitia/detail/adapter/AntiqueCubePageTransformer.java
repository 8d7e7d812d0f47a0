/*
 * Gives ViewPager pages a cube-like turn by rotating each partly visible page around its inner
 * vertical edge.
 */
package com.elvitia.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class AntiqueCubePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages fully off screen (position at or beyond -1 or 1) are left unchanged.
        if (position < 1 && position > -1) {
            //设置旋转的轴心位置
            view.setPivotX(position < 0 ? view.getWidth() : 0f);
            view.setPivotY(view.getHeight() * 0.5f);

            //设置旋转角度
            view.setRotationY(position * 45);
        }
    }
}
