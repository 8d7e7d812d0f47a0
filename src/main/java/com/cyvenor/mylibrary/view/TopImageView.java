/*
 * Shows one clickable image: it inflates its layout into itself, loads the bean's image, and
 * routes taps to the bean's jump URL unless ClickUtils flags the tap as a fast repeat.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.model.TopImageBean;
import com.cyvenor.mainme.databinding.ViewTopImageviewBinding;

import lib.core.base.util.ClickUtils;
import lib.core.base.util.ImageLoader;
import lib.core.base.util.JumpUrlParser;

public class TopImageView extends RelativeLayout{

    private ViewTopImageviewBinding binding;

    public TopImageView(Context context) {
        this(context,null);
    }

    public TopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout directly to this view.
        binding = ViewTopImageviewBinding.inflate(LayoutInflater.from(getContext()),this);
    }

    public void setData(TopImageBean imageBean){
        ImageLoader.displayImage(getContext(),imageBean.getContentImage(),binding.ivBg);
        // Each call replaces the previous click listener, so taps always use the most recent bean.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                ARouter.getInstance().build(JumpUrlParser.parse(imageBean.getJumpUrl())).navigation();
            }
        });
    }
}
