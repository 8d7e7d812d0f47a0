/*
 * Shows a thumbnail from a TopImageBean and opens that bean's deep link on tap.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.TopImageBean;
import com.elvitia.mainme.databinding.ViewTopImageviewBinding;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;

public class TopImageView extends RelativeLayout {

    /**
     * The field initializer runs right after the super constructor, inflating the layout into this
     * view before any constructor body.
     */
    ViewTopImageviewBinding binding = ViewTopImageviewBinding.inflate(
            LayoutInflater.from(getContext()), this);

    public TopImageView(Context context) {
        this(context, null);
    }

    public TopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces both the image and the click listener, so the latest bean decides the
     * target.
     */
    public void setData(TopImageBean bean) {
        ImageLoader2.loadThumbnail(getContext(), bean.getContentImage(), binding.ivBg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtil treats as a fast double click are ignored.
                if (DoubleClickUtil.isFastDoubleClick()) return;
                ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getJumpUrl())).navigation();
            }
        });
    }
}
