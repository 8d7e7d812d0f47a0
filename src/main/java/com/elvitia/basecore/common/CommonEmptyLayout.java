/*
 * A FrameLayout that serves as an empty-list placeholder. It inflates a content view holding an
 * icon and a description, then applies the icon, text and gap given as XML attributes. Callers can
 * adjust margins, gravity, enabled state and a click listener on that content. The frame sets its
 * own click listener through super, which bypasses the blocked override, so taps outside the
 * content are consumed there. After reset() the icon, text and gap setters do nothing.
 */
package com.elvitia.basecore.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.elvitia.basecore.R;

import app.clicks.DoubleClickUtil;

/**
 * 一个定制化的可用作列表为空占位的容器
 */
public final class CommonEmptyLayout extends FrameLayout {

    public CommonEmptyLayout(Context context) {
        this(context, null);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Nullable
    public View contentView;
    @Nullable
    public ImageView iconView;
    @Nullable
    public TextView descView;

    public CommonEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated views descendants of the frame, so the findViewById
        // calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_empty, this);
        contentView = findViewById(R.id.contentLayout);
        iconView = contentView.findViewById(R.id.ivIcon);//占位图标控件
        descView = contentView.findViewById(R.id.tvDesc);//占位描述控件

        //添加可配置的自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyLayout);
        //占位图标
        Drawable icon = array.getDrawable(R.styleable.CommonEmptyLayout_emptyIcon);
        // A missing emptyIcon attribute leaves the image defined in the layout file.
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        //占位描述
        String desc = array.getString(R.styleable.CommonEmptyLayout_emptyText);
        // A missing or empty emptyText keeps the layout's own text instead of blanking it.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }

        //图标与描述的间距
        float middleMargin = array.getDimension(R.styleable.CommonEmptyLayout_middleMargin, 0);
        // Without middleMargin the gap is 0; the dimension is truncated to whole pixels, e.g. 12.7
        // becomes 12.
        setMiddleMargin((int) middleMargin);

        array.recycle();

        //限制整体的点击
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleClickUtil.isFastDoubleClick();
            }
        });
    }

    /**
     * Clears both click listeners and drops the icon and text references; contentView is kept, so
     * margin, gravity, enabled and content-listener calls still apply.
     */
    public void reset() {
        super.setOnClickListener(null);
        if (contentView != null) {
            contentView.setOnClickListener(null);
        }
        iconView = null;
        descView = null;
    }

    /**
     * Ignores every external listener; use setContentOnClickListener to react to taps on the
     * placeholder content.
     */
    @Deprecated
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
    }

    /**
     * 设置外部间距
     */
    public void setContentMargins(int l, int t, int r, int b) {
        if (contentView == null) {
            return;
        }
        // The cast requires contentView's parent to hand out margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.leftMargin = l;
            layoutParams.topMargin = t;
            layoutParams.rightMargin = r;
            layoutParams.bottomMargin = b;
            // Reassigning the params requests a new layout so the margins show.
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 相应占位点击事件
     */
    public void setContentEnabled(boolean enabled) {
        if (contentView != null) {
            // A disabled content view does not deliver clicks to the listener set by
            // setContentOnClickListener.
            contentView.setEnabled(enabled);
        }
    }

    /**
     * 设置占位内容位置
     */
    public void setContentGravity(int gravity) {
        if (contentView == null) {
            return;
        }
        // Gravity lives in FrameLayout.LayoutParams, so this cast requires the content's parent to
        // be a FrameLayout.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.gravity = gravity;
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置占位间的点击事件
     */
    public void setContentOnClickListener(@Nullable View.OnClickListener l) {
        if (contentView == null) {
            return;
        }
        // A non-null listener also makes the content clickable; null removes the listener.
        contentView.setOnClickListener(l);
    }

    /**
     * 设置占位图标
     */
    public void setIcon(@DrawableRes int id) {
        if (iconView == null) {
            return;
        }
        iconView.setImageResource(id);
    }

    /**
     * 设置图标与描述间距
     */
    public void setMiddleMargin(int padding) {
        if (descView == null) {
            return;
        }
        MarginLayoutParams layoutParams = (MarginLayoutParams) descView.getLayoutParams();
        if (layoutParams != null) {
            // Only the description's top margin changes, and the params are edited in place
            // without setLayoutParams, so a later call shows up at the next layout pass.
            layoutParams.topMargin = padding;
        }
    }

    /**
     * 设置描述文字
     */
    public void setText(@StringRes int id) {
        if (descView == null) {
            return;
        }
        descView.setText(id);
    }

}
