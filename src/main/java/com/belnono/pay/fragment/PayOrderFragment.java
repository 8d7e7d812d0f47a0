/*
 * Drives a payment checkout screen. It waits for a pre-order from PayViewModel, shows its amount
 * and description and a chosen payment method, and lets the user switch method or read help in
 * full-screen popups. On confirm it either starts payment or first sends the user to a wallet,
 * password, recharge or credit page. initData creates the view model and wires the buttons,
 * observeLoginData attaches the LiveData observers, and onResume re-queries the order by the
 * prepay id argument, which feeds bindOrder. bindOrder and the pay type popup callback both write
 * selectedPayType, which the start button, pay() and the pay-code observer then read.
 */
package com.belnono.pay.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.UcApi;
import app.pay.adapter.BankCardAdapter;
import app.pay.adapter.CouponAdapter;
import app.core2.AppContextHolder;
import app.callback2.Callback2;
import decoration.SpacingItemDecoration;
import app.report3.ExposureReporter;
import model.CouponItem;
import model.PayTypeItem;
import openapi.PayManager;
import app.popup.ClearablePopupWindow;
import dk.AutoScaler;
import app.common.ToastUtils;
import report.EventTracker;
import viewmodel.PayViewModel;

import com.belnono.base.lib.utils.AmountFormatter;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.common.OnRepeatClickListener;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.SchemeManager;
import com.belnono.common.config.imageload.ImageLoader;
import com.belnono.common.view.ShapeTextView;
import com.belnono.money.build.type.BuildTypeApi;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.my.api.bean.EBankStatusBean;
import com.belnono.money.my.api.bean.UserBaseInfo;
import com.belnono.money.pay.api.bean.PayCodeBean;
import com.belnono.money.pay.api.bean.PayPreOrderBean;
import com.belnono.openapi.PayReq;
import com.belnono.pay.R;
import com.belnono.report.model.ErrorEventModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the click listener only for the back and window_content views inside the two list
 * popups, which are handed this fragment. The main screen's own views get separate
 * OnRepeatClickListener instances in initData. Payment types are compared throughout as the
 * strings "1" to "4", and a few argument keys from the fragment bundle are read by several
 * methods.
 */
public class PayOrderFragment extends ConfigFragment<View> implements View.OnClickListener {

    /**
     * Root view from getContentView(), captured in initView. Every view field of the main screen
     * is looked up from it, so initView must run before anything touches those fields.
     */
    public View rootView5;
    /**
     * Built by showPayTypePopup on each bindOrder that has a non-empty pay type list. onResume
     * sets it to null before re-querying the order, so showPayTypeWindow does nothing until the
     * next bind rebuilds it.
     */
    public ClearablePopupWindow payTypePopup;
    /**
     * Built by showCouponPopup right after the pay type popup in bindOrder, and cleared in
     * onResume together with it. While null, showCouponWindow does nothing.
     */
    public ClearablePopupWindow couponPopup;
    /**
     * Rebuilt by showTipsPopup whenever the selected type is "4" and carries tips, replacing any
     * earlier instance. onResume only dismisses this popup and keeps the reference, so
     * showHelpWindow can still show the last one built.
     */
    public ClearablePopupWindow tipsPopup;
    /**
     * backView, windowContent and recyclerView are shared by both list popups, and each builder
     * overwrites them. bindOrder builds the pay type popup first and the coupon popup second, so
     * after a bind these fields point into the coupon popup.
     */
    public View backView;
    /**
     * First holds the main screen's window_content from initView, and initData attaches its close
     * listener while it does. The popup builders reassign the field later; that listener stays on
     * the main view, and rootContent keeps the original reference.
     */
    public View windowContent;
    /**
     * Adapter of the coupon popup list, created anew each time showCouponPopup runs with a
     * non-empty list.
     */
    public CouponAdapter couponAdapter;
    public RecyclerView recyclerView;
    /**
     * Adapter of the pay type popup. Its callback is where a tap changes selectedPayType, and that
     * callback iterates its items to clear the default flag of every other entry.
     */
    public BankCardAdapter payTypeAdapter;
    /**
     * Created in initData. observeLoginData returns early while this is null, so its observers
     * attach only if it runs after initData.
     */
    public PayViewModel viewModel;
    /**
     * Latest non-null user from the view model. It decides whether the user already has a payment
     * password and supplies the mobile number for the set-password URL. It stays null until the
     * first emission; on the start button's e-account paths a null value shows an authentication
     * toast.
     */
    public UserBaseInfo userInfo;
    /**
     * Last order passed to bindOrder. It supplies the amount that balances and usable credit are
     * compared against, and the order number, amount and description sent with payment or
     * verification.
     */
    public PayPreOrderBean preOrder;
    /**
     * Non-empty pay type list from the last bindOrder. A later order with an empty or null list
     * does not replace it. Both popup builders wrap these same objects, so flags set on them are
     * shared with the adapters.
     */
    public List<PayPreOrderBean.PayTypeList> payTypeList;
    /**
     * Label of the current payment method. It is also the anchor view for the pay type and help
     * popups.
     */
    public TextView payModeInfoText;
    /**
     * Anchor for the coupon popup.
     */
    public TextView couponInfoText;
    public ImageView payModeHelpIcon;
    /**
     * Holds the icon of the current payment method. It loads from a URL when one is given, and
     * falls back to a bundled drawable for types "1" and "4".
     */
    public ImageView agreementIcon;
    /**
     * Formatted order amount with a 元 suffix; payAmountText shows the same formatted amount
     * without it.
     */
    public TextView payAmountInfoText;
    public TextView payAmountText;
    public TextView payOrderInfoText;
    /**
     * The type row and its label are shown with a fixed text for order type "1" and hidden for
     * order type "2".
     */
    public TextView payTypeInfoText;
    public View payModeContent;
    /**
     * Opens the same pay type popup as payModeContent.
     */
    public View payModeNextIcon;
    public View payTypeContent;
    public View payContent;
    public View couponContent;
    public View couponNextIcon;
    /**
     * Enabled when the selected type's isAvailable is 1 and disabled when it is 0. Any other value
     * leaves the button as it was.
     */
    public View startButton;
    /**
     * Closes the screen, first sending a PayReq when a prepay id argument is present.
     */
    public View closeView;
    /**
     * Same window_content view that windowContent first holds, but it is never reassigned. onPause
     * and onResume use it to hide and show the main screen.
     */
    public View rootContent;
    /**
     * Visible, with payContent hidden, from initData until the first pre-order emission, whether
     * that emission is null or not.
     */
    public ProgressBar loadingBar;

    /**
     * Current payment choice. bindOrder sets it from the default entry, a fallback or a match of
     * the earlier choice; the popup callback sets it on a tap. The start button, pay() and the
     * pay-code observer read it. It is not cleared between binds, which lets a choice carry over
     * to a refreshed list.
     */
    public PayPreOrderBean.PayTypeList selectedPayType;
    /**
     * Corner badge of the selected type. The text view is used when only a font and colour are
     * given, the image view when an icon URL exists, and both are hidden otherwise.
     */
    public ShapeTextView serviceIconTextView;
    public ImageView serviceIconView;

    /**
     * The bundle becomes the fragment arguments, which initData reads back. The code reads the
     * keys _mlapi_payreq_appid and _mlapi_payreq_prepayid, and copies every key as a string into
     * the verification parameters.
     */
    public static PayOrderFragment newInstance(Bundle bundle){
        PayOrderFragment fragment = new PayOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_fragment_order_pay;
    }

    @Override
    public void initListener() {
        // Attaches the LiveData observers. This has an effect only if viewModel already exists at
        // this point.
        observeLoginData();
    }

    /**
     * Builds the coupon popup without showing it; showCouponWindow shows it later. The list comes
     * from the same payTypeList as the pay type popup: one CouponItem(2) per non-null supported
     * entry carrying the order amount, plus a trailing CouponItem(0) when an order is bound. With
     * a null or empty list, the popup keeps an empty RecyclerView and no adapter.
     */
    public final void showCouponPopup() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.mangli_layout_pay_coupon_list_popupwindow, null, false);
        // Width and height are MATCH_PARENT and the window is focusable, so it takes touches and
        // key events while shown. The colour resource is drawn as its full-screen background.
        couponPopup = new ClearablePopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        couponPopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.mx_color_e3000000)));

        recyclerView = popupView.findViewById(R.id.rc_list);
        backView = popupView.findViewById(R.id.back);
        windowContent = popupView.findViewById(R.id.window_content);

        // Both views route to onClick, which dismisses every popup that exists.
        windowContent.setOnClickListener(this);
        backView.setOnClickListener(this);

        if(payTypeList != null && payTypeList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // The spacing decoration is added to the freshly inflated RecyclerView, so rebuilding
            // the popup does not stack decorations.
            recyclerView.addItemDecoration(new SpacingItemDecoration(activity, 0, activity.getResources().getDimensionPixelSize(R.dimen.y29px), ContextCompat.getColor(activity, R.color.mx_color_transparent)));
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            couponAdapter = new CouponAdapter(PayOrderFragment.this);
            List<CouponItem> couponList = new ArrayList<>();
            for (int i = 0; i < payTypeList.size(); i++) {
                CouponItem couponItem = new CouponItem(2);

                // Without a bound order, the item keeps whatever amount CouponItem starts with.
                if (preOrder != null) {
                    couponItem.setAmount(preOrder.getAmount());
                }

                // Null entries are skipped. When an entry equals the current selection, the
                // selection's isDefault is copied onto the list entry before it is wrapped, so the
                // list shows the current choice.
                if (!(payTypeList.get(i) == null)) {
                    if (selectedPayType != null) {
                        if (selectedPayType.equals(payTypeList.get(i))) {
                            if (!(payTypeList.get(i) == null)) {
                                payTypeList.get(i).setIsDefault(selectedPayType.getIsDefault());
                            }
                        }
                    }
                    couponItem.setPayTypeInfo(payTypeList.get(i));
                    // Only types "1" to "4" pass isSupportedPayType. Other entries are left out of
                    // the popup but stay in payTypeList.
                    if (isSupportedPayType(payTypeList.get(i).getPayType())) {
                        couponList.add(couponItem);
                    }
                }

            }

            // The trailing CouponItem(0) needs only a bound order and is added even when no pay
            // type entry passed the filter.
            if (preOrder != null) {
                couponList.add(new CouponItem(0));
            }

            couponAdapter.update(activity, couponList);
            couponAdapter.setData(new Callback2<CouponItem>() {
                @Override
                public void deliver(CouponItem data, int position) {

                }
            });
            recyclerView.setAdapter(couponAdapter);
        }

        // The popup is only configured here. showCouponWindow is what shows it.
        couponPopup.setAnimationStyle(R.style.MXPopupAnimation);
        couponPopup.setOutsideTouchable(true);

        couponPopup.update();
        couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 初始化支付方式选择面板
     */
    public final void showPayTypePopup() {
        // Builds the pay type popup the same way as the coupon popup, using PayTypeItem(2)
        // entries. It also installs the callback that turns a tap into a new selection. That
        // callback may instead send the user to another page and return before anything is
        // selected; the branches below trace when.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.mangli_layout_pay_type_list_popupwindow, null, false);
        payTypePopup = new ClearablePopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payTypePopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.mx_color_e3000000)));

        recyclerView = popupView.findViewById(R.id.rc_list);
        backView = popupView.findViewById(R.id.back);
        windowContent = popupView.findViewById(R.id.window_content);

        windowContent.setOnClickListener(this);
        backView.setOnClickListener(this);

        // With a null or empty list, no adapter or callback is installed and the popup shows an
        // empty list.
        if(payTypeList != null && payTypeList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            payTypeAdapter = new BankCardAdapter(PayOrderFragment.this);
            List<PayTypeItem> payTypeItemList = new ArrayList<>();
            for (int i = 0; i < payTypeList.size(); i++) {
                PayTypeItem payTypeData = new PayTypeItem(2);

                if (preOrder != null) {
                    payTypeData.setAmount(preOrder.getAmount());
                }

                if (!(payTypeList.get(i) == null)) {
                    if (selectedPayType != null) {
                        if (selectedPayType.equals(payTypeList.get(i))) {
                            if (!(payTypeList.get(i) == null)) {
                                payTypeList.get(i).setIsDefault(selectedPayType.getIsDefault());
                            }
                        }
                    }
                    payTypeData.setPayTypeInfo(payTypeList.get(i));
                    if (isSupportedPayType(payTypeList.get(i).getPayType())) { //剔除不支持的支付方式
                        payTypeItemList.add(payTypeData);
                    }
                }

            }

            //若能绑卡添加绑卡选项
            if(preOrder != null && 1 == preOrder.getCanBindCard()) {
                // The extra PayTypeItem(0) entry is appended only when the bound order's
                // canBindCard is exactly 1, and it comes after all pay type entries.
                payTypeItemList.add(new PayTypeItem(0));
            }

            payTypeAdapter.update(activity, payTypeItemList);
            payTypeAdapter.setData(new Callback2<PayTypeItem>() {
                // Receives the tapped item and its row position. Position is used only in the
                // tracking label.
                @Override
                public void deliver(PayTypeItem payTypeData, int position) {
                    // Entries without pay type info do nothing. This code never gives the appended
                    // PayTypeItem(0) any info.
                    if(payTypeData != null && payTypeData.getPayTypeInfo() != null) {
                        // All steps run inside one try block. An exception prints its stack and
                        // skips every later step, including the selection update.
                        try {
                            if(payTypePopup != null) {
                                // The popup is dismissed first, so it closes even when a branch
                                // below leaves for another page.
                                payTypePopup.dismiss();
                            }

                            String jumpUrl = payTypeData.getPayTypeInfo().getJumpUrl();
                            String flowerName = "";
                            // Type "4" label: the entry name, or 花卡 when the name is empty,
                            // followed by the formatted usableAmount. For example, name N and a
                            // formatCents result F give N(¥F元). If formatting throws, only the
                            // name is shown.
                            if(android.text.TextUtils.equals("4", payTypeData.getPayTypeInfo().getPayType())) {
                                if(!TextUtils.isEmpty(payTypeData.getPayTypeInfo().getName())) {
                                    flowerName = payTypeData.getPayTypeInfo().getName();
                                } else {
                                    flowerName = "花卡";
                                }
                                String flowerMoney = "";
                                try {
                                    flowerMoney = "\u00A5" + AmountFormatter.formatCents(payTypeData.getPayTypeInfo().getUsableAmount()) + "元";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(TextUtils.isEmpty(flowerMoney)) {
                                    payModeInfoText.setText(flowerName);
                                } else {
                                    payModeInfoText.setText(flowerName+"("+flowerMoney+")");
                                }
                                if(!TextUtils.isEmpty(payTypeData.getPayTypeInfo().getIconUrl())) {
                                    ImageLoader.get().loadImage(AppContextHolder.getAppContext(), payTypeData.getPayTypeInfo().getIconUrl(), agreementIcon);
                                } else {
                                    ImageLoader.get().loadImage(AppContextHolder.getAppContext(), R.drawable.mangli_icon_pay_huaka_logo, agreementIcon);
                                }


                                // When creditOpenFlag is not 1, the user goes to the entry's
                                // jumpUrl with fullScreen=1 added, or to the flowerCard page on
                                // the configured host when jumpUrl is empty. The method then
                                // returns, so the label and icon have changed but selectedPayType
                                // has not.
                                if(1 != payTypeData.getPayTypeInfo().getCreditOpenFlag()) { //可用额度未开通
                                    if(!TextUtils.isEmpty(jumpUrl)) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("fullScreen", "1");
                                        String jumpUrlEx = SchemeManager.getInstance().addParamsH5SchemeUrl(jumpUrl, params);
                                        SchemeManager.getInstance().jumpToActivity(AppContextHolder.getAppContext(), jumpUrlEx);
                                    } else { //本地直接跳转到花卡H5，使用本地Url
                                        SchemeManager.getInstance().jumpToActivity(AppContextHolder.getAppContext(), SchemeManager.getInstance().generatingH5SchemeUrl(BuildTypeApi.getInstance().getWebHuaKHost(), "flowerCard?fullScreen=1",null));
                                    }
                                    return;
                                } else { //可用额度已开通
                                    // With credit open, a non-empty jumpUrl still leaves the
                                    // screen without selecting. Only an empty jumpUrl falls
                                    // through to the selection steps below.
                                    if(!TextUtils.isEmpty(jumpUrl)) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("fullScreen", "1");
                                        String jumpUrlEx = SchemeManager.getInstance().addParamsH5SchemeUrl(jumpUrl, params);
                                        SchemeManager.getInstance().jumpToActivity(AppContextHolder.getAppContext(), jumpUrlEx);
                                        return;
                                    }
                                }
                            } else if(android.text.TextUtils.equals("1", payTypeData.getPayTypeInfo().getPayType())) { //余额
                                // Type "1" shows 余额 with the formatted balance and the bundled
                                // icon. It has no pre-checks and goes straight on to selection.
                                String balanceMoney = "";
                                try {
                                    balanceMoney = "\u00A5" + AmountFormatter.formatCents(payTypeData.getPayTypeInfo().getBalance()) + "元";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(TextUtils.isEmpty(balanceMoney)) {
                                    payModeInfoText.setText("余额");
                                } else {
                                    payModeInfoText.setText("余额("+balanceMoney+")");
                                }
                                ImageLoader.get().loadImage(AppContextHolder.getAppContext(), R.drawable.mangli_icon_pay_type_e, agreementIcon);
                            } else if(android.text.TextUtils.equals("2", payTypeData.getPayTypeInfo().getPayType())) { //银行卡
                                // Type "2" needs both a bank name and a card number longer than
                                // four characters. For example, 12345678 gives BankName(尾号5678). A
                                // four-character or shorter number leaves the previous label on
                                // screen, but the entry is still selected below.
                                String bankName = payTypeData.getPayTypeInfo().getBankName();
                                String bankCardNo = payTypeData.getPayTypeInfo().getBankCardNo();

                                if(!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                                    // substring(length - 4) keeps the last four characters.
                                    if(bankCardNo.length() > 4) {
                                        String endNumber = bankCardNo.substring(bankCardNo.length()-4);
                                        String bankCardInfo = payTypeData.getPayTypeInfo().getBankName() + "(尾号"+endNumber+")";
                                        payModeInfoText.setText(bankCardInfo);
                                    }
                                }
                                if(!TextUtils.isEmpty(payTypeData.getPayTypeInfo().getBankIconUrl())) {
                                    ImageLoader.get().loadImage(AppContextHolder.getAppContext(), payTypeData.getPayTypeInfo().getBankIconUrl(), agreementIcon);
                                }
                            } else if(android.text.TextUtils.equals("3", payTypeData.getPayTypeInfo().getPayType())) { //电子账户
                                // Type "3" loads its icon first, then branches on ebankOpenFlag
                                // before any label change.
                                if(!TextUtils.isEmpty(payTypeData.getPayTypeInfo().getEbankIconUrl())) {
                                    ImageLoader.get().loadImage(AppContextHolder.getAppContext(), payTypeData.getPayTypeInfo().getEbankIconUrl(), agreementIcon);
                                }


                                //判断是否开户
                                int ebankOpenFlag = payTypeData.getPayTypeInfo().getEbankOpenFlag();
                                // Flag 0 opens a URL of the form
                                // <openWalletUrl>?redirectUri=<BASE_PROTOCOL>://order&channel=<ebankChannelFlag>
                                // and returns without selecting. The start button builds the same
                                // URL.
                                if(0 == ebankOpenFlag) { //未开户
                                    StringBuffer openWalletInfo = new StringBuffer();
                                    openWalletInfo.append(SchemeManager.getInstance().getOpenWalletUrl());
                                    openWalletInfo.append("?");
                                    StringBuffer callbackUrl = new StringBuffer();
                                    callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                    callbackUrl.append("://");
                                    callbackUrl.append("order");
                                    openWalletInfo.append("redirectUri=");
                                    openWalletInfo.append(callbackUrl.toString());
                                    openWalletInfo.append("&");
                                    openWalletInfo.append("channel=");
                                    openWalletInfo.append(payTypeData.getPayTypeInfo().getEbankChannelFlag());
                                    SchemeManager.getInstance().jumpToActivity(activity, openWalletInfo.toString());
                                    return;
                                } else if(2 == ebankOpenFlag) { //开户中
                                    // Flag 2 only shows a toast and returns. The live status is
                                    // queried only from the start button, not here.
                                    ToastUtils.show(activity, "电子账号开通中，请稍后再试！");
                                    return;
                                } else if(1 == ebankOpenFlag) { //已开户
                                    // Flag 1 with a user who has no payment password opens
                                    // <setPasswordUrl>?redirectUri=<BASE_PROTOCOL>://order&mobile=<phone>.
                                    // There is no return after the jump, so the entry is still
                                    // labelled and selected. With a null userInfo, this step is
                                    // skipped and the balance check runs instead.
                                    if(userInfo != null && (!userInfo.isExistPaymentPassword())) {
                                        StringBuffer pwdInfo = new StringBuffer();
                                        pwdInfo.append(SchemeManager.getInstance().getSetPasswordUrl());
                                        pwdInfo.append("?");
                                        StringBuffer callbackUrl = new StringBuffer();
                                        callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                        callbackUrl.append("://");
                                        callbackUrl.append("order");
                                        pwdInfo.append("redirectUri=");
                                        pwdInfo.append(callbackUrl.toString());
                                        pwdInfo.append("&");
                                        pwdInfo.append("mobile=");
                                        if(userInfo != null) {
                                            pwdInfo.append(userInfo.getMobilePhone());
                                        }
                                        SchemeManager.getInstance().jumpToActivity(activity, pwdInfo.toString());
                                    } else { //判断余额是否足够
                                        // The amount comes from the item, set from preOrder when
                                        // the list was built. A balance below it opens the
                                        // recharge URL with the same redirectUri and channel, then
                                        // returns. For example, balance 500 against amount 800
                                        // goes to recharge, while 800 against 800 is enough.
                                        int orderAmount = payTypeData.getAmount();

                                        if(payTypeData.getPayTypeInfo().getBalance() < orderAmount) {
                                            StringBuffer rechargeInfo = new StringBuffer();
                                            rechargeInfo.append(SchemeManager.getInstance().getRechargeWalletUrl());
                                            rechargeInfo.append("?");
                                            StringBuffer callbackUrl = new StringBuffer();
                                            callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                            callbackUrl.append("://");
                                            callbackUrl.append("order");
                                            rechargeInfo.append("redirectUri=");
                                            rechargeInfo.append(callbackUrl.toString());
                                            rechargeInfo.append("&");
                                            rechargeInfo.append("channel=");
                                            rechargeInfo.append(payTypeData.getPayTypeInfo().getEbankChannelFlag());
                                            SchemeManager.getInstance().jumpToActivity(activity, rechargeInfo.toString());
                                            return;
                                        }
                                    }
                                }

                                // Flags other than 0, 1 and 2 reach this point without any check.
                                // The label shows the formatted balance only when the balance is
                                // above zero, so a zero balance shows just the e-account name.
                                String bankName = payTypeData.getPayTypeInfo().getEbankName();
                                String balance = "";
                                try {
                                    balance = "余额\u00A5" + AmountFormatter.formatCents(payTypeData.getPayTypeInfo().getBalance()) + "元";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(!TextUtils.isEmpty(balance) && payTypeData.getPayTypeInfo().getBalance() > 0) {
                                    payModeInfoText.setText(bankName + "("+balance+")");
                                } else {
                                    payModeInfoText.setText(bankName);
                                }
                            }

                            // The tapped entry becomes selectedPayType. It becomes the only
                            // adapter item with isDefault 1, because every item holding 1 is reset
                            // first. The list then redraws.
                            selectedPayType = payTypeData.getPayTypeInfo();
                            //清除其它选项的默认标记
                            for (PayTypeItem payType: payTypeAdapter.getItems()) {
                                if(payType.getPayTypeInfo() != null) {
                                    if(1 == payType.getPayTypeInfo().getIsDefault()) {
                                        payType.getPayTypeInfo().setIsDefault(0);
                                    }
                                }
                            }

                            // setPayTypeInfo with the same object re-attaches it to the tapped
                            // item, so the adapter sees the new flag.
                            selectedPayType.setIsDefault(1);
                            payTypeData.setPayTypeInfo(selectedPayType);
                            payTypeAdapter.notifyDataSetChanged();

                            // The same rule as in bindOrder applies: 1 enables, 0 disables, and
                            // other values keep the current state. The tap is then tracked under
                            // type with the label c1-<position>, for example c1-0 for the first
                            // row.
                            if(1 == selectedPayType.getIsAvailable()) {
                                startButton.setEnabled(true);
                                startButton.setClickable(true);
                            } else if(selectedPayType.getIsAvailable() == 0) {
                                startButton.setEnabled(false);
                                startButton.setClickable(false);
                            }

                            //统计支付方式的点击事件
                            EventTracker.getInstance().track("type", "c1-" + position);

                            // Type "4" shows the help icon and rebuilds tipsPopup from its tips
                            // without showing it. Other types hide the icon and leave any earlier
                            // tipsPopup in place.
                            if(android.text.TextUtils.equals("4", selectedPayType.getPayType())) {
                                payModeHelpIcon.setVisibility(View.VISIBLE);
                                if(selectedPayType.getTips() != null) {
                                    showTipsPopup(selectedPayType.getTips());
                                }
                            } else {
                                payModeHelpIcon.setVisibility(View.GONE);
                            }

                            //处理更多服务
                            PayPreOrderBean.PayTypeList.Corner corner = selectedPayType.getCorner();
                            // Corner badge: no corner, or a corner with neither font nor icon URL,
                            // hides both views. When both a font and an icon URL exist, the icon
                            // wins.
                            if(corner == null) {
                                serviceIconTextView.setVisibility(View.GONE);
                                serviceIconView.setVisibility(View.GONE);
                            } else {
                                //字体和图片为空
                                if(TextUtils.isEmpty(corner.getFont()) && TextUtils.isEmpty(corner.getIconUrl())) {
                                    serviceIconTextView.setVisibility(View.GONE);
                                    serviceIconView.setVisibility(View.GONE);
                                } else { //字体或者图片不为空
                                    //图片url为空
                                    if(TextUtils.isEmpty(corner.getIconUrl())) {
                                        // The colour starts as white. A parse failure is reported
                                        // with the fixed error code and leaves it white.
                                        int color = Color.WHITE;
                                        try {
                                            color = Color.parseColor(corner.getColor());
                                        } catch (Exception e) {
                                            //异常上报
                                            ErrorEventModel errorEventModel = new ErrorEventModel();
                                            errorEventModel.setErrorCode("05.100304");
                                            errorEventModel.setResponse(e.getMessage());
                                            errorEventModel.setErrorMessage("IllegalArgumentException");
                                            EventTracker.getInstance().reportError(errorEventModel);
                                        }
                                        try {
                                            // White hides the text badge, whether it was parsed or
                                            // left over from a failed parse. For example, a corner
                                            // colour #FFFFFF hides it just as an invalid string
                                            // does.
                                            if(color != Color.WHITE) {
                                                serviceIconTextView.setVisibility(View.VISIBLE);
                                                serviceIconView.setVisibility(View.GONE);

                                                serviceIconTextView.setTextColor(color);
                                                serviceIconTextView.setText(corner.getFont());

                                                int solidColor = AppContextHolder.getAppContext().getResources().getColor(R.color.mx_color_19FE5F00);
                                                serviceIconTextView.setSolidColor(solidColor);

                                                // Stroke width 0 draws no outline. The same colour
                                                // resource also fills the badge through
                                                // setSolidColor.
                                                GradientDrawable gradientDrawable = new GradientDrawable();
                                                gradientDrawable.setStroke(0, AppContextHolder.getAppContext().getResources().getColor(R.color.mx_color_19FE5F00), 0.0f, 0.0f);
                                                // The radius is AutoScaler's scaling of 15. It is
                                                // repeated eight times because setCornerRadii takes
                                                // an x and a y radius for each of the four corners.
                                                int radius = AutoScaler.getInstance().scale(15);
                                                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                                                gradientDrawable.setGradientRadius(radius);
                                                serviceIconTextView.setGradientDrawable(gradientDrawable);
                                            } else {
                                                serviceIconTextView.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            //异常上报
                                            ErrorEventModel errorEventModel = new ErrorEventModel();
                                            errorEventModel.setErrorCode("05.100304");
                                            errorEventModel.setResponse(e.getMessage());
                                            errorEventModel.setErrorMessage("Exception");
                                            EventTracker.getInstance().reportError(errorEventModel);
                                        }
                                    } else { //图片url不为空
                                        serviceIconView.setVisibility(View.VISIBLE);
                                        serviceIconTextView.setVisibility(View.GONE);
                                        // The text badge is hidden so only the image shows. The
                                        // same placeholder drawable is passed for both extra image
                                        // slots.
                                        ImageLoader.get().loadImage(AppContextHolder.getAppContext(), corner.getIconUrl(), serviceIconView, R.drawable.mangli_shape_default_null, R.drawable.mangli_shape_default_null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            recyclerView.setAdapter(payTypeAdapter);
        }

        // As with the coupon popup, this window is only configured here; showPayTypeWindow shows
        // it.
        payTypePopup.setAnimationStyle(R.style.MXPopupAnimation);
        payTypePopup.setOutsideTouchable(true);

        payTypePopup.update();
        payTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

    }


    /**
     * Shows the prebuilt pay type popup along the bottom; the anchor only supplies the window. It
     * then reports an exposure: mrech when the appid argument equals kltb, otherwise mgpay. It
     * does nothing while the popup is null, that is, before a bind with a non-empty list or after
     * onResume has cleared it.
     */
    public void showPayTypeWindow(){
        if(payTypePopup != null) {
            payTypePopup.showAtLocation(payModeInfoText, Gravity.BOTTOM,0,0);
            try {
                if(arguments != null) {
                    String appId = arguments.getString("_mlapi_payreq_appid");
                    if(TextUtils.equals("kltb", appId)) {
                        ExposureReporter.getInstance().reportExposure("mrech", "type");
                    } else {
                        ExposureReporter.getInstance().reportExposure("mgpay", "type");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as showPayTypeWindow, but for the coupon popup with the exposure label coupon.
     */
    public void showCouponWindow(){
        if(couponPopup != null) {
            couponPopup.showAtLocation(couponInfoText, Gravity.BOTTOM,0,0);
            try {
                if(arguments != null) {
                    String appId = arguments.getString("_mlapi_payreq_appid");
                    if(TextUtils.equals("kltb", appId)) {
                        ExposureReporter.getInstance().reportExposure("mrech", "coupon");
                    } else {
                        ExposureReporter.getInstance().reportExposure("mgpay", "coupon");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows tipsPopup centered. It exists only after a type "4" entry with tips has been bound or
     * tapped.
     */
    public void showHelpWindow() {
        if(tipsPopup != null) {
            tipsPopup.showAtLocation(payModeInfoText, Gravity.CENTER,0,0);
            try {
                if(arguments != null) {
                    String appId = arguments.getString("_mlapi_payreq_appid");
                    if(TextUtils.equals("kltb", appId)) {
                        ExposureReporter.getInstance().reportExposure("mrech", "help");
                    } else {
                        ExposureReporter.getInstance().reportExposure("mgpay", "help");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls super.initView() first, then resolves every main screen view from getContentView().
     * window_content is stored twice, in windowContent and rootContent, because only rootContent
     * keeps pointing at it.
     */
    @Override
    public void initView() {
        super.initView();
        rootView5 = getContentView();
        windowContent = rootView5.findViewById(R.id.window_content);
        loadingBar = rootView5.findViewById(R.id.pb_loading);
        payContent = rootView5.findViewById(R.id.ll_pay_content);
        startButton = rootView5.findViewById(R.id.btn_start);
        closeView = rootView5.findViewById(R.id.close);
        payModeContent = rootView5.findViewById(R.id.ll_pay_mode_content);
        payModeNextIcon = rootView5.findViewById(R.id.icon_pay_mode_next);
        payAmountText = rootView5.findViewById(R.id.tv_pay_amount);
        payOrderInfoText = rootView5.findViewById(R.id.tv_pay_order_info);
        payTypeInfoText = rootView5.findViewById(R.id.tv_pay_type_info);
        payTypeContent = rootView5.findViewById(R.id.ll_pay_type_content);
        payModeInfoText = rootView5.findViewById(R.id.tv_pay_mode_info);
        rootContent = rootView5.findViewById(R.id.window_content);
        couponContent = rootView5.findViewById(R.id.ll_pay_coupon_content);
        payAmountInfoText = rootView5.findViewById(R.id.tv_pay_amount_info);
        couponInfoText = rootView5.findViewById(R.id.tv_pay_coupon_info);
        couponNextIcon = rootView5.findViewById(R.id.icon_pay_coupon_next);
        agreementIcon = rootView5.findViewById(R.id.icon_pay_select_agreement);
        payModeHelpIcon = rootView5.findViewById(R.id.icon_pay_mode_help);
        serviceIconView = rootView5.findViewById(R.id.iv_item_service_icon);
        serviceIconTextView = rootView5.findViewById(R.id.stv_item_service_icon);
    }

    /**
     * Must run after initView, since it touches loadingBar, payContent and the button fields. It
     * reloads the arguments, creates a new PayViewModel, shows the loading state and sets all
     * listeners. Each listener checks isFastDoubleClick first, so rapid repeat taps are ignored.
     */
    @Override
    public void initData() {
        arguments = getArguments();
        viewModel = new PayViewModel();
        loadingBar.setVisibility(View.VISIBLE);
        payContent.setVisibility(View.GONE);

        // The start button decides, per selected type, whether to pay now or send the user
        // elsewhere. Type "3" checks the account state and type "4" checks credit. Every other
        // type calls pay() directly. With no selection, it logs and shows a toast.
        startButton.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    if(selectedPayType != null) {
                        //电子账户
                        if(android.text.TextUtils.equals("3", selectedPayType.getPayType())) {
                            //判断是否开户
                            int ebankOpenFlag = selectedPayType.getEbankOpenFlag();
                            //未开户跳转钱包
                            if(0 == ebankOpenFlag) {
                                // Flag 0: the user is told the account is not open, then sent to
                                // the same open-wallet URL the popup callback uses.
                                StringBuffer openWalletInfo = new StringBuffer();
                                openWalletInfo.append(SchemeManager.getInstance().getOpenWalletUrl());
                                openWalletInfo.append("?");
                                StringBuffer callbackUrl = new StringBuffer();
                                callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                callbackUrl.append("://");
                                callbackUrl.append("order");
                                openWalletInfo.append("redirectUri=");
                                openWalletInfo.append(callbackUrl.toString());
                                openWalletInfo.append("&");
                                openWalletInfo.append("channel=");
                                openWalletInfo.append(selectedPayType.getEbankChannelFlag());

                                ToastUtils.show(AppContextHolder.getAppContext(), "您暂未开通电子账户，请开通后再支付！");
                                SchemeManager.getInstance().jumpToActivity(activity, openWalletInfo.toString());
                                return;
                            } else if(2 == ebankOpenFlag) { //开户中，查询开户状态
                                // Flag 2 asks UcApi for the live status, and the tap returns
                                // immediately. onSuccess maps status to flag as 0→0, 1→2, 2→0,
                                // 3→1. A later tap therefore follows the matching branch; for
                                // example, status 3 makes the next tap take the opened-account
                                // path. The failure callbacks leave the flag unchanged.
                                UcApi.getInstance().getAccountStatus(selectedPayType.getEbankChannelFlag()).enqueue(new ConfigCallBack<EBankStatusBean>() {
                                    @Override
                                    public void onSuccess(EBankStatusBean data) {
                                        if(data != null) {
                                            if(data.getOpenStatus() == 0) {
                                                selectedPayType.setEbankOpenFlag(0);
                                            } else if(1 == data.getOpenStatus()) {
                                                selectedPayType.setEbankOpenFlag(2);
                                            } else if (2 == data.getOpenStatus()) {
                                                selectedPayType.setEbankOpenFlag(0);
                                            } else if (3 == data.getOpenStatus()) {
                                                selectedPayType.setEbankOpenFlag(1);
                                            }

                                            //开户中/开户失败提示信息
                                            if (1 == data.getOpenStatus()) { // 1：开户中
                                                // Status 1 only shows the pending toast. Status 2
                                                // shows the failure with data.getRemark() and
                                                // reopens the wallet page.
                                                ToastUtils.show(AppContextHolder.getAppContext(), "电子账号开通中，请稍后再试！");
                                            } else if(2 == data.getOpenStatus()) { //开户失败
                                                ToastUtils.show(AppContextHolder.getAppContext(), "电子账号开通失败，\r\n"+data.getRemark());
                                                StringBuffer openWalletInfo = new StringBuffer();
                                                openWalletInfo.append(SchemeManager.getInstance().getOpenWalletUrl());
                                                openWalletInfo.append("?");
                                                StringBuffer callbackUrl = new StringBuffer();
                                                callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                                callbackUrl.append("://");
                                                callbackUrl.append("order");
                                                openWalletInfo.append("redirectUri=");
                                                openWalletInfo.append(callbackUrl.toString());
                                                openWalletInfo.append("&");
                                                openWalletInfo.append("channel=");
                                                openWalletInfo.append(selectedPayType.getEbankChannelFlag());
                                                SchemeManager.getInstance().jumpToActivity(activity, openWalletInfo.toString());
                                                return;
                                            } else if(3 == data.getOpenStatus()) {
                                                // Status 3 repeats the opened-account checks. It
                                                // needs userInfo. With a password set, it pays when
                                                // the balance is at least preOrder's amount (800
                                                // against 800 pays) and otherwise opens the recharge
                                                // page. Without a password, it opens the
                                                // set-password page.
                                                if(userInfo != null) {
                                                    if(userInfo.isExistPaymentPassword()) { //设置过密码
                                                        int orderAmount = preOrder.getAmount();
                                                        //余额足够，请求支付接口
                                                        if(selectedPayType.getBalance() >= orderAmount) {
                                                            pay();
                                                        } else {
                                                            StringBuffer rechargeInfo = new StringBuffer();
                                                            rechargeInfo.append(SchemeManager.getInstance().getRechargeWalletUrl());
                                                            rechargeInfo.append("?");
                                                            StringBuffer callbackUrl = new StringBuffer();
                                                            callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                                            callbackUrl.append("://");
                                                            callbackUrl.append("order");
                                                            rechargeInfo.append("redirectUri=");
                                                            rechargeInfo.append(callbackUrl.toString());
                                                            rechargeInfo.append("&");
                                                            rechargeInfo.append("channel=");
                                                            rechargeInfo.append(selectedPayType.getEbankChannelFlag());
                                                            ToastUtils.show(AppContextHolder.getAppContext(), "您的账户余额不足，请先充值后再支付！");

                                                            SchemeManager.getInstance().jumpToActivity(activity, rechargeInfo.toString());
                                                            return;
                                                        }
                                                    } else { //未设置密码
                                                        StringBuffer pwdInfo = new StringBuffer();
                                                        pwdInfo.append(SchemeManager.getInstance().getSetPasswordUrl());
                                                        pwdInfo.append("?");
                                                        StringBuffer callbackUrl = new StringBuffer();
                                                        callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                                        callbackUrl.append("://");
                                                        callbackUrl.append("order");
                                                        pwdInfo.append("redirectUri=");
                                                        pwdInfo.append(callbackUrl.toString());
                                                        pwdInfo.append("&");
                                                        pwdInfo.append("mobile=");

                                                        if(userInfo != null) {
                                                            pwdInfo.append(userInfo.getMobilePhone());
                                                        }
                                                        ToastUtils.show(AppContextHolder.getAppContext(), "您暂未设置交易密码，请先设置交易密码！");

                                                        SchemeManager.getInstance().jumpToActivity(activity, pwdInfo.toString());
                                                        return;
                                                    }
                                                } else {
                                                    ToastUtils.show(AppContextHolder.getAppContext(), "用户鉴权失败！");
                                                }
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(int code, String msg) {
                                    }

                                    @Override
                                    public void onError(String code, String msg) {
                                    }
                                });
                                // Returns right after enqueueing, so this tap does nothing more
                                // until the callback runs.
                                return;
                            } else if(1 == ebankOpenFlag) { //已开户
                                // Flag 1 with no user loaded stops with an authentication toast
                                // before any password or balance check.
                                if(userInfo == null) {
                                    ToastUtils.show(AppContextHolder.getAppContext(), "用户鉴权失败！");
                                    return;
                                }
                                if(!userInfo.isExistPaymentPassword()) { //未设置密码
                                    StringBuffer pwdInfo = new StringBuffer();
                                    pwdInfo.append(SchemeManager.getInstance().getSetPasswordUrl());
                                    pwdInfo.append("?");
                                    StringBuffer callbackUrl = new StringBuffer();
                                    callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                    callbackUrl.append("://");
                                    callbackUrl.append("order");
                                    pwdInfo.append("redirectUri=");
                                    pwdInfo.append(callbackUrl.toString());
                                    pwdInfo.append("&");
                                    pwdInfo.append("mobile=");

                                    if(userInfo != null) {
                                        pwdInfo.append(userInfo.getMobilePhone());
                                    }

                                    ToastUtils.show(AppContextHolder.getAppContext(), "您暂未设置交易密码，请先设置交易密码！");
                                    SchemeManager.getInstance().jumpToActivity(activity, pwdInfo.toString());
                                    return;
                                } else { //设置过密码
                                    // The balance and preOrder's amount are compared as ints, and
                                    // an equal value counts as enough. For example, 799 against
                                    // 800 shows the insufficient toast and opens the recharge
                                    // page.
                                    int orderAmount = preOrder.getAmount();
                                    //余额足够，请求支付接口
                                    if(selectedPayType.getBalance() >= orderAmount) {
                                        pay();
                                    } else {
                                        StringBuffer rechargeInfo = new StringBuffer();
                                        rechargeInfo.append(SchemeManager.getInstance().getRechargeWalletUrl());
                                        rechargeInfo.append("?");
                                        StringBuffer callbackUrl = new StringBuffer();
                                        callbackUrl.append(SchemeManager.BASE_PROTOCOL);
                                        callbackUrl.append("://");
                                        callbackUrl.append("order");
                                        rechargeInfo.append("redirectUri=");
                                        rechargeInfo.append(callbackUrl.toString());
                                        rechargeInfo.append("&");
                                        rechargeInfo.append("channel=");
                                        rechargeInfo.append(selectedPayType.getEbankChannelFlag());
                                        ToastUtils.show(AppContextHolder.getAppContext(), "您的账户余额不足，请先充值后再支付！");
                                        SchemeManager.getInstance().jumpToActivity(activity, rechargeInfo.toString());
                                        return;
                                    }
                                }
                            } else {
                                // Any other flag value is treated as unusable and only logged and
                                // toasted.
                                LogEx.logError(logTag, "unknown  eBank  openFlag ");
                                ToastUtils.show(AppContextHolder.getAppContext(), "支付方式不可用！");

                            }
                        } else if(android.text.TextUtils.equals("4", selectedPayType.getPayType())) {
                            // Type "4" repeats the popup's credit gate. If credit is not open, the
                            // user goes to jumpUrl or the flowerCard page. If it is open, the tap
                            // pays only when usableAmount is at least the order amount; for
                            // example, 1000 against 1200 shows a toast and stops.
                            String jumpUrl = selectedPayType.getJumpUrl();

                            if(1 != selectedPayType.getCreditOpenFlag()) { //可用额度未开通
                                if(!TextUtils.isEmpty(jumpUrl)) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("fullScreen", "1");
                                    String jumpUrlEx = SchemeManager.getInstance().addParamsH5SchemeUrl(jumpUrl, params);
                                    SchemeManager.getInstance().jumpToActivity(AppContextHolder.getAppContext(), jumpUrlEx);
                                } else { //本地直接跳转到花卡H5，使用本地Url
                                    SchemeManager.getInstance().jumpToActivity(AppContextHolder.getAppContext(), SchemeManager.getInstance().generatingH5SchemeUrl(BuildTypeApi.getInstance().getWebHuaKHost(), "flowerCard?fullScreen=1",null));
                                }
                                return;
                            } else { //可用额度已开通
                                int orderAmount = preOrder.getAmount();
                                // usableAmount and the order amount are compared as ints, and
                                // equal counts as enough.
                                if(selectedPayType.getUsableAmount()>=orderAmount) {
                                    pay();
                                } else {
                                    ToastUtils.show(AppContextHolder.getAppContext(), "您的账户余额不足,请选择其他支付方式！");
                                    return;
                                }
                            }
                        } else {
                            // Types "1" and "2", and any type other than "3" and "4", pay at once
                            // without pre-checks.
                            pay();
                        }
                    } else {
                        LogEx.logError(logTag, "selectPayType is null!");
                        ToastUtils.show(AppContextHolder.getAppContext(), "请选择支付方式！");
                    }
                }
            }
        });

        // The close button and the main window_content area both end the screen. When a prepay id
        // argument is present, they first send a PayReq rebuilt from the arguments with pay type
        // ORDER_TYPE_PAY through PayManager, then finish the activity. With no activity, nothing
        // happens.
        closeView.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    if(activity != null) {
                        if(arguments != null) {
                            if (!TextUtils.isEmpty(arguments.getString("_mlapi_payreq_prepayid"))) {
                                PayReq payReq = new PayReq();
                                payReq.fromBundle(arguments);
                                payReq.setPayType(PayReq.ORDER_TYPE_PAY);
                                PayManager.getInstance().sendPayReq(payReq);
                            }
                        }
                        activity.finish();
                    }
                }
            }
        });

        // Same behaviour as closeView, attached to the main screen's window_content found in
        // initView.
        windowContent.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    if(activity != null) {
                        if(arguments != null) {
                            if (!TextUtils.isEmpty(arguments.getString("_mlapi_payreq_prepayid"))) {
                                PayReq payReq = new PayReq();
                                payReq.fromBundle(arguments);
                                payReq.setPayType(PayReq.ORDER_TYPE_PAY);
                                PayManager.getInstance().sendPayReq(payReq);
                            }
                        }
                        activity.finish();
                    }
                }
            }
        });

        // Each opener shows its popup and tracks an event with getUserId() and the popup kind,
        // type or coupon.
        payModeContent.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    showPayTypeWindow();
                    EventTracker.getInstance().track(getUserId(), "type");
                }
            }
        });

        payModeNextIcon.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    showPayTypeWindow();
                    EventTracker.getInstance().track(getUserId(), "type");
                }
            }
        });

        couponContent.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    showCouponWindow();
                    EventTracker.getInstance().track(getUserId(), "coupon");
                }
            }
        });

        couponNextIcon.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    showCouponWindow();
                    EventTracker.getInstance().track(getUserId(), "coupon");
                }
            }
        });

        // Shows the help popup. It is visible only for type "4", since the icon is hidden for
        // every other type.
        payModeHelpIcon.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    showHelpWindow();
                }
            }
        });
    }

    /**
     * Attaches three observers with this fragment as LifecycleOwner. They deliver only while the
     * fragment is at least started and are removed when it is destroyed. Returns early while
     * viewModel is null, since initData is where it is created.
     */
    public final void observeLoginData(){
        if (viewModel == null){
            return;
        }
        viewModel.getUserInfo().observe(this, new Observer<UserBaseInfo>() {
            @Override
            public void onChanged(@Nullable UserBaseInfo userData) {
                // Null emissions are ignored, so an earlier userInfo stays in place.
                if (userData != null){
                    userInfo = userData;
                }
            }
        });

        //观察支付订单详情数据
        viewModel.getPayPreOrder().observe(this, new Observer<PayPreOrderBean>() {
            @Override
            public void onChanged(PayPreOrderBean payPreOrderBean) {
                // The loading state ends on any emission. A null order only reveals the content as
                // it was; it does not clear it.
                if(payPreOrderBean != null) {
                    loadingBar.setVisibility(View.GONE);
                    payContent.setVisibility(View.VISIBLE);
                    bindOrder(payPreOrderBean);
                } else {
                    loadingBar.setVisibility(View.GONE);
                    payContent.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.getPayCode().observe(this, new Observer<PayCodeBean>() {
            @Override
            public void onChanged(PayCodeBean payCodeBean) {
                // A payment code leads to the input page. The params start as a copy of every
                // argument, read with getString. Order values then overwrite same-named keys: the
                // fixed sceneType, payOrderNo, innerSeqId and phone from the code, amount as a
                // decimal string, description, and the selected type's payType and verifyType.
                // cardId and ebankChannelFlag are added only when non-empty. For example, an
                // argument named amount is replaced by the order's amount.
                if(payCodeBean != null){
                    //拼接额外参数
                    Map<String, String> params = new HashMap<>();
                    if(arguments != null) {
                        Set<String> keys = arguments.keySet();
                        if(keys != null) {
                            Iterator iter = keys.iterator();
                            if(iter != null) {
                                while (iter.hasNext()) {
                                    String key = (String) iter.next();
                                    params.put(key, arguments.getString(key));
                                }
                            }
                        }
                    }


                    // Without a bound order, only the argument copies are sent, with no order or
                    // code values.
                    if(preOrder != null) {
                        params.put("sceneType", "0x9990");
                        params.put("payOrderNo", preOrder.getPayOrderNo());
                        params.put("innerSeqId", payCodeBean.getInnerSeqId());
                        params.put("phone", payCodeBean.getPhone());
                        params.put("amount", ""+preOrder.getAmount());
                        params.put("description", preOrder.getDescription());

                        if(selectedPayType != null) {
                            params.put("payType", selectedPayType.getPayType());
                            params.put("verifyType", ""+selectedPayType.getVerifyType());
                            if(!TextUtils.isEmpty(selectedPayType.getCardId())) {
                                params.put("cardId", selectedPayType.getCardId());
                            }
                            if(!TextUtils.isEmpty(selectedPayType.getEbankChannelFlag())) {
                                params.put("ebankChannelFlag", selectedPayType.getEbankChannelFlag());
                            }
                        }
                    }

                    // Closes the dialog that pay() opened, before leaving for the input page. A
                    // null code also closes it.
                    dismissDialog();

                    SchemeManager.getInstance().jumpToActivity(activity, SchemeManager.getInstance().generatingSchemeUrl("input", "", params));
                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * 创建帮助信息的弹窗
     */
    public final void showTipsPopup(PayPreOrderBean.PayTypeList.Tips tipsData)  {
        // Builds the help popup from tips without showing it; showHelpWindow shows it. Title,
        // content and button text each replace the layout's text only when non-empty, and a null
        // tips object leaves all three as laid out.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.mangli_layout_tips_window, null, false);
        tipsPopup = new ClearablePopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tipsPopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.mx_color_e3000000)));

        TextView titleText = popupView.findViewById(R.id.title_text);
        TextView msgText = popupView.findViewById(R.id.msg_text);
        Button button = popupView.findViewById(R.id.cancel_btn);

        // tipsData may be null here even though the callers check getTips() first, so every field
        // read is guarded.
        if(tipsData != null) {
            if(!TextUtils.isEmpty(tipsData.getTitle())) {
                titleText.setText(tipsData.getTitle());
            }

            if(!TextUtils.isEmpty(tipsData.getContent())) {
                msgText.setText(tipsData.getContent());
            }

            if(!TextUtils.isEmpty(tipsData.getButton())) {
                button.setText(tipsData.getButton());
            }
        }

        tipsPopup.setAnimationStyle(R.style.MXPopupAnimation);
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.update();
        tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        // The button dismisses the popup, guarded by the fast-click check. The back key and
        // outside touches also close it because the window is focusable and outside-touchable.
        button.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()) {
                    if(tipsPopup != null) {
                        tipsPopup.dismiss();
                    }
                }
            }
        });

    }

    /**
     * 应用支付订单信息
     */
    public final void bindOrder(PayPreOrderBean preOrder) {
        // Applies a pre-order to the screen in a fixed order. It stores the order and shows
        // amount, description and type row; picks the entry flagged default; builds both popups;
        // then picks a fallback when nothing is selected, or matches the current choice to the new
        // list. Finally it sets the button, help icon and badge for the choice. Each step reads
        // selectedPayType as the step before left it.
        this.preOrder = preOrder;
        try {
            // formatCents may throw. Each amount text is guarded on its own, so a failure leaves
            // only that view unchanged.
            payAmountText.setText(AmountFormatter.formatCents(preOrder.getAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            payAmountInfoText.setText(AmountFormatter.formatCents(preOrder.getAmount()) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }

        payOrderInfoText.setText(preOrder.getDescription());

        //商品下单
        if(android.text.TextUtils.equals("1", preOrder.getOrderType())) {
            // Order type "1" shows the type row with a fixed label, "2" hides it, and any other
            // value leaves its visibility unchanged.
            payTypeContent.setVisibility(View.VISIBLE);
            payTypeInfoText.setText("商品购买");
        } else if(android.text.TextUtils.equals("2", preOrder.getOrderType())){
            payTypeContent.setVisibility(View.GONE);
        }

        // The local list shadows the field, which is assigned only when this list is non-empty.
        List<PayPreOrderBean.PayTypeList> payTypeList = preOrder.getPayTypeList();
        // A null or empty list skips everything through the matching step. The popups are not
        // rebuilt and the selection is untouched, so only the final button, help and badge step
        // runs for an existing choice.
        if(payTypeList != null && payTypeList.size()>0) {
            this.payTypeList = payTypeList;
            //默认的支付方式
            for (PayPreOrderBean.PayTypeList payTypeBean:payTypeList) {
                // Entries with isDefault 1 become the selection. If several are flagged, the last
                // one wins and the label ends up showing it. The label rules per type match the
                // popup callback, without its redirects or checks.
                if(1 == payTypeBean.getIsDefault()) {
                    selectedPayType = payTypeBean;
                    if(android.text.TextUtils.equals("4", payTypeBean.getPayType())) {
                        String flowerName = "";
                        if(!TextUtils.isEmpty(selectedPayType.getName())) {
                            flowerName = selectedPayType.getName();
                        } else {
                            flowerName = "花卡";
                        }
                        String flowerMoney = "";
                        try {
                            flowerMoney = "\u00A5" + AmountFormatter.formatCents(payTypeBean.getUsableAmount()) + "元";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(TextUtils.isEmpty(flowerMoney)) {
                            payModeInfoText.setText(flowerName);
                        } else {
                            payModeInfoText.setText(flowerName+"("+flowerMoney+")");
                        }
                        if(!TextUtils.isEmpty(selectedPayType.getIconUrl())) {
                            ImageLoader.get().loadImage(AppContextHolder.getAppContext(), selectedPayType.getIconUrl(), agreementIcon);
                        } else {
                            ImageLoader.get().loadImage(AppContextHolder.getAppContext(), R.drawable.mangli_icon_pay_huaka_logo, agreementIcon);
                        }
                    } else if(android.text.TextUtils.equals("1", payTypeBean.getPayType())) { //余额
                        String balanceMoney = "";
                        try {
                            balanceMoney = "\u00A5" + AmountFormatter.formatCents(payTypeBean.getBalance()) + "元";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(TextUtils.isEmpty(balanceMoney)) {
                            payModeInfoText.setText("余额");
                        } else {
                            payModeInfoText.setText("余额("+balanceMoney+")");
                        }
                        ImageLoader.get().loadImage(AppContextHolder.getAppContext(), R.drawable.mangli_icon_pay_type_e, agreementIcon);
                    } else if(android.text.TextUtils.equals("2", payTypeBean.getPayType())) { //银行卡
                        String bankName = payTypeBean.getBankName();
                        String bankCardNo = payTypeBean.getBankCardNo();

                        if(!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                            if(bankCardNo.length() > 4) {
                                String endNumber = bankCardNo.substring(bankCardNo.length()-4);
                                String bankCardInfo = payTypeBean.getBankName() + "(尾号"+endNumber+")";
                                payModeInfoText.setText(bankCardInfo);
                            }
                        }
                        if(!TextUtils.isEmpty(selectedPayType.getBankIconUrl())) {
                            ImageLoader.get().loadImage(AppContextHolder.getAppContext(), selectedPayType.getBankIconUrl(), agreementIcon);
                        }
                    } else if(android.text.TextUtils.equals("3", payTypeBean.getPayType())) { //电子账户
                        // Type "3" shows the balance only when it is above zero and loads the
                        // e-account icon. Open-flag checks happen only on a tap in the popup and
                        // on the start button.
                        String bankName = payTypeBean.getEbankName();
                        String balance = "";
                        try {
                            balance += "余额\u00A5" + AmountFormatter.formatCents(payTypeBean.getBalance()) + "元";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(!TextUtils.isEmpty(balance) && payTypeBean.getBalance() > 0) {
                            payModeInfoText.setText(bankName + "("+balance+")");
                        } else {
                            payModeInfoText.setText(bankName);
                        }
                        if(!TextUtils.isEmpty(selectedPayType.getEbankIconUrl())) {
                            ImageLoader.get().loadImage(AppContextHolder.getAppContext(), selectedPayType.getEbankIconUrl(), agreementIcon);
                        }
                    }
                }
            }

            //初始化支付方式选择面板
            showPayTypePopup();
            //初始化优惠券选择面板
            showCouponPopup();

            //重置默认支付方式
            if(selectedPayType == null) {
                // This fallback runs only when no entry was flagged default and no earlier choice
                // survived; the popups have already been built at this point. For order type "1",
                // the first entry is taken, whatever its type, then marked default and labelled.
                if(android.text.TextUtils.equals("1", preOrder.getOrderType())) { //商品下单
                    //取返回的列表的第一个
                    if(payTypeList.size()>0) {
                        // The first element is taken directly, even if its type would not pass
                        // isSupportedPayType.
                        selectedPayType = payTypeList.get(0);
                        selectedPayType.setIsDefault(1);
                        if(android.text.TextUtils.equals("4", selectedPayType.getPayType())) {
                            String flowerName = "";
                            if(!TextUtils.isEmpty(selectedPayType.getName())) {
                                flowerName = selectedPayType.getName();
                            } else {
                                flowerName = "花卡";
                            }
                            String flowerMoney = "";
                            try {
                                flowerMoney = "\u00A5" + AmountFormatter.formatCents(selectedPayType.getUsableAmount()) + "元";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(TextUtils.isEmpty(flowerMoney)) {
                                payModeInfoText.setText(flowerName);
                            } else {
                                payModeInfoText.setText(flowerName+"("+flowerMoney+")");
                            }
                            if(!TextUtils.isEmpty(selectedPayType.getIconUrl())) {
                                ImageLoader.get().loadImage(AppContextHolder.getAppContext(), selectedPayType.getIconUrl(), agreementIcon);
                            } else {
                                ImageLoader.get().loadImage(AppContextHolder.getAppContext(), R.drawable.mangli_icon_pay_huaka_logo, agreementIcon);
                            }
                        } else if(android.text.TextUtils.equals("1", selectedPayType.getPayType())) { //余额
                            String balanceMoney = "";
                            try {
                                balanceMoney = "\u00A5" + AmountFormatter.formatCents(selectedPayType.getBalance()) + "元";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(TextUtils.isEmpty(balanceMoney)) {
                                payModeInfoText.setText("余额");
                            } else {
                                payModeInfoText.setText("余额("+balanceMoney+")");
                            }
                            ImageLoader.get().loadImage(AppContextHolder.getAppContext(), R.drawable.mangli_icon_pay_type_e, agreementIcon);
                        } else if(android.text.TextUtils.equals("2", selectedPayType.getPayType())) { //银行卡
                            String bankName = selectedPayType.getBankName();
                            String bankCardNo = selectedPayType.getBankCardNo();

                            if(!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                                if(bankCardNo.length() > 4) {
                                    String endNumber = bankCardNo.substring(bankCardNo.length()-4);
                                    String bankCardInfo = selectedPayType.getBankName() + "(尾号"+endNumber+")";
                                    payModeInfoText.setText(bankCardInfo);
                                }
                            }
                            if(!TextUtils.isEmpty(selectedPayType.getBankIconUrl())) {
                                ImageLoader.get().loadImage(AppContextHolder.getAppContext(), selectedPayType.getBankIconUrl(), agreementIcon);
                            }
                        } else if(android.text.TextUtils.equals("3", selectedPayType.getPayType())) { //电子账户
                            String bankName = selectedPayType.getEbankName();
                            String balance = "";
                            try {
                                balance += "余额\u00A5" + AmountFormatter.formatCents(selectedPayType.getBalance()) + "元";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(!TextUtils.isEmpty(balance) && selectedPayType.getBalance() > 0) {
                                payModeInfoText.setText(bankName + "("+balance+")");
                            } else {
                                payModeInfoText.setText(bankName);
                            }

                            if(!TextUtils.isEmpty(selectedPayType.getEbankIconUrl())) {
                                ImageLoader.get().loadImage(AppContextHolder.getAppContext(), selectedPayType.getEbankIconUrl(), agreementIcon);
                            }
                        }

                    }
                } else if(android.text.TextUtils.equals("2", preOrder.getOrderType())) {
                    //设置选中默认卡
                    for (PayPreOrderBean.PayTypeList payTypeBean:payTypeList) {
                        // Order type "2" walks the list, selecting and flagging each type "2"
                        // entry it meets. It stops at the first with a bank name and a card number
                        // longer than four characters, for example BankName(尾号5678). With no such
                        // entry, the last type "2" entry stays selected; with none at all, nothing
                        // is selected. Other order types leave the selection null.
                        if(android.text.TextUtils.equals("2", payTypeBean.getPayType())) {
                            selectedPayType = payTypeBean;
                            payTypeBean.setIsDefault(1);

                            String bankName = payTypeBean.getBankName();
                            String bankCardNo = payTypeBean.getBankCardNo();

                            if(!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                                if(bankCardNo.length() > 4) {
                                    String endNumber = bankCardNo.substring(bankCardNo.length()-4);
                                    String bankCardInfo = payTypeBean.getBankName() + "(尾号"+endNumber+")";
                                    payModeInfoText.setText(bankCardInfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else { //更新选中默认支付方式信息
                //根据获取选中的支付方式信息匹配对应的payTypeList
                for (PayPreOrderBean.PayTypeList payTypeBean:payTypeList) {
                    // Matches the current choice to an entry of the new list, so a choice kept
                    // from an earlier bind points at the fresh object. Type "3" matches by
                    // non-empty ebankChannelFlag, "2" by cardId and "1" by type alone. Type "4"
                    // and unmatched choices keep the old object. For example, a chosen card with
                    // cardId C is replaced by the new entry with cardId C and its updated balance
                    // and flags.
                    if(android.text.TextUtils.equals("3", selectedPayType.getPayType())) {
                        if(!TextUtils.isEmpty(selectedPayType.getEbankChannelFlag())) {
                            if(TextUtils.equals(selectedPayType.getEbankChannelFlag(), payTypeBean.getEbankChannelFlag())) {
                                selectedPayType = payTypeBean;
                                break;
                            }
                        }
                    } else if(TextUtils.equals("2", selectedPayType.getPayType())) {
                        if(TextUtils.equals(selectedPayType.getCardId(), payTypeBean.getCardId())) {
                            selectedPayType = payTypeBean;
                            break;
                        }
                    } else if(android.text.TextUtils.equals("1", selectedPayType.getPayType()) && TextUtils.equals(selectedPayType.getPayType(), payTypeBean.getPayType())) {
                        selectedPayType = payTypeBean;
                        break;
                    }
                }

                //商品下单
                if(android.text.TextUtils.equals("1", preOrder.getOrderType())) {
                    // Order type "1" marks the choice default and refreshes its label for types
                    // "1", "2" and "3". A type "4" choice gets no label update here, and no icon
                    // is reloaded in this step.
                    if(payTypeList.size()>0) {
                        selectedPayType.setIsDefault(1);
                        if (android.text.TextUtils.equals("1", selectedPayType.getPayType())) { //余额
                            String balanceMoney = "";
                            try {
                                balanceMoney = "\u00A5" + AmountFormatter.formatCents(selectedPayType.getBalance()) + "元";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(balanceMoney)) {
                                payModeInfoText.setText("余额");
                            } else {
                                payModeInfoText.setText("余额(" + balanceMoney + ")");
                            }
                        } else if (android.text.TextUtils.equals("2", selectedPayType.getPayType())) { //银行卡
                            String bankName = selectedPayType.getBankName();
                            String bankCardNo = selectedPayType.getBankCardNo();

                            if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                                if (bankCardNo.length() > 4) {
                                    String endNumber = bankCardNo.substring(bankCardNo.length() - 4);
                                    String bankCardInfo = selectedPayType.getBankName() + "(尾号" + endNumber + ")";
                                    payModeInfoText.setText(bankCardInfo);
                                }
                            }
                        } else if(android.text.TextUtils.equals("3", selectedPayType.getPayType())) { //电子账户
                            String bankName = selectedPayType.getEbankName();
                            String balance = "";
                            try {
                                balance += "余额\u00A5" + AmountFormatter.formatCents(selectedPayType.getBalance()) + "元";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(!TextUtils.isEmpty(balance) && selectedPayType.getBalance() > 0) {
                                payModeInfoText.setText(bankName + "("+balance+")");
                            } else {
                                payModeInfoText.setText(bankName);
                            }
                        }

                    }
                } else if(android.text.TextUtils.equals("2", preOrder.getOrderType())) {
                    //设置选中此卡
                    for (PayPreOrderBean.PayTypeList payTypeBean:payTypeList) {
                        // Order type "2" relabels only when the choice is, by identity, an element
                        // of the new list. A choice left unmatched above is not relabelled.
                        if(payTypeBean == selectedPayType) {
                            selectedPayType.setIsDefault(1);

                            String bankName = payTypeBean.getBankName();
                            String bankCardNo = payTypeBean.getBankCardNo();

                            if(!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo)) {
                                if(bankCardNo.length() > 4) {
                                    String endNumber = bankCardNo.substring(bankCardNo.length()-4);
                                    String bankCardInfo = payTypeBean.getBankName() + "(尾号"+endNumber+")";
                                    payModeInfoText.setText(bankCardInfo);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }


        // Final step, run for every bind with a choice, including a bind with an empty list. It
        // sets the button state, shows the help icon and rebuilds the tips popup for type "4", and
        // draws the corner badge by the same rules as the popup callback.
        if(selectedPayType != null) {
            if(1 == selectedPayType.getIsAvailable()) {
                startButton.setEnabled(true);
                startButton.setClickable(true);
            } else if(selectedPayType.getIsAvailable() == 0) {
                startButton.setEnabled(false);
                startButton.setClickable(false);
            }

            if(android.text.TextUtils.equals("4", selectedPayType.getPayType())) {
                payModeHelpIcon.setVisibility(View.VISIBLE);
                if(selectedPayType.getTips() != null) {
                    showTipsPopup(selectedPayType.getTips());
                }
            } else {
                payModeHelpIcon.setVisibility(View.GONE);
            }

            //处理更多服务
            PayPreOrderBean.PayTypeList.Corner corner = selectedPayType.getCorner();
            if(corner == null) {
                serviceIconTextView.setVisibility(View.GONE);
                serviceIconView.setVisibility(View.GONE);
            } else {
                //字体和图片为空
                if(TextUtils.isEmpty(corner.getFont()) && TextUtils.isEmpty(corner.getIconUrl())) {
                    serviceIconTextView.setVisibility(View.GONE);
                    serviceIconView.setVisibility(View.GONE);
                } else { //字体或者图片不为空
                    //图片url为空
                    if(TextUtils.isEmpty(corner.getIconUrl())) {
                        // An unparsable colour is reported and leaves white, which hides the text
                        // badge below. A corner colour that parses to white has the same effect.
                        int color = Color.WHITE;
                        try {
                            color = Color.parseColor(corner.getColor());
                        } catch (Exception e) {
                            //异常上报
                            ErrorEventModel errorEventModel = new ErrorEventModel();
                            errorEventModel.setErrorCode("05.100304");
                            errorEventModel.setResponse(e.getMessage());
                            errorEventModel.setErrorMessage("IllegalArgumentException");
                            EventTracker.getInstance().reportError(errorEventModel);
                        }
                        try {
                            if(color != Color.WHITE) {
                                serviceIconTextView.setVisibility(View.VISIBLE);
                                serviceIconView.setVisibility(View.GONE);

                                serviceIconTextView.setTextColor(color);
                                serviceIconTextView.setText(corner.getFont());
                                int solidColor = AppContextHolder.getAppContext().getResources().getColor(R.color.mx_color_19FE5F00);
                                serviceIconTextView.setSolidColor(solidColor);

                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setStroke(0, AppContextHolder.getAppContext().getResources().getColor(R.color.mx_color_19FE5F00), 0.0f, 0.0f);
                                int radius = AutoScaler.getInstance().scale(15);
                                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                                gradientDrawable.setGradientRadius(radius);
                                serviceIconTextView.setGradientDrawable(gradientDrawable);
                            } else {
                                serviceIconTextView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            //异常上报
                            ErrorEventModel errorEventModel = new ErrorEventModel();
                            errorEventModel.setErrorCode("05.100304");
                            errorEventModel.setResponse(e.getMessage());
                            errorEventModel.setErrorMessage("Exception");
                            EventTracker.getInstance().reportError(errorEventModel);
                        }
                    } else { //图片url不为空
                        serviceIconView.setVisibility(View.VISIBLE);
                        serviceIconTextView.setVisibility(View.GONE);
                        ImageLoader.get().loadImage(AppContextHolder.getAppContext(), corner.getIconUrl(), serviceIconView, R.drawable.mangli_shape_default_null, R.drawable.mangli_shape_default_null);
                    }
                }
            }
        }
    }

    /**
     * 支付方式是否支持
     */
    public final boolean isSupportedPayType(String payType) {
        // Returns true only for the strings "1" to "4". Null, empty or any other value gives
        // false, so such entries never appear in either popup.
        if(android.text.TextUtils.equals("2", payType)) { //银行卡支付方式支持
            return true;
        } else if(android.text.TextUtils.equals("1", payType)) { //余额支持
            return true;
        } else if(android.text.TextUtils.equals("3", payType)) { //电子账户支持
            return true;
        } else if(android.text.TextUtils.equals("4", payType)) { //花卡支持
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both ids close every popup that exists, shown or not. PopupWindow.dismiss on a window
        // that is not showing has no effect.
        if(R.id.back == v.getId()){
            if(payTypePopup != null) {
                payTypePopup.dismiss();
            }

            if(couponPopup != null) {
                couponPopup.dismiss();
            }

            if(tipsPopup != null) {
                tipsPopup.dismiss();
            }
        } else if(R.id.window_content == v.getId()) {
            if(payTypePopup != null) {
                payTypePopup.dismiss();
            }

            if(couponPopup != null) {
                couponPopup.dismiss();
            }

            if(tipsPopup != null) {
                tipsPopup.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        // Hides the main content whenever the fragment pauses; onResume shows it again.
        super.onPause();
        rootContent.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        rootContent.setVisibility(View.VISIBLE);
        // Closes any showing popup, then asks the view model to refresh. When a prepay id argument
        // exists, it also clears the two list popups and re-queries the order, whose result
        // arrives through the pre-order observer into bindOrder, which rebuilds them. Because
        // selectedPayType survives, a choice made before leaving is matched into the new list
        // there.
        if(payTypePopup != null && payTypePopup.isShowing()) {
            payTypePopup.dismiss();
        }

        if(couponPopup != null && couponPopup.isShowing()) {
            couponPopup.dismiss();
        }

        if(tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }

        if(viewModel != null) {
            viewModel.refresh();
        }

        if(arguments != null) {
            String prepayId = arguments.getString("_mlapi_payreq_prepayid");
            // With no prepay id, the order is not re-queried and the list popups keep their
            // earlier instances.
            if(!TextUtils.isEmpty(prepayId)) {
                if(viewModel != null) {
                    //重置弹窗
                    payTypePopup = null;
                    couponPopup = null;
                    viewModel.queryPayOrder(prepayId, PayOrderFragment.this);
                }
            }
        }


        // The screen exposure uses the same appid switch as the popup windows, with getUserId() as
        // the second label.
        try {
            if(arguments != null) {
                String appId = arguments.getString("_mlapi_payreq_appid");
                if(TextUtils.equals("kltb", appId)) {
                    ExposureReporter.getInstance().reportExposure("mrech", getUserId());
                } else {
                    ExposureReporter.getInstance().reportExposure("mgpay", getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付订单
     */
    public void pay() {
        // Sends payment or opens the verification page. The params get payOrderNo (the order's own
        // number, or the prepay id argument when that is empty), payType, and cardId when
        // non-empty; they are used only on the submitPay path. A selection with verifyType 2 goes
        // to the input scheme instead, with params built like the pay-code observer's but without
        // innerSeqId and phone. Either way, a conf event is tracked.
        Map<String, String> params = new HashMap<>();
        // With no bound order, the map stays empty, and the submitPay path sends it that way.
        if(preOrder != null) {
            if(!TextUtils.isEmpty(preOrder.getPayOrderNo())) {
                params.put("payOrderNo", preOrder.getPayOrderNo());
            } else {
                params.put("payOrderNo", arguments.getString("_mlapi_payreq_prepayid"));
            }

            if(selectedPayType != null) {
                params.put("payType", selectedPayType.getPayType());
                if(!TextUtils.isEmpty(selectedPayType.getCardId())) {
                    params.put("cardId", selectedPayType.getCardId());
                }
            }
        }

        // The dialog opened here stays up on the submitPay path until the pay-code observer closes
        // it. On the verification path, it is closed again just before the jump.
        showDialog("钱包支付");
        // verifyType is compared as its decimal string, so int 2 becomes "2". With no selection,
        // the default "1" routes the request to submitPay.
        if(android.text.TextUtils.equals("2", selectedPayType != null ? (selectedPayType.getVerifyType()+"") : "1")) {
            Map<String, String> extraParams = new HashMap<>();
            //额外参数
            if(arguments != null) {
                Set<String> keys = arguments.keySet();
                if(keys != null) {
                    Iterator iter = keys.iterator();
                    if(iter != null) {
                        // Arguments are copied first, so the order values put afterwards overwrite
                        // any argument of the same name.
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            extraParams.put(key, arguments.getString(key));
                        }
                    }
                }
            }

            if(preOrder != null) {
                extraParams.put("sceneType", "0x9990");
                extraParams.put("payOrderNo", preOrder.getPayOrderNo());
                extraParams.put("amount", ""+preOrder.getAmount());
                extraParams.put("description", preOrder.getDescription());

                if(selectedPayType != null) {
                    extraParams.put("payType", selectedPayType.getPayType());
                    extraParams.put("verifyType", ""+selectedPayType.getVerifyType());
                    if(!TextUtils.isEmpty(selectedPayType.getCardId())) {
                        extraParams.put("cardId", selectedPayType.getCardId());
                    }
                    if(!TextUtils.isEmpty(selectedPayType.getEbankChannelFlag())) {
                        extraParams.put("ebankChannelFlag", selectedPayType.getEbankChannelFlag());
                    }
                }
            }
            dismissDialog();

            SchemeManager.getInstance().jumpToActivity(activity, SchemeManager.getInstance().generatingSchemeUrl("input", "", extraParams));
        } else if(viewModel != null) {
            // Without a view model nothing is submitted, but the conf event below is still
            // tracked.
            viewModel.submitPay(params);
        }
        EventTracker.getInstance().track(getUserId(), "conf");
    }

    @Override
    public String getUserId() {
        return "check";
    }
}
