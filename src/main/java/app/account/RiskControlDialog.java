/*
 * Hosts a LoginRiskControlLayout in a centered, full-width dialog that can't be cancelled by an
 * outside touch. A sixty-second timer starts in the constructor and shows a timeout error. The
 * layout's callbacks forward slide offsets and refresh requests to a RefreshListener, and each
 * refresh restarts that timer. Callers feed results back through updateData, showLoadFailed and
 * onVerifyResult. On success the dialog closes itself after a second. On failure it shows an error
 * and refreshes the layout a second later.
 */
package app.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.callback.RefreshListener;
import com.elvitia.basecore.R;
import com.elvitia.basecore.model.LoginRiskControlVerifyInfo;
import com.elvitia.basecore.ui.customview.LoginRiskControlLayout;

public class RiskControlDialog extends Dialog {
    /**
     * Created in the constructor and never reassigned, so the null checks below always find it
     * set.
     */
    public final LoginRiskControlLayout layout;
    /**
     * Handler and timeoutTask are kept as fields so onRefresh can cancel the pending timeout
     * before starting a new one.
     */
    public Handler handler;
    public Runnable timeoutTask;

    public RiskControlDialog(@NonNull Context context, LoginRiskControlVerifyInfo loginRiskControlVerifyInfo, RefreshListener refreshListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new LoginRiskControlLayout(context);
        layout.setData(loginRiskControlVerifyInfo);
        layout.setOnRiskControlListener(new LoginRiskControlLayout.RiskControlListener() {
            @Override
            public void onSlide(LoginRiskControlLayout.SlidePosition position) {
                Log.i("RiskControl", "position --" + position.toString());
                // Locale.US keeps a dot as the decimal separator, so an offset of 0.5 becomes the
                // title "0.50" in any device locale.
                refreshListener.onTitleChanged(String.format(java.util.Locale.US, "%.2f", position.offset));
            }

            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
                // The constructor has already called startTimeout, so after construction both
                // fields are set and every refresh resets the sixty-second window.
                if (handler != null && timeoutTask != null) {
                    handler.removeCallbacks(timeoutTask);
                    startTimeout();
                }
            }

            @Override
            public void onClose() {
                dismiss();
            }
        });
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        startTimeout();
    }

    public void showLoadFailed() {
        if (layout != null) {
            layout.showError(getContext().getString(R.string.verify_load_fail));
        }
    }

    public void updateData(LoginRiskControlVerifyInfo loginRiskControlVerifyInfo) {
        if (layout != null) {
            layout.setData(loginRiskControlVerifyInfo);
        }
    }

    /**
     * Each call makes a new Handler bound to the calling thread's Looper, so it must run on a
     * thread that has one, such as the UI thread. It replaces the stored handler and task, and
     * 60000 ms gives the user sixty seconds before the timeout message appears.
     */
    public final void startTimeout() {
        handler = new Handler();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                layout.showError("已超时，点击重新加载");
            }
        };
        handler.postDelayed(timeoutTask, 60000);
    }

    /**
     * When a layout is present, a success shows the success state and dismisses one second later.
     * A failure shows the verify_fail text, then reloads the layout after one second so the user
     * can try again.
     */
    public void onVerifyResult(boolean isSuccess) {
        if (layout != null) {
            if (isSuccess) {
                layout.showSuccess();
                // 成功时延迟1秒后自动关闭dialog
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
            } else {
                layout.showError(getContext().getString(R.string.verify_fail));
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.refresh();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        if (layout != null) {
            // The layout's gradient is reset on every show, including when a dismissed dialog is
            // shown again.
            layout.resetGradient();
        }
    }
}
