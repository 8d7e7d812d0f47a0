/*
 * Shows a withdrawal confirmation screen: it loads a fee quote for the amount and account type
 * passed in the arguments, then lets the user start the withdrawal. initData builds the
 * PayViewModel and views and shows the spinner. initListener registers the observers and requests
 * the fee. The fee observer swaps the spinner for the content, or finishes the activity when the
 * result is null. Pressing start requests a message order, and its observer passes the returned
 * identifiers to the "input" scheme page.
 */
package com.belnono.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belnono.base.lib.utils.AmountFormatter;
import com.belnono.common.OnRepeatClickListener;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.SchemeManager;
import com.belnono.money.pay.api.bean.WithdrawFeeBean;
import com.belnono.money.pay.api.bean.WithdrawMsgBean;
import com.belnono.pay.R;

import app.config3.AppConfigManager;
import app.config3.ConfigGate;

import app.report3.ExposureReporter;

import report.EventTracker;

import app.common.ToastUtils;

import app.core2.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import viewmodel.PayViewModel;

/**
 * The arguments Bundle, the activity and showDialog/dismissLoading come from ConfigFragment; this
 * class reads "amount", "accountType" and "bankCardNo" from the arguments.
 */
public class PayCashFragment extends ConfigFragment<View> implements View.OnClickListener {

    public View rootView;

    public PayViewModel viewModel;

    public View contentLayout;

    public View startButton;
    public TextView tipsText;
    public View closeButton;
    public View windowContent;
    public ProgressBar loadingBar;
    public TextView payTypeInfo;
    public TextView payAmount;
    public TextView payModeInfo;

    /**
     * The arguments must hold "amount" and "accountType", or no fee is requested and the spinner
     * stays visible.
     */
    public static PayCashFragment newInstance(Bundle bundle) {
        PayCashFragment payCashFragment = new PayCashFragment();
        payCashFragment.setArguments(bundle);
        return payCashFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_fragment_cash_pay;
    }

    @Override
    public void initListener() {
        // observeLoginData returns without registering when viewModel is null, so initData must
        // already have created the view model for any result to reach the screen.
        observeLoginData();
        if (arguments != null) {
            String amount = arguments.getString("amount");
            String accountType = arguments.getString("accountType");
            // Both values are needed by the fee request; if either is missing the fragment stays
            // on the loading state.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(accountType)) {
                return;
            }
            if (viewModel != null) {
                viewModel.requestWithdrawFee(amount, accountType);
            }
        }
    }

    @Override
    public void initData() {
        rootView = getContentView();
        arguments = this.getArguments();

        // The view model is created directly rather than through a provider, so it lives only as
        // long as this fragment instance.
        viewModel = new PayViewModel();


        startButton = rootView.findViewById(R.id.btn_start);
        tipsText = rootView.findViewById(R.id.tv_pay_cash_tips);
        closeButton = rootView.findViewById(R.id.close);
        loadingBar = rootView.findViewById(R.id.pb_loading);
        contentLayout = rootView.findViewById(R.id.ll_pay_content);
        payTypeInfo = rootView.findViewById(R.id.tv_pay_type_info);
        payAmount = rootView.findViewById(R.id.tv_pay_amount);
        payModeInfo = rootView.findViewById(R.id.tv_pay_mode_info);
        windowContent = rootView.findViewById(R.id.window_content);
        startButton.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick decides whether this tap is dropped, so the message request is
                // not sent twice for one quick double tap.
                if (isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = arguments;
                if (bundle == null) {
                    return;
                }
                // The argument "bankCardNo" is sent under the key "cardId", and empty values are
                // left out of the map rather than sent blank.
                String amount = arguments.getString("amount");
                String cardId = arguments.getString("bankCardNo");
                String accountType = arguments.getString("accountType");

                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(amount)) {
                    params.put("amount", amount);
                }
                if (!TextUtils.isEmpty(cardId)) {
                    params.put("cardId", cardId);
                }
                if (!TextUtils.isEmpty(accountType)) {
                    params.put("accountType", accountType);
                }
                if (viewModel != null) {
                    // The dialog is closed by dismissLoading in the message observer, on both the
                    // success and the null branch.
                    showDialog("钱包支付");
                    viewModel.requestWithdrawMsg(params);
                }
                EventTracker.getInstance().trackEvent("cter", "cter_conf");
            }
        });
        // 费率开关
        if (ConfigGate.isRateEnabled() && AppConfigManager.getInstance().getConfigBean() != null) {
            String dec = AppConfigManager.getInstance().getConfigBean().getWithdrawRateDec();
            if (!TextUtils.isEmpty(dec)) {
                tipsText.setText(dec);
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // The content stays hidden until the fee observer receives a non-null result.
        loadingBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getUserId() {
        return "cter";
    }

    public final void observeLoginData() {
        if (viewModel == null) return;
        // A null fee result ends the screen, so a failed quote never leaves an empty form open.
        viewModel.getWithdrawFeeData().observe(this, new Observer<WithdrawFeeBean>() {
            @Override
            public void onChanged(WithdrawFeeBean withdrawFeeBean) {
                if (withdrawFeeBean != null) {
                    loadingBar.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    showFeeInfo(withdrawFeeBean);
                } else {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        viewModel.getWithdrawMsgData().observe(this, new Observer<WithdrawMsgBean>() {
            @Override
            public void onChanged(WithdrawMsgBean withdrawMsgBean) {
                // The next page receives the message order number, sequence id and phone from the
                // response, plus the original amount and card number from the arguments.
                if (withdrawMsgBean != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("sceneType", "0x8880");
                    String amount= arguments.getString("amount");
                    String cardId= arguments.getString("bankCardNo");

                    params.put("msgOrderNo", withdrawMsgBean.getMsgOrderNo());
                    params.put("seqId", withdrawMsgBean.getSeqId());
                    params.put("amount", amount);
                    params.put("bankCardNo", cardId);
                    params.put("phone", withdrawMsgBean.getPhone());
                    dismissLoading();
                    SchemeManager.getInstance().jumpToActivity(activity, SchemeManager.getInstance().generatingSchemeUrl("input", "", params));
                } else {
                    dismissLoading();
                    ToastUtils.show(AppContextHolder.getContext(), "验证码发送异常");
                }
            }
        });
    }

    /**
     * Each field is set in its own try block, so one bad value leaves only that view unchanged.
     * For example, an account amount of "12.50" makes Integer.parseInt throw, yet the charge and
     * rate are still shown.
     */
    public final void showFeeInfo(WithdrawFeeBean mFeeView) {

        try {
            String amount = mFeeView.getAccAmount();
            payAmount.setText("¥ " + AmountFormatter.formatCents(Integer.parseInt(amount)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int feeCent = Integer.parseInt(mFeeView.getCharge());
            payTypeInfo.setText("¥ " + AmountFormatter.formatCents(feeCent) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String cardId = mFeeView.getRate();
            payModeInfo.setText(cardId);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The window content is hidden while paused and shown again on resume.
        windowContent.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        windowContent.setVisibility(View.VISIBLE);
        // An exposure is reported on each resume under the id "cter", so returning to this screen
        // counts again.
        ExposureReporter.getInstance().reportExposure("madv", getUserId());
    }
}
