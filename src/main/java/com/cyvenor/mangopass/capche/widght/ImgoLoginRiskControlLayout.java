/*
 * Shows a slider puzzle captcha. setData validates a response, resets the UI, loads the background
 * and, after the next layout pass, sizes and places the piece before rebinding listeners. Dragging
 * the seek bar moves the piece through its start margin, and releasing it reports the offset and
 * percentageY to the RiskControlListener once, then disables the slider. Close, refresh and the
 * error overlay forward to the same listener. viewWidth, maxOffset and the four source sizes are
 * shared state written during layout and read while dragging.
 */
package com.cyvenor.mangopass.capche.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.capche.bean.SliderVerificationInfo;

import java.util.Locale;

public class ImgoLoginRiskControlLayout extends FrameLayout {

    public ImageView verifyImage;

    public ImageView bgImage;

    public SeekBar seekBar;

    public ImageView refreshImage;

    public ImageView closeImage;

    /**
     * Measured background width in pixels, set in layoutImages; it stays 0 until that first runs.
     */
    public float viewWidth;

    /**
     * Pixels the piece can travel, equal to the background width minus the scaled piece width.
     */
    public int maxOffset;

    public View titleView;

    public View layerView;

    public TextView errorText;

    public View okContainer;

    public RiskControlListener listener;

    public SliderVerificationInfo verificationInfo;

    /**
     * Seek bar progress is divided by this to give a fraction; for example, a progress of 500
     * becomes 0.5.
     */
    public static final float PROGRESS_SCALE = 1000f;
    public static final float DEFAULT_ORIGIN_WIDTH = 200f;
    public static final float DEFAULT_ORIGIN_HEIGHT = 120f;
    public static final float DEFAULT_CUTOUT_SIZE = 25f;

    /**
     * Source sizes for the background and piece, replaced on each valid response by
     * setOriginImgSize.
     */
    public float originWidth = 200;
    public float originHeight = 120;
    public float cutoutWidth = 25, cutoutHeight = 25;

    /**
     * A null info or null data leaves the previous sizes in place. A 0 in any of the four sizes
     * resets all four to the defaults rather than mixing values.
     */
    private void setOriginImgSize(SliderVerificationInfo info) {
        if (info != null && info.getData() != null) {
            SliderVerificationInfo.DataBean dataBean = info.getData();
            if (dataBean.getOriginX() == 0 || dataBean.getOriginY() == 0 || dataBean.getCutoutX() == 0 || dataBean.getCutoutY() == 0) {
                originWidth = 200;
                originHeight = 120;
                cutoutWidth = 25;
                cutoutHeight = 25;
            } else {
                originWidth = dataBean.getOriginX();
                originHeight = dataBean.getOriginY();
                cutoutWidth = dataBean.getCutoutX();
                cutoutHeight = dataBean.getCutoutY();
            }
        }
    }


    public ImgoLoginRiskControlLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginRiskControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginRiskControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Close and refresh clicks work from construction on, but the seek bar has no listener until
     * bindListeners runs from setData.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_risk_control, this);

        verifyImage = findViewById(R.id.img_verify);
        bgImage = findViewById(R.id.img_bg);
        seekBar = findViewById(R.id.seekBar);
        refreshImage = findViewById(R.id.img_refresh);
        closeImage = findViewById(R.id.img_close);
        titleView = findViewById(R.id.title);
        layerView = findViewById(R.id.img_layer);
        errorText = findViewById(R.id.txt_error);
        okContainer = findViewById(R.id.container_ok);

        closeImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                notifyClose();
            }
        });

        refreshImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                notifyRefresh();
            }
        });
    }

    public final void notifyResult(VerifyResult result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public final void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    public final void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public final boolean viewsMissing() {
        return closeImage == null || refreshImage == null || seekBar == null;
    }

    //按滑块可移动范围换算偏移量，保留两位小数
    public final float toOffset(float percentage) {
        float realOffset = maxOffset * percentage / viewWidth;
        String temp = String.format(Locale.US, "%.2f", realOffset);
        return Float.parseFloat(temp);
    }

    /**
     * For example, a progress of 500 with maxOffset 350 gives 175 px; the int cast drops any
     * fraction.
     */
    public final void moveCutout(int progress) {
        if (verifyImage == null) return;

        float percentage = progress / PROGRESS_SCALE;
        float offset = maxOffset * percentage;

        //通过marginStart控制拼图块偏移
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) verifyImage.getLayoutParams();
        layoutParams.setMarginStart((int) offset);
        verifyImage.setLayoutParams(layoutParams);

    }

    /**
     * Skips everything if any of the three views failed to inflate.
     */
    public final void clearListeners() {
        if (viewsMissing()) return;

        closeImage.setOnClickListener(null);
        refreshImage.setOnClickListener(null);
        seekBar.setOnSeekBarChangeListener(null);
    }

    public final void bindListeners() {
        if (viewsMissing()) return;

        closeImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                notifyClose();
            }
        });

        refreshImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                notifyRefresh();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Reads verificationInfo, which setData stores before it binds this listener.
            // Disabling the slider afterwards allows one result per attempt until reset enables it
            // again.
            public void onStopTrackingTouch(SeekBar seekBar) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.offset = toOffset(seekBar.getProgress() / PROGRESS_SCALE);
                verifyResult.percentageY = (float) verificationInfo.getData().getPercentageY();
                notifyResult(verifyResult);
                setSeekBarEnable(false);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Also fires for setProgress(0) in reset, which moves the piece back to the start.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                moveCutout(progress);
            }
        });
    }

    public void setOnRiskControlListener(RiskControlListener listener) {
        this.listener = listener;
    }


    /**
     * layerView is used without a null check, unlike seekBar.
     */
    public void reset() {
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        setSeekBarEnable(true);
        layerView.setVisibility(GONE);
        moveCutout(0);
    }

    /**
     * 隐藏ok,显示title
     */
    public final void showTitle() {
        if (okContainer != null && titleView != null) {
            okContainer.setVisibility(INVISIBLE);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Needs a measured background, which is why setData runs this through bgImage.post. For
     * example, width 400 with source 200x120 and piece 25x25 gives ratio 2, a height of 240, a
     * 50x50 piece and a maxOffset of 350.
     */
    public final void layoutImages(SliderVerificationInfo info) {
        if (verifyImage == null) return;
        //设置图片大小位置
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) bgImage.getLayoutParams();
        ConstraintLayout.LayoutParams verifyImageLayout = (ConstraintLayout.LayoutParams) verifyImage.getLayoutParams();
        //以背景图片为基准，图片伸缩比例
        viewWidth = bgImage.getWidth();
        float ratio = viewWidth / originWidth;

        //重置背景图片高度
        bgLayoutParams.height = (int) (originHeight * ratio);
        bgImage.setLayoutParams(bgLayoutParams);
        verifyImageLayout.width = (int) (cutoutWidth * ratio);
        verifyImageLayout.height = (int) (cutoutHeight * ratio);
        //可移动的最大X坐标,
        maxOffset = (int) (bgImage.getWidth() - cutoutWidth * ratio);

        verifyImageLayout.topMargin = (int) (info.getData().getY() * ratio);

        verifyImage.setLayoutParams(verifyImageLayout);
    }

    /**
     * On invalid data, this only shows the error and keeps the previous verificationInfo and
     * listeners. Otherwise it must store info before bindListeners, because the release handler
     * reads it.
     */
    public void setData(SliderVerificationInfo info) {
        if (info == null || info.getData() == null || info.badImageData()) {
            showError(getContext().getString(R.string.string_risk_control_request_data_error));
            return;
        }

        verificationInfo = info;

        reset();
        showTitle();
        setOriginImgSize(info);
        Glide.with(getContext()).load(info.getData().getShadeImage()).into(bgImage);
        // Posting defers the work until after the pending layout, so getWidth returns the real
        // size rather than 0.
        bgImage.post(new Runnable() {
            @Override
            public void run() {
                layoutImages(info);
                Glide.with(getContext()).load(info.getData().getCutoutImage()).into(verifyImage);
            }
        });

        // Clearing first drops the previous anonymous listeners before fresh ones are attached.
        clearListeners();
        bindListeners();
    }

    public void setSeekBarEnable(boolean enable) {
        if (seekBar != null) {
            seekBar.setEnabled(enable);
        }
    }

    /**
     * 显示错误界面
     *
     * @param error 错误信息
     */
    public void showError(String error) {
        layerView.setVisibility(VISIBLE);
        errorText.setText(error);
        setSeekBarEnable(false);
        // While visible, the overlay turns any tap into a refresh request; reset hides it with
        // GONE.
        layerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyRefresh();
            }
        });
    }

    /**
     * 显示ok,隐藏title
     */
    public void showOkState() {
        // Close stays active, and the refresh click removed here is restored only when
        // bindListeners runs on the next valid setData.
        if (okContainer == null || titleView == null) return;

        okContainer.setVisibility(VISIBLE);
        titleView.setVisibility(INVISIBLE);
        setSeekBarEnable(false);
        refreshImage.setOnClickListener(null);
    }


    public interface RiskControlListener {
        void onClose();

        void onRefresh();

        void onResult(VerifyResult result);
    }

    public static class VerifyResult {
        //滑块拖动偏移量,相对于滑动的背景整体宽度的百分比数据
        public float offset;
        /**
         * Copied from the response's percentageY, not computed here.
         */
        public float percentageY;
    }

}
