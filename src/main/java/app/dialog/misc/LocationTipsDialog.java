/*
 * Shows a location tip built by view binding, with a close icon that only dismisses and a right
 * button that calls the listener's onLocationClick and then dismisses. The constructor stores the
 * activity and the listener before initContent, because the button handler reads clickListener.
 * Callers show it through showIfActive, which skips an activity that is finishing.
 */
package app.dialog.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elvitia.mylibrary.databinding.DialogLocationTipsBinding;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.util.ScreenUtil;

public class LocationTipsDialog extends Dialog {
    public Activity activity;
    public ClickLocationListener clickListener;
    public DialogLocationTipsBinding binding;

    public LocationTipsDialog(@NonNull Activity context, ClickLocationListener listener) {
        super(context);
        this.activity = context;
        this.clickListener = listener;
        initContent();
    }

    /**
     * Returns false without showing when the stored activity is finishing; otherwise it shows the
     * dialog and returns true.
     */
    public boolean showIfActive() {
        Context context = activity;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return showDialog();
    }


    public final void initContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogLocationTipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                dismiss();
            }
        });

        //按钮点击事件
        binding.dialogRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // The listener runs before dismiss, so its code executes while the dialog is still
                // on screen.
                clickListener.onLocationClick();

                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 80dp in pixels from DensityUtils.dp2px; for example, on
        // a 1080-pixel screen where that gives 240, the dialog is 840 wide.
        lp.width = ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(80.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps no longer close it, but back still cancels it because setCancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
    }


    public final boolean showDialog() {
        show();

        return true;
    }

    public interface ClickLocationListener {
        void onLocationClick();
    }
}
