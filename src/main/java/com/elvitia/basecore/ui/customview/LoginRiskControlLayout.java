/*
 * Shows a slide-to-fit verification panel: a background image with a gap, a cutout piece placed
 * over it, and a SeekBar that drags the piece sideways. setData resets the panel and records the
 * image sizes from the data. It then loads the background and, once the background has been laid
 * out, scales both images to its width and loads the cutout. Dragging moves the cutout by a share
 * of trackWidth. Releasing reports the position to the RiskControlListener as a SlidePosition and
 * locks the bar. showError and showSuccess cover the panel with a result layer, and tapping that
 * layer asks for a new challenge.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvitia.basecore.R;
import com.elvitia.basecore.model.LoginRiskControlVerifyInfo;

import app.clicks.DoubleClickUtil;

import app.common.ImageLoader2;

/**
 * 登录风控验证控件
 */
public class LoginRiskControlLayout extends FrameLayout  {
    // 缺口图默认宽高
    public final static float DEFAULT_CUTOUT_SIZE = 25f;
    // 滑动块进度最大
    public final static float MAX_PROGRESS = 1000.0f;
    public // 原图默认宽高
    final static float DEFAULT_ORIGIN_WIDTH = 200f;
    public final static float DEFAULT_ORIGIN_HEIGHT = 120f;

    /**
     * Sizes in the image data's own units, replaced on each setData; layoutImages divides the
     * displayed background width by originWidth to get scaleRatio.
     */
    public float originWidth = DEFAULT_ORIGIN_WIDTH;
    public float originHeight = DEFAULT_ORIGIN_HEIGHT;

    public float cutoutWidth = DEFAULT_CUTOUT_SIZE;
    public float cutoutHeight = DEFAULT_CUTOUT_SIZE;

    public TextView errorTextView;

    public ImageView verifyImage;
    public ImageView bgImage;
    public SeekBar seekBar;
    public ImageView refreshImage;
    public ImageView closeImage;
    public View titleView;
    public View layerView;
    public ImageView errorImage;
    public GradientTextView gradientTextView;
    public View slideContainer;
    public View okContainer;

    public RiskControlListener riskControlListener;
    public float scaleRatio; // 缩放比例
    /**
     * trackWidth and containerWidth stay 0 until layoutImages has run after the background is laid
     * out.
     */
    public int trackWidth; // 滑块移动的区域宽度
    public float containerWidth; // 容器的宽度
    // origin 拉伸后高度
    public float scaledOriginHeight;
    // cutout 拉伸后高度
    public float scaledCutoutHeight;
    // cutout 拉伸后宽度
    public float scaledCutoutWidth;

    public LoginRiskControlLayout(Context context) {
        this(context, null);
    }

    public LoginRiskControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginRiskControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Restarts the hint text's gradient animation, and does nothing when the layout has no such
     * view.
     */
    public void resetGradient() {
        if (gradientTextView != null) {
            gradientTextView.startAnimation();
        }
    }

    // 根据拖拽进度算出距左边的距离
    public final float convertProgress(float progress) {
        // Turns a 0..1 drag fraction into the cutout's left edge as a fraction of the displayed
        // background width. Example: a background 800 px wide with origin width 200 and cutout 25
        // gives trackWidth 700, so a fraction of 0.5 puts the edge at 350 px, reported as 350 /
        // 800 = 0.4375. Before layoutImages has run both widths are 0, and the float result is
        // NaN.
        return trackWidth * progress / containerWidth;
    }

    /**
     * 去掉所有监听事件监听
     */
    public final void clearListeners() {
        // setData calls this before bindListeners so listeners are replaced rather than added on
        // top; it returns when any of the three views is absent.
        if (areViewsMissing()) {
            return;
        }
        closeImage.setOnClickListener(null);
        refreshImage.setOnClickListener(null);
        seekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Only close and refresh are wired here; the SeekBar gets its listener in bindListeners, so
     * dragging moves nothing until setData has run.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_login_risk_control, this);
        verifyImage = findViewById(R.id.img_verify);
        bgImage = findViewById(R.id.img_bg);
        seekBar = findViewById(R.id.seekBar);
        refreshImage = findViewById(R.id.img_refresh);
        closeImage = findViewById(R.id.img_close);
        titleView = findViewById(R.id.title);
        layerView = findViewById(R.id.img_layer);
        errorTextView = findViewById(R.id.txt_error);
        errorImage = findViewById(R.id.img_error);
        gradientTextView = findViewById(R.id.gtv);
        slideContainer = findViewById(R.id.fl_slide_container);
        okContainer = findViewById(R.id.container_ok);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that DoubleClickUtil reports as too soon after the previous one, so
                // a quick double tap closes only once.
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                notifyClose();
            }
        });
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                refresh();
            }
        });
    }

    public final void notifySlide(SlidePosition slidePosition) {
        if (riskControlListener != null) {
            riskControlListener.onSlide(slidePosition);
        }
    }

    public final void notifyClose() {
        if (riskControlListener != null) {
            riskControlListener.onClose();
        }
    }

    /**
     * Only asks the listener for a new challenge and restarts the hint; the slider and the result
     * layer stay as they are until the next setData resets them.
     */
    public void refresh() {
        if (riskControlListener != null) {
            riskControlListener.onRefresh();
        }
        gradientTextView.startAnimation();
    }

    public final void moveVerifyImage(int progress) {
        if (verifyImage == null) {
            return;
        }
        // progress is on a 0..1000 scale and is divided as a float. Example: trackWidth 700 and
        // progress 250 give a start margin of 175 px; at 1000 the cutout's right edge meets the
        // background's right edge.
        float margin = trackWidth * (progress / MAX_PROGRESS);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) verifyImage.getLayoutParams();
        layoutParams.setMarginStart((int) margin);
        verifyImage.setLayoutParams(layoutParams);
    }

    /**
     * setProgress(0) can fire onProgressChanged, which hides the hint text, so setData calls
     * applyStyles after this to show the hint again.
     */
    public void reset() {
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        setSeekBarEnable(true);
        layerView.setVisibility(View.GONE);
        moveVerifyImage(0);
    }

    /**
     * Puts back the default track background and thumb that showSuccess replaces, and shows the
     * hint text again.
     */
    public final void applyStyles() {
        if (slideContainer != null && seekBar != null) {
            slideContainer.setBackground(getResources().getDrawable(R.drawable.bg_000000_7_6));
            seekBar.setThumb(getResources().getDrawable(R.drawable.ic_slide_default));
            gradientTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the title and hides the ok container that showOkView made visible.
     */
    public final void showTitleView(){
        if (okContainer != null && titleView != null){
            okContainer.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Order matters: reset and the style calls clear the previous attempt first, and the sizes
     * must be recorded before the posted layout step reads them.
     */
    public void setData(LoginRiskControlVerifyInfo data) {
        //  刷新，清空上次滚动状态，验证结果状态
        reset();
        showTitleView();
        applyStyles();
        setOriginImgSize(data);
        ImageLoader2.loadUrlDefault(getContext(), data.getShadeImage(), bgImage);
        // Posted so it runs after the background has been laid out, because layoutImages reads
        // bgImage.getWidth(); the cutout is loaded only once it has its scaled size.
        bgImage.post(new Runnable() {
            @Override
            public void run() {
                // 拉伸后origin高度,cutout宽度,cutout高度,滑块移动距离
                layoutImages(data);
                ImageLoader2.loadUrlDefault(getContext(), data.getCutoutImage(), verifyImage);
            }
        });
        // Clearing and then binding gives the SeekBar its listener afresh on each challenge.
        clearListeners();
        bindListeners();
    }

    public void setSeekBarEnable(boolean enable) {
        if (seekBar != null) {
            seekBar.setEnabled(enable);
        }
    }

    private void setOriginImgSize(LoginRiskControlVerifyInfo data) {
        if (data == null) {
            return;
        }
        // The sizes from the data are used only when all four are nonzero; otherwise all four fall
        // back together, so an origin width of 300 with a cutout height of 0 still gives 200 x 120
        // and 25 x 25.
        if (data.getOriginX() != 0 && data.getOriginY() != 0 && data.getCutoutX() != 0 && data.getCutoutY() != 0) {
            originWidth = data.getOriginX();
            originHeight = data.getOriginY();
            cutoutWidth = data.getCutoutX();
            cutoutHeight = data.getCutoutY();
        } else {
            originWidth = DEFAULT_ORIGIN_WIDTH;
            originHeight = DEFAULT_ORIGIN_HEIGHT;
            cutoutWidth = DEFAULT_CUTOUT_SIZE;
            cutoutHeight = DEFAULT_CUTOUT_SIZE;
        }
    }

    /**
     * Example: a background 800 px wide with origin 200 x 120 and cutout 25 x 25 gives scaleRatio
     * 4, a background height of 480, a 100 x 100 cutout and trackWidth 700; percentageY 0.3 puts
     * the cutout 144 px from the top.
     */
    public final void layoutImages(LoginRiskControlVerifyInfo data) {
        if (verifyImage == null) {
            return;
        }
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) bgImage.getLayoutParams();
        ConstraintLayout.LayoutParams verifyLayoutParams = (ConstraintLayout.LayoutParams) verifyImage.getLayoutParams();
        containerWidth = bgImage.getWidth();
        scaleRatio = containerWidth / originWidth;
        scaledOriginHeight = scaleRatio * originHeight;
        bgLayoutParams.height = (int) scaledOriginHeight;
        bgImage.setLayoutParams(bgLayoutParams);
        // Truncated to whole pixels, so the cutout's layout size and the stored values match.
        scaledCutoutWidth = (int) (scaleRatio * cutoutWidth);
        scaledCutoutHeight = (int) (scaleRatio * cutoutHeight);
        // 背景最大间隔
        int maxMargin = (int) (bgImage.getWidth() - scaleRatio * cutoutWidth);
        trackWidth = maxMargin;
        verifyLayoutParams.width = (int) scaledCutoutWidth;
        verifyLayoutParams.height = (int) scaledCutoutHeight;
        // percentageY is taken as the gap's top edge, as a fraction of the scaled background
        // height.
        verifyLayoutParams.topMargin = (int) (float) (scaledOriginHeight * data.getPercentageY());
        verifyImage.setLayoutParams(verifyLayoutParams);
    }

    public final void bindListeners() {
        if (areViewsMissing()) {
            return;
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                notifyClose();
            }
        });
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                refresh();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                moveVerifyImage(progress);
                // Hides the hint once the slider moves; applyStyles shows it again on the next
                // setData.
                if (gradientTextView.getVisibility() == View.VISIBLE) {
                    gradientTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Allows one attempt per challenge: after the position is reported the bar stays
            // disabled until reset, which setData calls, enables it again.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SlidePosition slidePosition = new SlidePosition();
                float proportion = (seekBar.getProgress() / MAX_PROGRESS);
                float offset = convertProgress(proportion);
                slidePosition.offset = offset;
                notifySlide(slidePosition);
                setSeekBarEnable(false);
            }
        });
    }


    /**
     * True when any view that carries a listener is absent; both listener methods then do nothing.
     */
    public final boolean areViewsMissing() {
        return closeImage == null || refreshImage == null || seekBar == null;
    }

    /**
     * Covers the panel with the failure layer, and tapping the layer asks for a new challenge
     * through refresh.
     */
    public void showError(String desc) {
        layerView.setVisibility(View.VISIBLE);
        errorTextView.setText(desc);
        errorImage.setImageResource(R.drawable.ic_risk_control_fail);
        setSeekBarEnable(false);
        // 刷新
        layerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                refresh();
            }
        });
    }

    /**
     * Uses the same layer as showError with the success icon, and also swaps in the success track
     * background and thumb that applyStyles later restores.
     */
    public void showSuccess() {
        layerView.setVisibility(View.VISIBLE);
        errorTextView.setText(R.string.verify_success);
        errorImage.setImageResource(R.drawable.ic_risk_control_success);
        slideContainer.setBackground(getResources().getDrawable(R.drawable.bg_04cbcd_10_6));
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_slide_success));
        setSeekBarEnable(false);
        // 刷新
        layerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                refresh();
            }
        });
    }

    /**
     * Removes the close and refresh handlers; the SeekBar listener stays, but the bar is disabled.
     * Does nothing when the ok container or the title is absent.
     */
    public void showOkView(){
        if (okContainer != null && titleView != null){
            okContainer.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            setSeekBarEnable(false);
            closeImage.setOnClickListener(null);
            refreshImage.setOnClickListener(null);

        }

    }

    public void setOnRiskControlListener(RiskControlListener riskControlListener) {
        this.riskControlListener = riskControlListener;
    }

    /**
     * onSlide gets the released position, onClose the close tap, and onRefresh the refresh tap or
     * a tap on the result layer.
     */
    public interface RiskControlListener {
        void onSlide(SlidePosition slidePosition);

        void onClose();

        void onRefresh();
    }

    public static class SlidePosition {
        /**
         * Left edge of the cutout as a fraction of the displayed background width, as computed by
         * convertProgress.
         */
        public float offset;
    }
}
