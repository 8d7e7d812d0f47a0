/*
 * Shows a prompt page that, once the pre-order for a prepay id arrives, either sends the user
 * straight on to another payment screen or asks them to bind a bank card. onResume asks
 * PayViewModel for the pre-order, and the observer registered through initListener receives the
 * PayPreOrderBean. The observer hides the loading bar, keeps the bean in preOrderBean and looks
 * for an available pay type "4" or "2" to redirect to and finish. If there is none, it shows the
 * start button, whose click builds an addBankPay web address that redirects back with the prepay
 * id. Both listeners rely on the fragment's arguments Bundle, read in initData.
 */
package com.belnono.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belnono.common.OnRepeatClickListener;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.SchemeManager;
import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.pay.api.bean.PayPreOrderBean;
import com.belnono.pay.R;

import app.core2.AppContextHolder;

import app.config3.AppConfigManager;
import app.config3.ConfigGate;

import app.report3.ExposureReporter;

import report.EventTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import viewmodel.PayViewModel;

public class PayTipsBankFragment extends ConfigFragment<View> {

    public View rootView6;
    public View startButton;//开通支付按钮
    public View closeButton;//关闭按钮
    public TextView tipsText;//内容文字
    public PayViewModel payViewModel;
    public ProgressBar loadingBar;
    public View payContentView;
    /**
     * Filled from the arguments in initData; onResume prefers this value over the argument when
     * requesting the pre-order.
     */
    public String prepayId; // 预支付单号
    public View windowContentView;

    public static PayTipsBankFragment newInstance(Bundle bundle) {
        PayTipsBankFragment payTipsFragment = new PayTipsBankFragment();
        payTipsFragment.setArguments(bundle);
        return payTipsFragment;
    }

    /**
     * Null until the first pre-order is delivered; until then the start button click does nothing.
     */
    public PayPreOrderBean preOrderBean;

    @Override
    public int getLayoutId() {
        return R.layout.mangli_fragment_tips_bank_pay;
    }

    @Override
    public void initData() {

        // Views are looked up here, and onResume and onPause use windowContentView, so this must
        // run before the fragment resumes.
        rootView6 = getContentView();
        arguments = getArguments();
        startButton = rootView6.findViewById(R.id.btn_start);
        closeButton = rootView6.findViewById(R.id.close);
        loadingBar = rootView6.findViewById(R.id.pb_loading);
        payContentView = rootView6.findViewById(R.id.ll_pay_content);
        windowContentView = rootView6.findViewById(R.id.window_content);
        tipsText = rootView6.findViewById(R.id.tv_pay_guide_tips);
        // Only filled when still empty, so a prepay id already set on the field is kept.
        if (null != arguments && TextUtils.isEmpty(prepayId)) {
            prepayId = arguments.getString("_mlapi_payreq_prepayid");
        }

        payViewModel = new PayViewModel();

        startButton.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastDoubleClick reports as repeated are dropped, so only one page is
                // opened.
                if (isFastDoubleClick()) {
                    return;
                }
                if (null != preOrderBean) {
                    List<PayPreOrderBean.PayTypeList> payTypeList = preOrderBean.getPayTypeList();
                    // A pre-order with no pay types gives nothing to bind a card for, so the click
                    // is ignored.
                    if (null == payTypeList || payTypeList.size() <= 0) {
                        return;
                    }
                    String host = "";
                    // The first configured "tv" host is used only when ConfigGate is enabled and
                    // the config bean, its host and a non-empty first list entry all exist; every
                    // other case falls back to the build-type web host from ConfigApiManager.
                    if (ConfigGate.isEnabled()) {
                        if (AppConfigManager.getInstance().getConfigBean() != null && AppConfigManager.getInstance().getConfigBean().getHost() != null) {
                            List<String> tv = AppConfigManager.getInstance().getConfigBean().getHost().getTv();
                            if (tv != null && tv.size() > 0) {
                                host = AppConfigManager.getInstance().getConfigBean().getHost().getTv().get(0);
                                if (TextUtils.isEmpty(host)) {
                                    host = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                                }
                            } else {
                                host = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                            }
                        } else {
                            host = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                        }
                    } else {
                        host = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                    }
                    StringBuffer apiBuffer = new StringBuffer();
                    // Ensures exactly one slash before the path: a host "x" or "x/" both become
                    // "x/addBankPay?".
                    if (host.endsWith("/")) {
                        apiBuffer.append(host);

                    } else {
                        apiBuffer.append(host).append("/");
                    }
                    apiBuffer = apiBuffer.append("addBankPay").append("?");
                    StringBuffer realRedirect = new StringBuffer();
                    // The redirect is this app's own scheme with host "tbank"; with arguments
                    // holding prepay id 123 it ends as "tbank?_mlapi_payreq_prepayid=123", and
                    // without arguments it stops at "tbank?".
                    realRedirect.append(SchemeManager.BASE_PROTOCOL).append("://").append("tbank").append("?");
                    if (null != getPrepayBundle(PayTipsBankFragment.this)) {
                        String prepayId = getPrepayBundleForLog(PayTipsBankFragment.this).getString("_mlapi_payreq_prepayid");
                        realRedirect.append("_mlapi_payreq_prepayid").append("=").append(getPrepayBundleForUrl(PayTipsBankFragment.this).getString("_mlapi_payreq_prepayid"));
                    }
                    String reDirecturl = realRedirect.toString();
                    apiBuffer = apiBuffer.append("redirectUri=").append(reDirecturl);
                    //拼接完整的addbankpay h5地址
                    SchemeManager.getInstance().jumpToActivity(activity, apiBuffer.toString());
                    // The click is reported under this fragment's fixed id with the action "conf".
                    EventTracker.getInstance().reportClick(getUserId(), "conf");
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only finishes the hosting activity; nothing is reported.
                if (null != activity) {
                    activity.finish();
                }
            }
        });
    }

    public final void observeLoginData() {
        // payViewModel is created in initData, so calling this earlier registers no observer.
        if (null == payViewModel) {
            return;
        }
        payViewModel.getPreOrderLiveData().observe(this, new Observer<PayPreOrderBean>() {

            @Override
            public void onChanged(PayPreOrderBean payPreOrderBean) {
                // The loading bar is hidden on every delivery, including a null bean.
                getLoadingBar(PayTipsBankFragment.this).setVisibility(View.GONE);
                if (payPreOrderBean != null) {
                    preOrderBean = payPreOrderBean;
                    List<PayPreOrderBean.PayTypeList> payTypeList = payPreOrderBean.getPayTypeList();
                    if (null != payTypeList && payTypeList.size() > 0) {
                        // Entries are checked in list order and the first available one of type
                        // "4" or "2" wins; unavailable entries and other types are skipped.
                        for (PayPreOrderBean.PayTypeList payType : payTypeList) {
                            if (1 == payType.getIsAvailable()) {
                                if (TextUtils.equals("4", payType.getPayType())) {
                                    String jumpUrl = payType.getJumpUrl();
                                    // A non-empty jumpUrl from the server is opened as is;
                                    // otherwise an "order" scheme address is built from the
                                    // arguments.
                                    if (!TextUtils.isEmpty(jumpUrl)) {
                                        SchemeManager.getInstance().jumpToActivity(AppContextHolder.getContext(), jumpUrl);
                                    } else {
                                        Map<String, String> params = new HashMap<>();
                                        if (null != getPayTypeBundle(PayTipsBankFragment.this)) {
                                            Set<String> keySet = getHostBundle(PayTipsBankFragment.this).keySet();
                                            if (null != keySet) {
                                                Iterator<String> keyIterator = keySet.iterator();
                                                if (null != keyIterator) {
                                                    // Every argument key is copied with getString, so a
                                                    // value stored as a non-String type goes in as null.
                                                    while (keyIterator.hasNext()) {
                                                        String keyVal = keyIterator.next();
                                                        params.put(keyVal, getOrderBundle(PayTipsBankFragment.this).getString(keyVal));
                                                    }
                                                }

                                            }
                                        }
                                        SchemeManager.getInstance().jumpToActivity(AppContextHolder.getContext(),
                                                SchemeManager.getInstance().generatingSchemeUrl("order", "", params));
                                    }
                                    // The prompt page is finished after redirecting so it does not
                                    // stay under the next screen.
                                    if (null != activity) {
                                        activity.finish();
                                    }
                                    return;
                                } else if (TextUtils.equals("2", payType.getPayType())) {
                                    Map<String, String> params = new HashMap<>();
                                    if (null != getAvailBundle(PayTipsBankFragment.this)) {
                                        Set<String> keySet = getAvailKeysBundle(PayTipsBankFragment.this).keySet();
                                        if (null != keySet) {
                                            Iterator<String> keyIterator = keySet.iterator();
                                            if (null != keyIterator) {
                                                while (keyIterator.hasNext()) {
                                                    String keyVal = keyIterator.next();
                                                    params.put(keyVal, getAvailValuesBundle(PayTipsBankFragment.this).getString(keyVal));
                                                }
                                            }
                                        }
                                    }
                                    SchemeManager.getInstance().jumpToActivity(AppContextHolder.getContext(),
                                            SchemeManager.getInstance().generatingSchemeUrl("order", "", params));
                                    if (null != activity) {
                                        activity.finish();
                                    }
                                    return;
                                }
                            }
                        }
                        // Reached only when no entry redirected; the finishing check keeps views
                        // from being updated on a closing activity.
                        if (null != activity && !activity.isFinishing()) {
                            startButton.setVisibility(View.VISIBLE);
                            // Tells the user no bank card is bound and asks them to bind one
                            // before paying.
                            tipsText.setText("您暂未绑定银行卡，请绑定银行卡后支付");
                            payContentView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty or missing pay type list shows "no payment method available"
                        // and hides the start button while keeping its space.
                        if (null != activity && !activity.isFinishing()) {
                            tipsText.setText("暂无可用支付方式");
                            startButton.setVisibility(View.INVISIBLE);
                            payContentView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null pre-order gets the same "no payment method" state as an empty list.
                    if (null != activity && !activity.isFinishing()) {
                        tipsText.setText("暂无可用支付方式");
                        startButton.setVisibility(View.INVISIBLE);
                        payContentView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again here because onPause hides it.
        windowContentView.setVisibility(View.VISIBLE);
        // The request runs on every resume, so coming back from the bank card page fetches the
        // pre-order again and may now redirect.
        if (!TextUtils.isEmpty(prepayId)) {
            if (null != payViewModel) {
                payViewModel.requestPreOrder(prepayId, this);
            }
        } else if (null != arguments) {
            String argPrepayId = arguments.getString("_mlapi_payreq_prepayid");
            if (!TextUtils.isEmpty(argPrepayId)) {
                if (null != payViewModel) {
                    payViewModel.requestPreOrder(argPrepayId, this);
                }
            }
        }
        try {
            // Exposure is reported only when arguments exist: app id "kltb" reports "mrech", any
            // other value reports "mgpay".
            if (null != arguments) {
                String appIdQuery = arguments.getString("_mlapi_payreq_appid");
                if (TextUtils.equals("kltb", appIdQuery)) {
                    ExposureReporter.getInstance().reportExposure("mrech", getUserId());
                } else {
                    ExposureReporter.getInstance().reportExposure("mgpay", getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        windowContentView.setVisibility(View.GONE);
    }

    /**
     * This and the following static accessors return the fragment's arguments Bundle or one of its
     * view fields unchanged; the listeners call them with PayTipsBankFragment.this.
     */
    public static Bundle getPrepayBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getPrepayBundleForLog(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static View getStartButton(PayTipsBankFragment fragment) {
        return fragment.startButton;
    }

    public static View getPayContentView(PayTipsBankFragment fragment) {
        return fragment.payContentView;
    }

    public static Bundle getPrepayBundleForUrl(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static ProgressBar getLoadingBar(PayTipsBankFragment fragment) {
        return fragment.loadingBar;
    }

    public static Bundle getPayTypeBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getHostBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getOrderBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getAvailBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getAvailKeysBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getAvailValuesBundle(PayTipsBankFragment fragment) {
        return fragment.arguments;
    }

    /**
     * This fixed id is what the click and exposure reports in this fragment send.
     */
    @Override
    public String getUserId() {
        return "tiedc";
    }

    @Override
    public void initListener() {
        // Registers the pre-order observer, which depends on the view model built in initData.
        observeLoginData();
    }
}
