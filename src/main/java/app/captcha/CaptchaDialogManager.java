/*
 * Drives the slider captcha dialog. show builds a dialog around a risk-control layout whose
 * refresh, drag-result and close events go to CaptchaManager or close the dialog.
 * handleVerificationInfo takes each server response and does one of three things: it redraws the
 * puzzle, passes a token to the callback after a short success state, or shows an error. One
 * shared instance holds the dialog, layout, last response and refresh flag, so show must have
 * built the layout before any response reaches handleVerifyResult.
 */
package app.captcha;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.capche.bean.SliderVerificationInfo;
import com.cyvenor.mangopass.capche.widght.ImgoLoginRiskControlLayout;

import captcha.CaptchaManager;

import listener.CaptchaCallback2;

import sdkutil.DialogUtils;
import sdkutil.ObjectUtils;

/**
 * 滑块流程ui相关
 */
public class CaptchaDialogManager {

    /**
     * Created on the first getInstance call with no locking.
     */
    private static CaptchaDialogManager instance;

    private ImgoLoginRiskControlLayout riskControlLayout;
    private Dialog dialog;
    private CaptchaCallback2 callback;
    private SliderVerificationInfo verificationInfo;
    /**
     * Set when the user asks for a new puzzle, and cleared by hideDialog or when a hidden dialog
     * is shown again. It decides whether a code-200 response with an image updates the open dialog
     * or calls CaptchaManager's onSuccess.
     */
    private boolean isRefreshing = false;

    public static CaptchaDialogManager getInstance() {
        if (instance == null) {
            instance = new CaptchaDialogManager();
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void handleVerificationInfo(SliderVerificationInfo info) {
        // Stored before branching because showDialog, showExistingDialog and the delayed success
        // task all read it; any code, even an ignored one, replaces it.
        verificationInfo = info;
        switch (info.getCode()) {
            case 200:
                // A 200 carrying a cutout image is a new puzzle, while a 200 without one is taken
                // as a passed check.
                if(ObjectUtils.isNotNull(info.getData()) && !TextUtils.isEmpty(info.getData().getCutoutImage())){
                    if (isRefreshing){
                        //如果是刷新则直接显示dialog
                        showExistingDialog();
                    }else {
                        // This is the first puzzle of a flow, so control goes to CaptchaManager's
                        // callback instead of showing a dialog here.
                        CaptchaManager.getInstance().getCallback().onSuccess();
                    }
                }else{
                    //验证成功时response没有返回图片
                    handleVerifyResult(true);
                }

                break;
            case 100:
                // Code 100 is a failed check, and the dialog stays open with an error.
                handleVerifyResult(false);
                break;
            default:
                break;
        }
    }

    /**
     * Also run by the close button and by show. Nulling the dialog makes a later refresh response
     * in showExistingDialog do nothing.
     */
    private void hideDialog(){
        isRefreshing=false;
        if (dialog != null) {
            Log.i("ssssss","closeDialogend1");
            if (dialog.isShowing()){
                Log.i("ssssss","closeDialogend2");
                dialog.dismiss();
                Log.i("ssssss","closeDialogend3");
            }
            dialog = null;
        }
    }

    private void showDialog(Activity context) {
        dialog = new Dialog(context,R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.capche_layout, null);
        dialog.setContentView(view);
        DialogUtils.setDialogLayout(dialog,context,0.85,0,Gravity.CENTER);
        riskControlLayout = view.findViewById(R.id.textSpacerNoTitle);

        // The layout draws from verificationInfo, so a response must already be stored before show
        // is called.
        riskControlLayout.setData(verificationInfo);
        riskControlLayout.setOnRiskControlListener(new ImgoLoginRiskControlLayout.RiskControlListener() {
            @Override
            public void onRefresh() {
                // The flag is set before create so that the response, routed back into
                // handleVerificationInfo, refreshes this dialog instead of starting a new flow.
                isRefreshing=true;
                CaptchaManager.getInstance().create(null,null);
            }

            @Override
            public void onResult(ImgoLoginRiskControlLayout.VerifyResult result) {
                // The answer is sent as "offset:percentageY"; for example, offset 120 and
                // percentageY 35 send "120:35".
                CaptchaManager.getInstance().check(result.offset+":"+result.percentageY );
            }

            @Override
            public void onClose() {
                hideDialog();
            }
        });

        // Outside taps cannot dismiss it, so the close listener is the only way the user leaves.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void show(Activity context){
        // Any earlier dialog is dismissed first, so only one dialog is ever held.
        hideDialog();
        showDialog(context);
    }

    private void showExistingDialog() {
        // A refresh response that arrives after the dialog was closed has nothing to update.
        if (dialog == null) return;
        riskControlLayout.setData(verificationInfo);
        if (!dialog.isShowing()) {
            dialog.show();
            isRefreshing = false;
        }
    }

    /**
     * Uses riskControlLayout, which only showDialog sets.
     */
    private void handleVerifyResult(boolean isSuccess) {
        if (isSuccess) {
            riskControlLayout.showOkState();
            // The 200 ms delay lets the OK state be seen before the dialog closes. The token is
            // passed on only when a callback is set and the token is non-empty.
            riskControlLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    if(ObjectUtils.isNotNull(callback) && ObjectUtils.isNotNull(verificationInfo.getData()) && !TextUtils.isEmpty(verificationInfo.getData().getToken())){
                        callback.onVerify(verificationInfo.getData().getToken());
                    }
                }
            }, 200);
        } else {
            // Shows a fixed error text in the layout and leaves the dialog open so the user can
            // try again.
            riskControlLayout.showError("\u62fc\u56fe\u672a\u5b8c\u6210,\u8bf7\u70b9\u51fb\u91cd\u8bd5");
        }
    }

    public CaptchaCallback2 getCallback() {
        return callback;
    }

    public void setCallback(CaptchaCallback2 callback) {
        this.callback = callback;
    }
}
