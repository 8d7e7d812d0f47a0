package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.belnono.common.config.ConfigFragment;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.my.api.bean.UserBaseInfo;
import com.belnono.money.pay.PayApi;
import com.belnono.money.pay.api.bean.PayCodeBean;
import com.belnono.money.pay.api.bean.PayPreOrderBean;
import com.belnono.money.pay.api.bean.UserAccountInfo;
import com.belnono.money.pay.api.bean.WithdrawFeeBean;
import com.belnono.money.pay.api.bean.WithdrawMsgBean;

import java.util.Map;

import app.account2.UcApi;
import app.common.ToastUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The data of the pay screens: the order to pay, the user, the SMS code sent for a payment, the
 * withdrawal fee and message, and the wallet account. Each request posts its answer to its live
 * data; an error or a failed request posts null, which the screens read as "nothing to show".
 */
public class PayViewModel extends ViewModel {

    private final MutableLiveData<UserBaseInfo> userInfo = new MutableLiveData<>();
    private final MutableLiveData<PayPreOrderBean> payPreOrder = new MutableLiveData<>();
    private final MutableLiveData<PayCodeBean> payCode = new MutableLiveData<>();
    private final MutableLiveData<WithdrawFeeBean> withdrawFee = new MutableLiveData<>();
    private final MutableLiveData<WithdrawMsgBean> withdrawMsg = new MutableLiveData<>();
    private final MutableLiveData<UserAccountInfo> accountInfo = new MutableLiveData<>();

    public LiveData<UserBaseInfo> getUserInfo() {
        return userInfo;
    }

    public LiveData<PayPreOrderBean> getPayPreOrder() {
        return payPreOrder;
    }

    public LiveData<PayPreOrderBean> getPreOrderLiveData() {
        return payPreOrder;
    }

    public LiveData<PayCodeBean> getPayCode() {
        return payCode;
    }

    public LiveData<PayCodeBean> payCodeData() {
        return payCode;
    }

    public LiveData<WithdrawFeeBean> getWithdrawFeeData() {
        return withdrawFee;
    }

    public LiveData<WithdrawMsgBean> getWithdrawMsgData() {
        return withdrawMsg;
    }

    public LiveData<WithdrawMsgBean> withdrawMsgData() {
        return withdrawMsg;
    }

    public LiveData<UserAccountInfo> accountInfoData() {
        return accountInfo;
    }

    /** Reloads the user's base info (password set, phone) that the pay checks read. */
    public void refresh() {
        UcApi.getInstance().getUserInfo("base").enqueue(new Answer<>(userInfo, null));
    }

    /** Loads the order of a prepay id: its amount, description and pay types. */
    public void queryPayOrder(String prepayId, ConfigFragment fragment) {
        PayApi.getInstance().getTradePayPreInfo(prepayId).enqueue(new Answer<>(payPreOrder, fragment));
    }

    public void requestPreOrder(String prepayId, ConfigFragment fragment) {
        queryPayOrder(prepayId, fragment);
    }

    /** Asks the server to send the SMS code that confirms paying the order in params. */
    public void submitPay(Map<String, String> params) {
        PayApi.getInstance().tradePaySmsSend(body(params), params.get("payOrderNo")).enqueue(new Answer<>(payCode, null));
    }

    public void payWithCode(Map<String, String> params) {
        submitPay(params);
    }

    /** Loads the wallet account, whose phone the code page shows when none was handed in. */
    public void requestCode() {
        PayApi.getInstance().getAccountUserInfo().enqueue(new Answer<>(accountInfo, null));
    }

    public void requestWithdrawFee(String amount, String accountType) {
        PayApi.getInstance().withdrawFeeGet(accountType, amount).enqueue(new Answer<>(withdrawFee, null));
    }

    /** Asks the server to send the SMS code that confirms a withdrawal. */
    public void requestWithdrawMsg(Map<String, String> params) {
        PayApi.getInstance().withdrawMsg(body(params), params.get("payOrderNo")).enqueue(new Answer<>(withdrawMsg, null));
    }

    public void withdraw(Map<String, String> params) {
        requestWithdrawMsg(params);
    }

    static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
    }

    /** Posts the data of an answer, or null; a screen that asked shows the server's message. */
    static class Answer<T> extends ConfigCallBack<T> {
        private final MutableLiveData<T> target;
        private final ConfigFragment fragment;

        Answer(MutableLiveData<T> target, ConfigFragment fragment) {
            this.target = target;
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(T data) {
            target.postValue(data);
        }

        @Override
        public void onError(String msg, String errorCode) {
            if (fragment != null) {
                ToastUtils.show(msg);
            }
            target.postValue(null);
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (fragment != null) {
                ToastUtils.show(errorMessage);
            }
            target.postValue(null);
        }
    }
}
