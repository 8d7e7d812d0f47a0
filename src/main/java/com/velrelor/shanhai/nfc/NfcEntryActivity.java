/*
 * Waits for a phone-case NFC tag, then either pushes an image to its screen (useType TYPE_LOAD) or
 * reads the device version, handing the tag I/O to NfcScreenManager. Foreground dispatch, prepared
 * in onStart and enabled in onResume, delivers tag intents to onNewIntent. The isHandling and
 * isClosing flags reject new tags while an operation runs or a delayed close is pending. A
 * 20-second MSG_TIMEOUT message, restarted on each tag and each progress update, closes the page
 * if nothing completes. Each result posts a 2-second delayed action that resets the flags and
 * finishes the page, opening the list or setting RESULT_OK on success.
 */
package com.velrelor.shanhai.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Message;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.ActivityNfcEntryBinding;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.PhoneCasePrintBean;

import app.common.ToastUtils;
import app.util.Logger;

import java.text.DecimalFormat;

@Route(path = "/nfc/entry")
public class NfcEntryActivity extends BaseActivity<ActivityNfcEntryBinding> {

    /**
     * 投屏
     */
    public static final int TYPE_LOAD = 1;
    /**
     * 跳转 NFC 列表页的请求码
     */
    public static final int REQUEST_CODE_LIST = 145;

    /**
     * 为 {@link #TYPE_LOAD} 时投屏，否则读取设备
     */
    @Autowired(name = "useType")
    public int useType;

    @Autowired(name = "printBean")
    public PhoneCasePrintBean printBean;
    @Autowired(name = "image")
    public PhoneCasePrintBean.Images image;

    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public IntentFilter[] techFilters;
    public String[][] techLists;

    public boolean isHandling = false;
    public boolean isClosing = false;
    public static final long DELAY_MS = 2000;
    public static final int MSG_TIMEOUT = 4;
    public DecimalFormat decimalFormat;

    @Override
    public ActivityNfcEntryBinding createViewBinding() {
        return ActivityNfcEntryBinding.inflate(getLayoutInflater());
    }

    /**
     * Returning true lets the base activity run the ARouter injection that fills useType,
     * printBean and image.
     */
    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        initNfc();
    }

    @Override
    public void onLoadData() {

        if (useType == TYPE_LOAD) {
            viewBinding.tvDesc.setText("请长按手机壳侧边的按钮直到开始投屏");
        } else {
            viewBinding.tvDesc.setText("请长按手机壳侧边的按钮直到连接成功");
        }

        viewBinding.tvCancel.setOnClickListener(v -> onCancelClick(v));
        // The timer starts at load, so the page closes after 20 s even if no tag is ever tapped.
        startTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground dispatch only works while the activity is in front, so it is enabled on every
        // resume; initNfc has already run in onStart and set the intent and filters.
        enableNfcDispatch();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags that arrive during an operation or its 2-second close delay are dropped, so a
        // second tap cannot start a parallel read or write.
        if (isFinishing() || isHandling || isClosing) {
            return;
        }

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }

        // 启动超时计时器（20秒）
        startTimeout();

        if (useType == TYPE_LOAD) {
            handlePrintScreen(intent);
        } else {
            handleLoadDevice(intent);
        }
    }

    /**
     * 处理设备加载逻辑
     */
    public final void handleLoadDevice(final Intent intent) {
        // Set before the asynchronous read so onNewIntent rejects further tags; it is cleared only
        // inside the delayed close actions.
        isHandling = true;
        viewBinding.tvDesc.setText("请长按手机壳侧边的按钮直到连接成功");
        viewBinding.ivLoadImage.setImageResource(R.drawable.ic_nfc_load_device);

        NfcScreenManager.obtain().readVersion(this, intent, new NfcScreenManager.OperateCallback() {
            @Override
            public void onFailed(int code, String errorMessage) {
                // The timeout is cancelled so it cannot fire during the 2-second delay and close
                // the page a second time.
                cancelTimeout();
                viewBinding.tvDesc.setText("设备读取失败");
                ToastUtils.show("设备读取失败");
                isClosing = true;
                postDelayedOnHandler(() -> {
                    // A failed read goes to the tip dialog page instead of a plain finish.
                    jumpToTipDialog();
                    isHandling = false;
                    isClosing = false;
                }, DELAY_MS);
            }

            @Override
            public void onSuccess() {
                cancelTimeout();
                viewBinding.tvDesc.setText("设备读取成功");
                ToastUtils.show("设备读取成功");
                viewBinding.ivLoadImage.setImageResource(R.drawable.ic_nfc_load_success);
                isClosing = true;
                postDelayedOnHandler(() -> {
                    NfcEntryActivity.this.finish();
                    // printBean is forwarded to the list route under REQUEST_CODE_LIST.
                    ARouter.getInstance()
                            .build("/nfc/list")
                            .withSerializable("printBean", printBean)
                            .navigation(NfcEntryActivity.this, REQUEST_CODE_LIST);
                    isHandling = false;
                    isClosing = false;
                }, DELAY_MS);
            }

            @Override
            public void onOperate(int code, String msg) {

            }
        });
    }

    /**
     * 处理屏幕打印逻辑
     */
    public final void handlePrintScreen(final Intent intent) {
        isHandling = true;
        viewBinding.tvDesc.setText("请长按手机壳侧边的按钮直到开始投屏");
        viewBinding.ivLoadImage.setImageResource(R.drawable.ic_nfc_load_device);

        NfcScreenManager.obtain().refreshScreen(this, intent, new NfcScreenManager.OperateCallback() {
            @Override
            public void onOperate(int code, String value) {
                // 每收到进度消息，重置超时计时器
                startTimeout();
                // Only code 4301 is treated as progress. For example, value "37.6" formats with
                // pattern "0" to "38%". An unparseable value leaves progress at 0 and shows "0%",
                // and 100 or more shows the refreshing text instead.
                if (code == 4301) {
                    double progress = 0;
                    try {
                        progress = Double.parseDouble(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The formatter is created on first use and reused for later progress
                    // messages.
                    if (decimalFormat == null) decimalFormat = new DecimalFormat("0");
                    String percentStr = "图片发送进度：" + decimalFormat.format(progress) + "%";
                    if (progress >= 100) {
                        percentStr = "屏幕刷新中...";
                    }
                    viewBinding.tvDesc.setText(percentStr);
                    Logger.log("NfcInfo", "handlePrintScreen：" + percentStr);
                }

            }

            @Override
            public void onFailed(int code, String errorMessage) {
                cancelTimeout();
                // 处理失败状态
                viewBinding.tvDesc.setText("投屏失败");
                ToastUtils.show("制作失败，请重试");
                isClosing = true;
                postDelayedOnHandler(() -> {
                    NfcEntryActivity.this.finish();
                    isHandling = false;
                    isClosing = false;
                }, DELAY_MS);
            }

            @Override
            public void onSuccess() {
                cancelTimeout();
                // 处理成功状态
                viewBinding.tvDesc.setText("投屏成功");
                ToastUtils.show("制作成功");
                viewBinding.ivLoadImage.setImageResource(R.drawable.ic_nfc_load_success);
                isClosing = true;
                postDelayedOnHandler(() -> {
                    // Only a successful print returns RESULT_OK; the failure path finishes without
                    // setting a result.
                    NfcEntryActivity.this.setResult(RESULT_OK);
                    NfcEntryActivity.this.finish();
                    isHandling = false;
                    isClosing = false;
                }, DELAY_MS);
            }
        });
    }

    public final void initNfc() {
        try {
            // getDefaultAdapter returns null on devices without NFC, in which case
            // enableNfcDispatch does nothing.
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            tech.addDataType("*/*");
            techFilters = new IntentFilter[]{tech};

            // SINGLE_TOP makes tag intents reach this running instance through onNewIntent rather
            // than starting a new one.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The mutable flag lets the NFC service add the tag extras to the pending intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            }

            // Each inner array is one alternative, and a tag matches if it supports every tech in
            // any one array, so NdefFormatable or NfcA is enough.
            techLists = new String[][]{{NdefFormatable.class.getName()}, {NfcA.class.getName()}};
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启用NFC事件分发
     * 在Activity处于前台时启用NFC事件分发
     */
    public final void enableNfcDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, techFilters, techLists);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_TIMEOUT) {
            // When the timeout fires, useType 0 shows the tip dialog page and every other type
            // just finishes.
            if (isTypeNone()) {
                jumpToTipDialog();
            } else {
                finish();
            }
        }
    }

    public final void startTimeout() {
        // Any pending timeout is removed first, so at most one is queued and each call restarts
        // the full 20000 ms.
        cancelTimeout();
        sendEmptyHandlerMessageDelayed(MSG_TIMEOUT, 20000);
    }

    public final void cancelTimeout() {
        removeHandlerMessages(MSG_TIMEOUT);
    }

    /**
     * 取消按钮点击事件
     */
    private void onCancelClick(View view) {
        cancelTimeout();
        // The cancel button follows the same branching as the timeout, after stopping the timer.
        if (isTypeNone()) {
            jumpToTipDialog();
        } else {
            finish();
        }
    }

    /**
     * useType 是否为 0
     */
    public final boolean isTypeNone() {
        // 0 is also the value when no useType extra was passed.
        return useType == 0;
    }

    /**
     * 提示弹框
     */
    public final void jumpToTipDialog() {
        NfcDialogTipActivity.start(this);
        // Disabling the transition animation makes the transparent tip page replace this one
        // without a visible switch.
        overridePendingTransition(0, 0);
        finish();
    }
}
