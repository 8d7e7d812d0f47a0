/*
 * A compound view, inflated from a layout, that shows a user's nickname and an optional creator
 * badge image. The XML attributes title_color and title_size can override the name's color and
 * size; they are read in the constructor and applied in initView. setInfo then fills or hides the
 * two children for each OwnerInfo.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.model.OwnerInfo;

import lib.base.app.util.ImageLoader;

public class UserNameView extends ConstraintLayout {

    private TextView nameTextView;

    private ImageView creatorTag;

    private int titleColor;

    private float titleSize;

    public UserNameView(Context context) {
        this(context, null);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initView because initView applies them. A view built in code
        // has null attrs, so both values stay 0 and the layout's own styling is kept.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserNameView, defStyleAttr, 0);
            // 0 means "not set", so a fully transparent color (value 0) cannot be forced through
            // this attribute.
            titleColor = typedArray.getColor(R.styleable.UserNameView_title_color, 0);
            // getDimension already returns pixels, which is why the size is applied with
            // COMPLEX_UNIT_PX in initView.
            titleSize = typedArray.getDimension(R.styleable.UserNameView_title_size, 0);
            typedArray.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true puts the layout's views directly inside this ConstraintLayout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_common_user_name, this, true);
        nameTextView = findViewById(R.id.tv_name);
        creatorTag = findViewById(R.id.iv_name_tag);
        if (titleColor != 0) {
            nameTextView.setTextColor(titleColor);
        }
        if (titleSize != 0) {
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public void setInfo(OwnerInfo ownerInfo) {
        // Both children are hidden first so that a reused view does not keep the previous owner's
        // name or badge. A null owner leaves both hidden.
        nameTextView.setVisibility(GONE);
        creatorTag.setVisibility(GONE);
        if (ownerInfo == null) {
            return;
        }
        nameTextView.setVisibility(VISIBLE);
        nameTextView.setText(ownerInfo.getNickname());
        // The badge image is loaded only when it is shown; otherwise it stays GONE from the reset
        // above.
        if (ownerInfo.needShowCreator()) {
            creatorTag.setVisibility(VISIBLE);
            ImageLoader.loadImage(getContext(), ownerInfo.getCreatorLogo(), creatorTag);
        }
    }
}
