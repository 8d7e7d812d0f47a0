/*
 * Shows a success popup whose text and top image depend on type: TYPE_PHONE_CASE (1) picks the
 * phone-case content and any other value picks the t-shirt content. The constructor sets type
 * before initContent, because both the content choice and the click reports read it. Both bottom
 * buttons log a click through EventTracker under the same page name, with a source tag taken from
 * type. The left button then closes the popup and the right one opens customer service. Back and
 * outside taps cannot cancel it, so the close icon and the left button are the only ways out.
 */
package app.dialog.success;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.DialogSucBusinessBinding;
import com.elvitia.mylibrary.model.AiSpeakerShowData;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.util.ScreenUtil;
import app.util.AppUtils;

public class SuccessDialog extends Dialog {
    public DialogSucBusinessBinding binding;

    public static final int TYPE_PHONE_CASE = 1;
    public static final int TYPE_T_SHIRT = 2;
    public int type;

    public SuccessDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        initContent();
    }

    /**
     * The context is resolved to its activity through AppUtils.getActivity. Returns false without
     * showing if that activity is finishing; otherwise it shows the dialog and returns true.
     */
    public boolean showSafely() {
        Context context = AppUtils.getActivity(getContext());
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return showDialog();
    }


    public final void initContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogSucBusinessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the phone-case variant shows the tvPlease line; the t-shirt variant hides it with
        // GONE so it takes no space.
        if (type == TYPE_PHONE_CASE) {
            binding.tvPlease.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.shanhai_phone_case_title);
            binding.tvIntro.setText(R.string.shanhai_phone_case_intro);
            binding.ivTop.setImageDrawable(getContext().getDrawable(R.drawable.ic_phone_case_big));
        } else {
            binding.tvPlease.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.shanhai_t_shirt_title);
            binding.tvIntro.setText(R.string.shanhai_t_shirt_intro);
            binding.ivTop.setImageDrawable(getContext().getDrawable(R.drawable.ic_t_shirt_big));
        }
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
        binding.dialogLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                //上报点击事件
                ReportParams reportParams = null;

                // The report carries the button's label, its element id and a popup tag chosen by
                // type, serialized by EventTracker.toJsonFiltered under the contents key.
                AiSpeakerShowData showData = new AiSpeakerShowData();
                showData.setElement_content("点击期待上线");
                showData.setElement_id("expectation_online");
                showData.setFcv(getType() == TYPE_PHONE_CASE ? "phone_shell_pop" : "t_shirt_pop");
                reportParams = new ReportParams()
                        .add("page", "shubo_artifactSucc")
                        .add("contents", EventTracker.toJsonFiltered(showData));
                EventTracker.reportNewClick(reportParams);

                // Dismiss comes after the report, so the click is logged before the popup closes.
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

                //上报点击事件
                ReportParams reportParams = null;

                AiSpeakerShowData showData = new AiSpeakerShowData();
                showData.setElement_content("点击联系客服");
                showData.setElement_id("contact_service");
                showData.setFcv(getType() == TYPE_PHONE_CASE ? "phone_shell_pop" : "t_shirt_pop");
                reportParams = new ReportParams()
                        .add("page", "shubo_artifactSucc")
                        .add("contents", EventTracker.toJsonFiltered(showData));
                EventTracker.reportNewClick(reportParams);

                // Deep link to the customer-service web page; DeepLinkRouter.resolve turns it into
                // a route that ARouter then opens.
                String dmCustomerService = "dm://webview?jumpout=1&url=https%3A%2F%2Fkf.service.example%2F%3Fapp_id%3DYOUR_APP_ID%26app_id%3DYOUR_APP_ID%26platform%3D1%26system%3D3%26business_id%3D1%26ticket%3DYOUR_TICKET%26uuid%3DYOUR_UUID%26pageName%3Dh5%26did%3DYOUR_DEVICE_ID%26appVersion%3D1.7.0";

                // The dialog is not dismissed here, so it stays up behind the opened page.
                ARouter.getInstance().build(DeepLinkRouter.resolve(dmCustomerService)).navigation();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(80.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The entry and exit animations come from the DialogAnimation style; all window changes
        // follow setContentView.
        window.setWindowAnimations(R.style.DialogAnimation);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public int getType() {
        return type;
    }

    public final boolean showDialog() {
        show();

        return true;
    }
}
