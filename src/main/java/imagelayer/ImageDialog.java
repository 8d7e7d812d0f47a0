/*
 * Shows a full-width dialog with an image loaded from a URL. Clicks on the root, close button and
 * image go to a ClickListener, with fast repeat clicks ignored. An optional countdown either calls
 * a TimerFinishListener or dismisses the dialog. startTimer builds the timer, show starts it and
 * dismiss cancels it, so startTimer must run before show for the countdown to begin. Both show and
 * dismiss do nothing when the host activity is finishing or destroyed.
 */
package imagelayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elvitia.basecore.R;

import app.common.ImageLoader2;

import app.clicks.DoubleClickUtil;

/**
 * 图片层
 */
public class ImageDialog extends Dialog {
    public String imageUrl;
    public Context context;

    //监听相关
    public ClickListener clickListener;
    public TimerFinishListener timerFinishListener;

    //倒计时
    public CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; show checks it before starting the timer.
     */
    public int duration;

    //控件
    public View rootView;
    public View closeButton;
    public ImageView imageView;


    public ImageDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.MGTransparentDialogEx);
        this.imageUrl = imageUrl;
        this.context = context;
    }

    /**
     * The timer is cancelled before the activity check, so a pending finish cannot fire even when
     * the dismiss itself is skipped.
     */
    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.dismiss();
    }

    /**
     * A duration of zero or less is stored and returns early, leaving any earlier timer in place.
     * Five seconds gives a 5000 ms timer with 1000 ms ticks, which are ignored. The timer is only
     * built here; show starts it.
     */
    public void startTimer(int duration){
        this.duration = duration;
        if (duration <= 0){
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer((long) duration * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            // A finish listener replaces the automatic dismiss, so it must close the dialog itself
            // if needed.
            public void onFinish() {
                if (timerFinishListener != null){
                    timerFinishListener.onTimerFinish();
                }else {
                    dismiss();
                }
            }
        };
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layer);
        setCancelable(true);
        // An outside tap cancels the dialog, which still passes through the dismiss override and
        // stops the timer.
        setCanceledOnTouchOutside(true);
        rootView = findViewById(R.id.fl_root);
        closeButton = findViewById(R.id.btn_close);
        imageView = findViewById(R.id.iv_image);
        if (rootView != null){
            // A background tap only reports onDismissClick; closing is left to the listener.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onDismissClick();
                    }
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onDismissClick();
                    }
                }
            });
        }
        if (imageView != null){
            // The image is loaded once, when the dialog's content is first created on show.
            ImageLoader2.loadUrlDefault(getContext(), imageUrl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onImageClick();
                    }
                }
            });
        }
        // 弹窗宽度铺满屏幕
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }



    @Override
    public void show() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
        // Starts only a timer that startTimer built with a positive duration.
        if (countDownTimer != null && duration > 0){
            countDownTimer.start();
        }
    }


    /**
     * Null until onCreate has run, which happens on the first show.
     */
    public View getCloseButton() {
        return closeButton;
    }

    public void setClickListener(ClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setTimerFinishListener(TimerFinishListener timerFinishListener) {
        this.timerFinishListener = timerFinishListener;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public interface ClickListener {

        void onImageClick();

        void onDismissClick();

    }
    public interface TimerFinishListener{
        void onTimerFinish();
    }
}
