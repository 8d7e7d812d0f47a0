/*
 * Vertical stack of a one-line title, a one-line tags label and a story header, grouped at the
 * bottom and drawn with a damped 3D tilt. setText and setTags fill the two labels and also gate
 * drawing: dispatchDraw draws no children until both are non-empty. Rotation and offset from the
 * setters are divided by rotationDivisor, and the offset is applied in the opposite direction.
 * bindStory shows or hides the header and sends its clicks to the story's jump link.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.model.ItemAntiqueStory;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

/**
 * 文本和贴纸的3D效果
 */
public class TdStoryTextView extends LinearLayout
{


    public Camera camera;//必须在使用之前调用setCamera，否则camera为null，会抛空指针啊

    public int centerX, centerY;//文本、贴纸 中心点坐标，旋转的时候是绕着中心进行的

    public float rotateX = 0, rotateY = 0;//分别绕x轴，y轴旋转角度

    public float translateX = 0, translateY = 0;//分别沿x,y轴偏移像素值
    /**
     * Damping for both tilt and offset: the default 2.5 turns a rotateY of 30 into 12 degrees.
     */
    public float rotationDivisor = 2.5f;

    public TextView titleView, tagsView;
    public String text;
    public String tags;
    public HeaderAntiqueStoryView headerView;

    public TdStoryTextView(Context context)
    {
        this(context, null);
    }

    public TdStoryTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TdStoryTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        ResourcesCompat.getFont(getContext(), R.font.syht);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setWillNotDraw(false);
        // Title: 21sp, black, one line, centred, inset 15dp on each side.
        titleView = new TextView(context);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTypeface((ResourcesCompat.getFont(getContext(), R.font.syst_h)));
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dpToPx(15.0F);
        lp.rightMargin = DensityUtils.dpToPx(15.0F);
        addView(titleView, lp);

        // Tags: 13sp, one line with a trailing ellipsis, 5dp below the title.
        tagsView = new TextView(context);
        tagsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagsView.setTextColor(getResources().getColor(R.color.color_000000_70));
        tagsView.setMaxLines(1);
        tagsView.setIncludeFontPadding(false);
        tagsView.setGravity(Gravity.CENTER);
        tagsView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.topMargin = DensityUtils.dpToPx(5.0F);
        lp1.leftMargin = DensityUtils.dpToPx(15.0F);
        lp1.rightMargin = DensityUtils.dpToPx(15.0F);
        addView(tagsView, lp1);

        // Added last, so the header sits below the tags label.
        headerView = new HeaderAntiqueStoryView(context);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void setCamera(Camera camera)
    {
        this.camera = camera;
    }

    public void bindStory(boolean isShow, ItemAntiqueStory itemAntiqueStory)
    {
        // A null story or a false isShow sets the header GONE, which also frees its space in the
        // layout. A gone view receives no clicks, so the old listener cannot fire.
        if (itemAntiqueStory == null || !isShow)
        {
            headerView.setVisibility(GONE);
            return;
        }
        headerView.setVisibility(VISIBLE);
        headerView.setData(itemAntiqueStory);
        // A new listener is set on each bind and captures this call's story, so a click opens the
        // most recently bound item.
        headerView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //防重
                if (DoubleClickUtil.isFastDoubleClick())
                {
                    return;
                }
                // Routing errors, including a jump URL that does not resolve, are caught and
                // ignored.
                try
                {
                    ARouter.getInstance()
                            .build(DeepLinkRouter.resolve(itemAntiqueStory.getJumpUrl()))
                            .navigation(v.getContext());
                } catch (Exception e)
                {
                }
            }
        });

    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // When either string is empty, super.dispatchDraw is skipped entirely, so even a bound
        // header is not drawn.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tags))
        {
            return;
        }

        canvas.save();
        // Saving and restoring the camera around the rotations keeps each frame's rotation from
        // adding onto the previous one.
        camera.save();
        canvas.translate(centerX, centerY);
        camera.rotateY(rotateY / rotationDivisor);
        camera.rotateX(rotateX / rotationDivisor);
        camera.applyToCanvas(canvas);
        canvas.translate(-centerX, -centerY);
        camera.restore();
        //偏移
        canvas.translate(-translateX / rotationDivisor, -translateY / rotationDivisor);
        // Children draw under the combined matrix. Because the offset is negated and damped, a
        // translateX of 25 moves the content 10 px left.
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 获取view的中心点
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The centre is taken from the measured size and is the pivot dispatchDraw rotates about.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public void setRotateX(float rotateX)
    {
        this.rotateX = rotateX;
        invalidate();
    }

    public void setRotateY(float rotateY)
    {
        this.rotateY = rotateY;
        invalidate();
    }

    public void setTranslateX(float translateX)
    {
        this.translateX = translateX;
        invalidate();

    }

    public void setTranslateY(float translateY)
    {
        this.translateY = translateY;
        invalidate();
    }

    public void setTags(String tags)
    {
        // Empty or null tags blank the whole view at the next draw, through the check in
        // dispatchDraw.
        this.tags = tags;
        tagsView.setText(tags);
    }

    public void setText(String text)
    {
        // Stored as well as shown, because dispatchDraw checks this field before drawing.
        this.text = text;
        titleView.setText(text);
    }


    public void setTitleColor(String color)
    {
        try
        {
            // A colour string that Color.parseColor rejects leaves the title opaque black.
            titleView.setTextColor(Color.parseColor(color));
        } catch (Exception e)
        {
            titleView.setTextColor(Color.parseColor("#000000"));
        }
        try
        {
            // Keeps the parsed RGB and forces alpha 0x9A, so "#FF3366" becomes 0x9AFF3366 for the
            // tags. Any alpha in the given colour is discarded.
            int rgb = Color.parseColor(color) & 0x00FFFFFF;
            int dc = rgb | 0x9A000000;
            tagsView.setTextColor(dc);
        } catch (Exception e)
        {
            tagsView.setTextColor(Color.parseColor("#9A000000"));
        }
    }
}
