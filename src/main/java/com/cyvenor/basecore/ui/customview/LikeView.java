/*
 * A like/collect button: an icon, a count or label text, and a Lottie overlay, where a tap flips a
 * selected state and reports it. The constructor reads XML attributes into fields, and init() then
 * builds an inner RelativeLayout holding the icon and text, adds the animation view on top, and
 * registers the view as its own click listener. bind() or bindState() supplies the request object,
 * asset id and type, count, selected flag and callback. An accepted tap updates the icon and
 * count, then posts a request, calls the callback and sends a broadcast, in that order. onMeasure
 * sizes the view from the icon, the padding and the text, and centres an enlarged animation area
 * over the icon.
 */
package com.cyvenor.basecore.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.task.http.HttpParams;

import java.math.BigDecimal;
import java.math.RoundingMode;

import l.a.a.LottieComposition;
import l.a.a.LottieCompositionFactory;
import l.a.a.LottieListener;
import l.g.b.n.DensityUtils;
import l.l.a.g.ClickUtils;
import l.l.a.n.UserDataManager;
import l.l.a.q.LoginChecker;
import l.l.a.x.LikeCallback;
import l.l.s.PlayParams;

/**
 * <pre>
 *     desc   : 点赞、收藏按钮视图
 * </pre>
 */

public class LikeView extends RelativeLayout implements View.OnClickListener {

    /**
     * Action of the broadcast sent on every accepted tap; EXTRA_TYPE carries the asset type with
     * it.
     */
    public static final String ACTION_LIKE = "com.zallarix.like";
    public static final String EXTRA_TYPE = "type";

    /**
     * Asset type values; in setUpCount, TYPE_1 and TYPE_6 show the R.string.collect label for a
     * zero count, and every other type shows R.string.like.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    /**
     * The animation side is imageSize times this value, e.g. a 20px icon gives a 50px animation,
     * centred with margins of 10 - 25 = -15px.
     */
    public static final float ANIMATION_SCALE = 2.5f;

    private ImageView likeImage;
    private TextView countView;
    private LottieAnimationView animationView;

    /**
     * Receives the new selected flag and the count after each accepted tap.
     */
    private LikeCallback listener;

    /**
     * Text currently shown in countView; setUpCount rewrites it.
     */
    private String text;
    /**
     * Size in pixels, applied with COMPLEX_UNIT_PX.
     */
    private float textSize;
    private int textColor;
    private Typeface typeface;
    private int textStyle;
    private String animationFileName;

    /**
     * Icon width and height in pixels; it also drives the measured size and the animation size.
     */
    private int imageSize;
    /**
     * Gap in pixels between the icon and the text, applied as a margin on the side facing the icon
     * and added into the measured size.
     */
    private float textPadding;
    /**
     * Gravity.TOP, BOTTOM or LEFT put the text on that side of the icon; any other value puts it
     * on the right.
     */
    private int textGravity;
    /**
     * When null, sendLikeRequest returns without sending anything.
     */
    private PlayParams api;
    private String assetId;
    private int assetType;
    /**
     * Count as last bound, changed by taps and kept at 0 or above.
     */
    private int count;
    /**
     * Refreshed in onMeasure and in the task that setUpCount posts.
     */
    private int countWidth;
    private int countHeight;
    private int animationWidth, animationHeight;
    /**
     * When true, a zero count shows empty text instead of a label.
     */
    private boolean hideTextTitle;
    private Drawable unselectedDrawable;
    private Drawable selectedDrawable;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs every field keeps its Java default, so textSize and imageSize are 0, and
     * textGravity 0 matches no gravity case and places the text to the right.
     */
    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.LikeView, defStyleAttr, 0);

            animationFileName = a.getString(R.styleable.LikeView_animationFileName);
            unselectedDrawable = a.getDrawable(R.styleable.LikeView_unselect_image);
            selectedDrawable = a.getDrawable(R.styleable.LikeView_selected_image);
            // The default is the white color resource when the attribute is absent.
            textColor = a.getColor(R.styleable.LikeView_like_text_color, getResources().getColor(R.color.color_FFFFFF));
            textSize = a.getDimension(R.styleable.LikeView_like_text_size, 0);
            text = a.getString(R.styleable.LikeView_like_text);

            // A resource id of 0 means no font was set, so typeface stays null and the TextView
            // uses its default face.
            int textFontId = a.getResourceId(R.styleable.LikeView_like_text_font, 0);
            if (textFontId != 0) {
                typeface = ResourcesCompat.getFont(getContext(), textFontId);
            }
            textStyle = a.getInt(R.styleable.LikeView_like_text_style, Typeface.NORMAL);
            // The default is 20dp converted to pixels.
            imageSize = (int) a.getDimension(R.styleable.LikeView_like_image_size, DensityUtils.dp2px(getContext(), 20));
            textPadding = a.getDimension(R.styleable.LikeView_like_text_padding, 0);
            textGravity = a.getInt(R.styleable.LikeView_text_gravity, Gravity.BOTTOM);

            // The array is recycled only after every read above, since it must not be used after
            // recycling.
            a.recycle();
        }
        // init runs only after the fields are filled, because initImage and initCount read
        // imageSize, textGravity and the text settings.
        init();
    }

    /**
     * These static accessors let the anonymous listeners and the posted lambda reach private
     * fields; the setters return the value they store.
     */
    public static LottieAnimationView getAnimationView(LikeView likeView) {
        return likeView.animationView;
    }

    public static ImageView getImageView(LikeView likeView) {
        return likeView.likeImage;
    }

    public static int setCountWidth(LikeView likeView, int width) {
        likeView.countWidth = width;
        return width;
    }

    public static TextView getCountView(LikeView likeView) {
        return likeView.countView;
    }

    public static int setCountHeight(LikeView likeView, int height) {
        likeView.countHeight = height;
        return height;
    }

    /**
     * INVISIBLE, not GONE, hides the animation while it keeps its layout slot;
     * onDetachedFromWindow calls this.
     */
    public void resetState() {
        animationView.setVisibility(View.INVISIBLE);
        likeImage.setVisibility(View.VISIBLE);
    }

    private void init() {
        // Clipping is turned off so the animation, larger than the icon and placed at negative
        // margins, can draw outside the icon's area.
        setClipChildren(false);
        setClipToPadding(false);
        // The inner layout holds the icon and text so their relative rules apply to each other;
        // the animation goes straight into LikeView so its margins are measured from LikeView's
        // top-left corner.
        RelativeLayout rootLayout = new RelativeLayout(getContext());
        addView(rootLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // initImage must run before initCount, whose layout rules point at likeImage's id.
        initImage(rootLayout);
        initCount(rootLayout);
        initAnimation();
        setOnClickListener(this);
    }

    private void initAnimation() {
        animationView = new LottieAnimationView(getContext());
        addView(animationView);
        // The view stays hidden until the start listener below shows it.
        animationView.setVisibility(GONE);
        // A file is loaded only for a non-empty name, and the listener that receives a
        // LottieComposition sets it on the current animation view.
        if (animationFileName != null && !animationFileName.isEmpty()) {
            LottieCompositionFactory.d(getContext(), animationFileName).h(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    getAnimationView(LikeView.this).setComposition(result);
                }
            }).g(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {

                }
            });
        }
        // At start the icon becomes INVISIBLE, so it keeps its space and the text does not move;
        // at end the animation is GONE and the icon is shown again.
        animationView.d(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getAnimationView(LikeView.this).setVisibility(GONE);
                getImageView(LikeView.this).setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                getAnimationView(LikeView.this).setVisibility(VISIBLE);
                getImageView(LikeView.this).setVisibility(INVISIBLE);
            }
        });
    }

    private void initImage(RelativeLayout rootLayout) {
        likeImage = new ImageView(getContext());
        likeImage.setImageDrawable(unselectedDrawable);
        // This id is what the count text's ABOVE, BELOW, LEFT_OF and RIGHT_OF rules refer to.
        likeImage.setId(R.id.like_image);
        rootLayout.addView(likeImage, new RelativeLayout.LayoutParams(imageSize, imageSize));
    }

    private void initCount(RelativeLayout rootLayout) {
        countView = new TextView(getContext());
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countView.setTextColor(textColor);
        countView.setText(text == null ? "" : text);
        countView.setTypeface(typeface, textStyle);

        // Font padding is removed only for a custom typeface.
        if (typeface != null) {
            countView.setIncludeFontPadding(false);
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (textGravity) {
            case Gravity.TOP:
                rlp.addRule(RelativeLayout.ABOVE, likeImage.getId());
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rlp.setMargins(0, 0, 0, (int) textPadding);
                break;
            case Gravity.BOTTOM:
                rlp.addRule(RelativeLayout.BELOW, likeImage.getId());
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rlp.setMargins(0, (int) textPadding, 0, 0);
                break;
            case Gravity.LEFT:
                rlp.addRule(RelativeLayout.LEFT_OF, likeImage.getId());
                rlp.addRule(RelativeLayout.CENTER_VERTICAL);
                rlp.setMargins(0, 0, (int) textPadding, 0);
                break;
            default:
                rlp.addRule(RelativeLayout.RIGHT_OF, likeImage.getId());
                rlp.addRule(RelativeLayout.CENTER_VERTICAL);
                rlp.setMargins((int) textPadding, 0, 0, 0);
                break;
        }
        rootLayout.addView(countView, rlp);
        // The text stays GONE until bind() shows it, and onClick refreshes the count only while it
        // is visible.
        countView.setVisibility(View.GONE);
    }

    private void sendLikeRequest() {
        // The request is sent only when a request object has been bound.
        if (api == null) {
            return;
        }
        String url;
        // onClick flips selected before calling this method, so a tap that selects sends LIKE_URL
        // and a tap that deselects sends UNLIKE_URL.
        if (selected) {
            url = LoginChecker.LIKE_URL;
        } else {
            url = LoginChecker.UNLIKE_URL;
        }
        HttpParams httpParams = new ImgoHttpParams();
        // The body is the JSON {"asId": assetId, "asType": assetType}, sent as POST.
        JSONObject json = new JSONObject();
        json.put("asId", assetId);
        json.put("asType", assetType);
        httpParams.setBodyJson(json.toJSONString());
        httpParams.setMethod("POST");
        api.request(url, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object o) {

            }
        });
    }

    private void setUpCount(int count) {
        // A zero count shows a label instead of a number, e.g. assetType 6 with hideTextTitle
        // false shows R.string.collect; a nonzero count goes through formatCount.
        if (count == 0) {
            if (hideTextTitle) {
                text = "";
            } else {
                text = assetType == TYPE_1 || assetType == TYPE_6 ? getContext().getString(R.string.collect) : getContext().getString(R.string.like);
            }

        } else {
            text = formatCount(count);
        }
        countView.setText(text);
        // The post defers reading the text's size until after it has been laid out with the new
        // text; requestLayout then measures LikeView again with that size.
        countView.post(() -> {
            setCountWidth(LikeView.this, getCountView(LikeView.this).getWidth());
            setCountHeight(LikeView.this, getCountView(LikeView.this).getHeight());
            requestLayout();
        });
    }

    /**
     * 发送点赞的广播
     */
    public void sendLikeBroadcast(Context context, int assetType) {
        // Any receiver registered for ACTION_LIKE gets the asset type under EXTRA_TYPE.
        Intent intent = new Intent(ACTION_LIKE);
        intent.putExtra(EXTRA_TYPE, assetType);
        context.sendBroadcast(intent);
    }

    public void bind(PlayParams api, String assetId, int assetType, int count, boolean selected, LikeCallback listener) {
        this.api = api;
        this.assetId = assetId;
        this.assetType = assetType;
        // The field keeps the raw count even when the display is raised to 1 below, so after
        // bind(count 0, selected true) a tap that deselects computes 0 - 1, which is clamped to 0
        // and shows the label.
        this.count = count;
        this.selected = selected;
        this.listener = listener;
        // 已选中但数量为0时只在显示上按1处理
        if (selected && count == 0) {
            count = 1;
        }
        // This is the only place that makes the count text visible.
        if (countView != null) {
            countView.setVisibility(View.VISIBLE);
            setUpCount(count);
        }
        if (likeImage != null) {
            likeImage.setImageDrawable(selected ? selectedDrawable : unselectedDrawable);
        }

        // Binding always ends with the icon shown and the animation hidden.
        animationView.setVisibility(ViewGroup.INVISIBLE);
        likeImage.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike bind(), this leaves the count, the count text and the animation visibility untouched.
     */
    public void bindState(PlayParams api, String assetId, int assetType, boolean selected, LikeCallback listener) {
        this.api = api;
        this.assetId = assetId;
        this.assetType = assetType;
        this.selected = selected;
        this.listener = listener;
        if (likeImage != null) {
            likeImage.setImageDrawable(selected ? selectedDrawable : unselectedDrawable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Holds the current toggle state, flipped in onClick before the request reads it.
     */
    private boolean selected;

    @Override
    public void onClick(View v) {
        // A tap that ClickUtils.isFastClick() reports is dropped before any state change.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A user who is not logged in is sent to the login route, and the state stays unchanged.
        if (!UserDataManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return;
        }

        selected = !selected;
        // u() is called on the animation view only for a tap that selects; a tap that deselects
        // just swaps the icon.
        if (selected && animationView != null) {
            animationView.u();
        }
        likeImage.setImageDrawable(selected ? selectedDrawable : unselectedDrawable);

        // e.g. 3 while unselected becomes 4 after a tap that selects, and 4 while selected becomes
        // 3.
        this.count = selected ? this.count + 1 : this.count - 1;
        if (this.count < 0) {
            this.count = 0;
        }
        if (countView != null && countView.getVisibility() == VISIBLE) {
            setUpCount(this.count);
        }
        // The request, the callback and the broadcast all run after the local state has been
        // updated, so each sees the new selected flag and count.
        sendLikeRequest();
        if (listener != null) {
            listener.onLikeChanged(selected, count);
        }
        sendLikeBroadcast(getContext(), assetType);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The icon comes back shown, not left hidden mid-animation, when the view is attached
        // again.
        resetState();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The computed size below replaces whatever super measured, so the measure spec limits are
        // not applied to the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        countWidth = countView.getMeasuredWidth();
        countHeight = countView.getMeasuredHeight();
        int width, height;
        // Side by side, e.g. imageSize 20, textPadding 4 and a text 30px wide with no padding
        // measure 54 x 20.
        if (textGravity == Gravity.LEFT || textGravity == Gravity.RIGHT) {
            // 图片数量左右
            width = (int) (imageSize + textPadding + countWidth + getPaddingLeft()
                    + getPaddingRight());
            height = imageSize + getPaddingTop() + getPaddingBottom();
        } else {
            // 图片数量上下
            width = imageSize + getPaddingLeft() + getPaddingRight();
            // Stacked, e.g. imageSize 20, textPadding 4 and a text 15px high measure 20 x 39.
            height = (int) (imageSize + textPadding + countHeight)
                    + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(width, height);
        animationWidth = (int) (imageSize * ANIMATION_SCALE);
        animationHeight = (int) (imageSize * ANIMATION_SCALE);
        // The layout params are changed during measure, so the new size and margins apply in the
        // layout pass that follows.
        animationView.getLayoutParams().width = animationWidth;
        animationView.getLayoutParams().height = animationHeight;
        ((LayoutParams) animationView.getLayoutParams()).leftMargin = (imageSize / 2) - (animationWidth / 2);
        ((LayoutParams) animationView.getLayoutParams()).topMargin = (imageSize / 2) - (animationHeight / 2);
    }

    /**
     * Numbers below 10000, negatives included, print as they are; larger ones are capped at
     * 99999000, divided by 10000 and rounded HALF_UP to one decimal, then get 万 appended, e.g.
     * 15550 gives 1.6万, 10000 gives 1.0万 and 120000000 gives 9999.9万.
     */
    public static String formatCount(int number) {

        String result;

        if (number < 10000) {
            result = String.valueOf(number);
        } else {
            // 超过99999000的数量按99999000计算
            number = Math.min(number, 99999000);
            BigDecimal bd = new BigDecimal(number);
            bd = bd.divide(
                    BigDecimal.valueOf(10000.0),
                    1,
                    RoundingMode.HALF_UP);
            result = bd.doubleValue() + "万";
        }
        return result;
    }

    /**
     * Drops the earlier children and runs init() again, which adds a new set of children and loads
     * the new file. The fields then refer to the newly added views.
     */
    public void setAnimationFileName(String animationFileName) {
        this.animationFileName = animationFileName;
        // The bound fields survive, but the rebuilt icon shows the unselected drawable and the
        // text is GONE until bind() or bindState() is called again.
        removeAllViews();
        init();
    }

    public void setHideTextTile(boolean hideTextTitle) {
        // This only affects the next setUpCount call.
        this.hideTextTitle = hideTextTitle;
    }
}
