/*
 * Constraint layout that inflates a name label, a creator badge, a PK side icon and a user tag,
 * and fills them from an OwnerInfo. Optional XML attributes override the name's colour and size
 * once, during construction. Each bind method first hides the name and badge, so a null owner
 * leaves both hidden. bindOwnerInfo also sets the PK icon and the user tag; the other two bind
 * methods leave those as they were.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvitia.basecore.R;
import com.elvitia.basecore.model.OwnerInfo;

import app.common.ImageLoader2;

public class UserNameView extends ConstraintLayout {

    public TextView nameView;
    public ImageView nameTagView;
    public ImageView pkOptionView;
    public TextView userTagView;

    public int titleColor;
    public float titleSize;

    public UserNameView(Context context) {
        this(context, null);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attrs, both fields stay 0, which initViews treats as "keep the layout's own
        // colour and size". A colour of 0 given in XML is ignored the same way.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserNameView, defStyleAttr, 0);
            titleColor = typedArray.getColor(R.styleable.UserNameView_title_color, 0);
            titleSize = typedArray.getDimension(R.styleable.UserNameView_title_size, 0);
            typedArray.recycle();
        }
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_user_name, this, true);
        nameView = (TextView) findViewById(R.id.tv_name);
        nameTagView = (ImageView) findViewById(R.id.iv_name_tag);
        pkOptionView = (ImageView) findViewById(R.id.iv_pk_option);
        userTagView = (TextView) findViewById(R.id.tv_user_tag);
        if (titleColor != 0) {
            nameView.setTextColor(titleColor);
        }
        if (titleSize != 0) {
            // getDimension already returned pixels, so the size is applied as px and is not scaled
            // a second time.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    /**
     * @param ownerInfo  作者
     * @param pkOption   1 红方 2 蓝方
     * @param needHidden 是否需要隐藏userTagView
     */
    public void bindOwnerInfo(OwnerInfo ownerInfo, int pkOption, boolean needHidden) {
        // Resetting first means a reused view does not keep the previous owner's name or badge.
        nameView.setVisibility(View.GONE);
        nameTagView.setVisibility(View.GONE);
        if (ownerInfo == null) {
           // The early return leaves pkOptionView and userTagView in whatever state the last bind
           // set.
           return;
        }
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(ownerInfo.getNickname());
        // When needShowCreator is false, the badge stays GONE from the reset above. Its previous
        // image is not cleared.
        if (ownerInfo.needShowCreator()) {
            nameTagView.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(getContext(), ownerInfo.getCreatorLogo(), nameTagView);
        }
        if (pkOption == 1) {
            pkOptionView.setVisibility(View.VISIBLE);
            pkOptionView.setImageResource(R.drawable.ic_pk_red_option);
        } else if (pkOption == 2) {
            pkOptionView.setVisibility(View.VISIBLE);
            pkOptionView.setImageResource(R.drawable.ic_pk_blue_option);
        } else {
            pkOptionView.setVisibility(View.GONE);
            pkOptionView.setImageDrawable(null);
        }
        // Unlike the other two bind methods, this one always sets the user tag's visibility.
        if (!needHidden) {
            userTagView.setVisibility(View.VISIBLE);
        } else {
            userTagView.setVisibility(View.GONE);
        }
    }

    public void bindOwnerInfoWithPrefix(OwnerInfo ownerInfo, String nickNamePrefix) {
        nameView.setVisibility(View.GONE);
        nameTagView.setVisibility(View.GONE);
        if (ownerInfo == null) {
            return;
        }
        nameView.setVisibility(View.VISIBLE);
        // A null prefix is joined as the text "null", following Java string concatenation.
        nameView.setText(nickNamePrefix + ownerInfo.getNickname());
        if (ownerInfo.needShowCreator()) {
            nameTagView.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(getContext(), ownerInfo.getCreatorLogo(), nameTagView);
        }
    }

    public TextView getNameTextView() {
        return nameView;
    }

    /**
     * Sets only the name and badge, like bindOwnerInfoWithPrefix without a prefix. The PK icon and
     * user tag are left untouched.
     */
    public void setInfo(OwnerInfo ownerInfo) {
        nameView.setVisibility(View.GONE);
        nameTagView.setVisibility(View.GONE);
        if (ownerInfo == null) {
            return;
        }
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(ownerInfo.getNickname());
        if (ownerInfo.needShowCreator()) {
            nameTagView.setVisibility(View.VISIBLE);
            ImageLoader2.loadUrlDefault(getContext(), ownerInfo.getCreatorLogo(), nameTagView);
        }

    }


}
