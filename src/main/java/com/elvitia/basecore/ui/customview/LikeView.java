/*
 * A like button made of an icon, an optional count label beside it, and a Lottie animation laid
 * over the icon. bind or bindWithoutCount supplies the item id, type, count and liked state. Each
 * accepted tap flips the state locally, plays the animation when liking and updates the count. It
 * then posts a like or unlike request through the bound TaskRequestBuilder, calls the bound
 * KeyboardCallback and sends a broadcast carrying the item type. onMeasure sizes the view from the
 * icon, the gap and the measured text, and centres the Lottie view on the icon.
 */
package com.elvitia.basecore.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.common.task.TaskRequestBuilder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.R;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import app.account.UserSession;

import app.util.ScreenUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.api.ApiUrls;

import app.ui2.KeyboardCallback;

import app.clicks.DoubleClickUtil;

/**
 * 点赞动画view
 */
public class LikeView extends RelativeLayout implements View.OnClickListener {

    /**
     * Action of the broadcast sent after every accepted tap; EXTRA_TYPE holds asType.
     */
    public static final String LIKE_ACTION = "com.zallarix.like";
    public static final String EXTRA_TYPE = "type";
    /**
     * When the count is zero, types 1, 6 and 19 show the collect label and every other type shows
     * the like label.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_19 = 19;
    public static final int TYPE_8 = 8;

    /**
     * The Lottie view is this many times the icon size, so the animation can spread past the icon.
     */
    public static final float LOTTIE_SCALE = 2.5f;


    public TaskRequestBuilder taskStarter;
    public String asId;
    public int asType;
    public KeyboardCallback listener;

    /**
     * Text shown in countText: first the like_text attribute, later a formatted count or a label.
     */
    public String countString;

    public boolean liked;       // 是否点赞
    public int likeNum;          // 点赞数
    public float textPadding;    // 文字距离图片的间距
    public String animationFileName; // 动画文件名
    public int textColor;        // 文字颜色
    public Typeface font;        // 字体
    public int imageSize;        // 图片大小
    public Drawable unselectedDrawable; // 未选中图片
    public Drawable selectedDrawable;   // 选中图片
    public float textSize;               // 点赞数文字大小
    public boolean countVisible;         // 数量显示开关
    public boolean textShadow;           // 文字阴影
    public int textStyle;               // 字体样式
    public int textGravity;             // 文字位置
    public float lottieTopMargin;       // lottie顶部偏移量
    public boolean hideTextTile;        // 数量为0时不显示文字


    public TextView countText;
    public LottieAnimationView lottieView;
    public ImageView likeImage;


    /**
     * countWidth and countHeight feed the measured size. lottieWidth and lottieHeight hold the
     * Lottie size worked out in onMeasure.
     */
    public int countWidth;
    public int countHeight;
    public int lottieWidth;
    public int lottieHeight;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every field keeps its Java default, for example imageSize 0, textSize
        // 0 and countVisible false. With countVisible false, bind never shows the count.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LikeView, defStyleAttr, 0);
            this.animationFileName = ta.getString(R.styleable.LikeView_animationFileName);
            this.unselectedDrawable = ta.getDrawable(R.styleable.LikeView_unselect_image);
            this.selectedDrawable = ta.getDrawable(R.styleable.LikeView_selected_image);
            this.textColor = ta.getColor(R.styleable.LikeView_like_text_color, getResources().getColor(R.color.color_FFFFFF));
            this.textSize = ta.getDimension(R.styleable.LikeView_like_text_size, 0f);
            this.countString = ta.getString(R.styleable.LikeView_like_text);
            this.countVisible = ta.getBoolean(R.styleable.LikeView_like_text_visibility, true);
            this.textShadow = ta.getBoolean(R.styleable.LikeView_like_text_shadow, false);

            int fontId = ta.getResourceId(R.styleable.LikeView_like_text_font, 0);
            if (fontId != 0) {
                this.font = ResourcesCompat.getFont(getContext(), fontId);
            }

            this.textStyle = ta.getInt(R.styleable.LikeView_like_text_style, Typeface.NORMAL); // 获取 textStyle 属性，默认为 Typeface.NORMAL
            // Dimension attributes come back in pixels; the icon size defaults to 20 dp converted
            // with ScreenUtil.
            this.imageSize = (int) ta.getDimension(R.styleable.LikeView_like_image_size, ScreenUtil.dipToPx(getContext(), 20));
            this.textPadding = ta.getDimension(R.styleable.LikeView_like_text_padding, 0);
            this.lottieTopMargin = ta.getDimension(R.styleable.LikeView_lottie_top_margin, 0);
            this.textGravity = ta.getInt(R.styleable.LikeView_text_gravity, Gravity.BOTTOM); // 默认为底部居中
            ta.recycle();
        }
        initLayout();
    }


    public final void initLayout() {
        // This layout stops clipping its children, so the Lottie view, which is larger than the
        // icon and placed with negative margins, is not cut by this layout.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        RelativeLayout viewRoot = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(viewRoot, layoutParams);

        // The icon must exist before the count text, because the text's layout rules refer to the
        // icon's id. The Lottie view is added last and directly to this layout rather than to
        // viewRoot, so it draws above both.
        initLikeImage(viewRoot);
        initCountText(viewRoot);
        initLottie();
        setOnClickListener(this);
    }

    public final void initLottie() {
        lottieView = new LottieAnimationView(getContext());
        addView(lottieView);
        lottieView.setVisibility(GONE);
        // The composition loads asynchronously from assets and is attached when ready. With no
        // file name the Lottie view stays empty, and load failures are ignored.
        if (animationFileName != null && !(animationFileName.isEmpty())) {
            LottieCompositionFactory.fromAsset(getContext(), animationFileName).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    lottieView.setComposition(composition);
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable throwable) {

                }
            });
        }

        // The static icon is hidden while the animation plays and shown again when it ends.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setVisibility(GONE);
                likeImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                lottieView.setVisibility(VISIBLE);
                likeImage.setVisibility(INVISIBLE);
            }
        });
    }

    public final void initLikeImage(RelativeLayout viewRoot) {
        likeImage = new ImageView(getContext());
        likeImage.setImageDrawable(unselectedDrawable);
        likeImage.setId(R.id.like_image);
        // The icon is a square of imageSize pixels on each side.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(imageSize, imageSize);
        viewRoot.addView(likeImage, layoutParam);
    }

    public final void initCountText(RelativeLayout viewRoot) {
        countText = new TextView(getContext());
        // textSize comes from getDimension, so it is applied as pixels.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countText.setTextColor(textColor);
        countText.setText(this.countString == null ? "" : this.countString);
        countText.setTypeface(font, textStyle);

        countText.setShadowLayer(5f, 0, 0, Color.parseColor("#40000000"));
        if (font != null) {
            // With a custom font, the font's extra top and bottom padding is left out of the
            // text's measured height.
            countText.setIncludeFontPadding(false);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Each case places the text on one side of the icon, with textPadding as the gap on that
        // side. RIGHT and any unknown value put the text to the right.
        switch (textGravity) {
            case Gravity.LEFT:
                layoutParams.addRule(RelativeLayout.LEFT_OF, likeImage.getId());
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMargins(0, 0, (int) textPadding, 0);
                break;

            case Gravity.TOP:
                layoutParams.addRule(RelativeLayout.ABOVE, likeImage.getId());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, 0, 0, (int) textPadding);
                break;

            case Gravity.BOTTOM:
                layoutParams.addRule(RelativeLayout.BELOW, likeImage.getId());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(0, (int) textPadding, 0, 0);
                break;

            case Gravity.RIGHT:
            default:
                layoutParams.addRule(RelativeLayout.RIGHT_OF, likeImage.getId());
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMargins((int) textPadding, 0, 0, 0);
                break;
        }
        viewRoot.addView(countText, layoutParams);
        // Stays hidden until bind shows it, and bind does so only when countVisible is set.
        countText.setVisibility(GONE);
    }

    public void showStaticIcon() {
        // Same visibility reset that bind performs. It does not stop a running animation; it only
        // shows the static icon again.
        lottieView.setVisibility(INVISIBLE);
        likeImage.setVisibility(VISIBLE);
    }


    public void setAnimationFileName(String animationFileName) {
        this.animationFileName = animationFileName;
        // Drops the earlier children, then runs initLayout again, which adds a fresh viewRoot and
        // Lottie view; the fields now point at the new ones.
        removeAllViews();
        // The rebuilt icon shows unselectedDrawable and the count text is GONE again until bind is
        // called.
        initLayout();
    }

    public final void sendLikeRequest() {
        // Nothing is sent until bind or bindWithoutCount has supplied a TaskRequestBuilder.
        if (taskStarter == null) return;

        // onClick has already flipped liked, so this reflects the new state: true posts to
        // LIKE_URL and false posts to UNLIKE_URL.
        String url = (liked) ? ApiUrls.LIKE_URL : ApiUrls.UNLIKE_URL;


        HttpParams params = new ImgoHttpParams();
        JSONObject data = new JSONObject();
        data.put("asId", asId);
        data.put("asType", asType);
        params.setBodyJson(data.toJSONString());
        params.setMethod("POST");

        // The response is not read here, and nothing in this view changes liked or likeNum based
        // on it.
        taskStarter.request(url, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object source) {

            }
        });
    }


    /**
     * 发送点赞广播
     * @param context   上下文
     * @param type      类型
     */
    public void sendLikeBroadcast(Context context, int type) {
        // An implicit broadcast with the item type stored under EXTRA_TYPE.
        Intent intent = new Intent(LIKE_ACTION);
        intent.putExtra(EXTRA_TYPE, type);
        context.sendBroadcast(intent);
    }

    public void bind(TaskRequestBuilder taskStarter, String asId, int asType, int likeCount, boolean liked, KeyboardCallback listener) {
        this.taskStarter = taskStarter;
        this.asId = asId;
        this.asType = asType;
        this.likeNum = likeCount;
        this.liked = liked;
        this.listener = listener;

        // Only the displayed count is raised. Liked with a count of 0 shows 1 while likeNum stays
        // 0, so unliking gives -1, which onClick clamps back to 0.
        if (liked && likeCount == 0) likeCount = 1;


        // The count is shown only when countVisible is set; otherwise countText keeps its current
        // visibility.
        if (countText != null) {
            if (countVisible) {
                countText.setVisibility(VISIBLE);
                setUpCount(likeCount);
            }
        }

        if (likeImage != null) {
            likeImage.setImageDrawable(liked ? selectedDrawable : unselectedDrawable);
        }

        // Returns a recycled view to the static icon in case it was left showing the animation.
        lottieView.setVisibility(INVISIBLE);
        likeImage.setVisibility(VISIBLE);
    }


    // 不显示 数量
    public void bindWithoutCount(TaskRequestBuilder taskStarter, String asId, int asType, boolean liked, KeyboardCallback listener) {
        // likeNum and countText are left as they were, so the count label stays hidden unless an
        // earlier bind showed it.
        this.taskStarter = taskStarter;
        this.asId = asId;
        this.asType = asType;
        this.liked = liked;
        this.listener = listener;

        if (likeImage != null) {
            likeImage.setImageDrawable(liked ? selectedDrawable : unselectedDrawable);
        }
    }


    public static String formatCount(int count) {
        // Values under 10000, negatives included, are returned as plain digits.
        if (count < 10000) {
            // 原样显示
            return String.valueOf(count);
        }

        // 最大显示为"9999.9W"
        count = Math.min(count, 99999000);

        // 有多余的不能显示的小数位按向下取整
        BigDecimal unit = new BigDecimal(count); // 换算为以万为单位
        // Counts are first capped at 99,999,000, so the largest output is 9999.9W. The division
        // keeps one decimal and rounds down: 123456 gives 12.3456, cut to 12.3 and returned as
        // 12.3W. 10000 gives 1.0W, because the double keeps its .0.
        BigDecimal ten = BigDecimal.valueOf(10000);
        // 超过万的按X.XW格式显示
        return unit.divide(ten, 1, RoundingMode.DOWN).doubleValue() + "W";
    }

    /**
     * Zero shows empty text when hideTextTile is set, and otherwise a collect or like label chosen
     * by asType; other counts go through formatCount.
     */
    private void setUpCount(int likeCount) {
        if (likeCount == 0) {
            if (hideTextTile) {
                countString = "";
            } else
                switch (asType) {
                    case TYPE_1:
                    case TYPE_6:
                    case TYPE_19:
                        countString = getContext().getString(R.string.collect);
                        break;
                    default:
                        countString = getContext().getString(R.string.like);
                        break;
                }
        } else {

            countString = formatCount(likeCount);
        }
        countText.setText(countString);

        // Posted so the sizes are read after the new text has been laid out; the layout request
        // then runs a pass with them.
        countText.post(new Runnable() {
            @Override
            public void run() {
                countWidth = countText.getWidth();
                countHeight = countText.getHeight();
                requestLayout();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // 快速点击处理
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }

        // 检查用户是否已登录
        if (!UserSession.getInstance().isLoggedIn()) {
            // 用户未登录，启动登录页面
            ARouter.getInstance().build("/base_core/login").navigation();
            return;
        }

        // The state is flipped before the request, the listener call and the broadcast, so all
        // three see the new value.
        liked = !liked;

        if (liked) {
            if (lottieView != null) {
                // The animation plays only when liking; unliking just swaps the icon.
                lottieView.playAnimation();
            }
        }
        // 设置图标
        likeImage.setImageDrawable(liked ? selectedDrawable : unselectedDrawable);

        // 更新 likeNum
        likeNum = liked ? likeNum + 1 : likeNum - 1;
        // Clamped so the count never drops below 0, for example when unliking an item bound as
        // liked with a count of 0.
        likeNum = likeNum < 0 ? 0 : likeNum;

        // The label is refreshed only while it is visible, which depends on bind and countVisible.
        if (countText != null && countText.getVisibility() == VISIBLE) {
            setUpCount(likeNum);
        }

        // 发送点赞请求
        sendLikeRequest();


        // Receives the new liked state and the new count.
        if (listener != null)
            listener.onKeyboardChanged(liked, likeNum);


        // 发送点赞广播
        sendLikeBroadcast(getContext(), this.asType);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves the static icon visible when the view is detached.
        showStaticIcon();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, so countText's measured size is current by the time
        // it is read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        countWidth = countText.getMeasuredWidth();
        countHeight = countText.getMeasuredHeight();

        int measuredWidth, measuredHeight;

        if (textGravity == Gravity.LEFT || textGravity == Gravity.RIGHT) {
            // Text on the left or right adds its width plus the gap: imageSize 60, textPadding 6
            // and countWidth 40 with no padding give 106 by 60. Text above or below adds its
            // height instead, giving 60 by 66 plus countHeight.
            measuredWidth = (int) (imageSize + textPadding + countWidth + getPaddingLeft() + getPaddingRight());
            measuredHeight = imageSize + getPaddingTop() + getPaddingBottom();
        } else {
            measuredWidth = imageSize + getPaddingLeft() + getPaddingRight();
            measuredHeight = (int) (imageSize + textPadding + countHeight) + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        lottieWidth = (int) (imageSize * LOTTIE_SCALE);
        lottieHeight = (int) (imageSize * LOTTIE_SCALE);
        // The Lottie view is resized and re-offset on every measure. imageSize 60 gives a 150 px
        // square with a left margin of 30 - 75 = -45, which centres it on the icon, and a top
        // margin of -45 plus lottieTopMargin.
        lottieView.getLayoutParams().width = lottieWidth;
        lottieView.getLayoutParams().height = lottieHeight;

        ((RelativeLayout.LayoutParams) lottieView.getLayoutParams()).leftMargin = imageSize / 2 - lottieWidth / 2;
        ((RelativeLayout.LayoutParams) lottieView.getLayoutParams()).topMargin = (int) (imageSize / 2 - lottieHeight / 2 + lottieTopMargin);
    }

    public void setHideTextTile(boolean hideTextTile) {
        // setUpCount reads this, so it only affects labels set after this call.
        this.hideTextTile = hideTextTile;
    }

}
