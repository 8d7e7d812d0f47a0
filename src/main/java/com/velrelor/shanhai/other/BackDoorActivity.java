/*
 * Hidden settings screen with two switches whose states persist in PrefsStore under the two key
 * constants. bindSwitches runs from onLoadData. It attaches each listener before restoring the
 * saved value, so restoring can fire the listener and re-apply the setting. The capture switch
 * also rebuilds both HTTP clients through setHttpCapture. The other switch only stores its flag
 * for code that reads that key.
 */
package com.velrelor.shanhai.other;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrelor.shanhai.databinding.ActivityBackDoorBinding;
import com.velrelor.task.http.HttpClient;
import com.cyvenor.task.http.HttpClientManager;
import com.elvitia.basecore.activity.BaseActivity;

import app.util.PrefsStore;

@Route(path = "/other/back_door")
public class BackDoorActivity extends BaseActivity<ActivityBackDoorBinding> {

    public static final String netCaptureKey = "PREF_KEY_ALLOW_NET_CAPTURE";
    public static final String antiqueStoryKey = "PREF_KEY_ALLOW_ANTIQUE_STORY";

    public final void bindSwitches() {
        // A key with no stored value reads as false, so both switches start off until a value is
        // saved.
        boolean netCaptureValue = PrefsStore.getBooleanOrFalse(netCaptureKey);
        // 初始化按钮状态
        // 打开关闭Https抓包
        viewBinding.switchHttpCapture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefsStore.putBoolean(netCaptureKey, true);
                    setHttpCapture(true);
                } else {
                    PrefsStore.putBoolean(netCaptureKey, false);
                    setHttpCapture(false);
                }
            }
        });
        // Set after the listener is attached, so if the switch starts unchecked, a saved true
        // value runs the listener, which stores true again and calls setHttpCapture(true).
        viewBinding.switchHttpCapture.setChecked(netCaptureValue);

        // 允许古董级别的故事获取打开
        boolean antiqueStoryValue = PrefsStore.getBooleanOrFalse(antiqueStoryKey);
        viewBinding.switchAntiqueStory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefsStore.putBoolean(antiqueStoryKey, true);
                } else {
                    PrefsStore.putBoolean(antiqueStoryKey, false);
                }
            }
        });
        viewBinding.switchAntiqueStory.setChecked(antiqueStoryValue);
    }

    /**
     * Reads each client's current config, changes one flag and re-initialises that client with the
     * changed config, so the two clients are always switched together.
     */
    public final void setHttpCapture(boolean isOpen) {
        HttpClient.ClientConfig httpConfig = HttpClient.getConfig();
        httpConfig.setIgnoreExpiration(isOpen);
        HttpClient.initClient(httpConfig);

        HttpClientManager.ClientConfig httpClientConfig = HttpClientManager.getConfig();
        httpClientConfig.setTrustAllSsl(isOpen);
        HttpClientManager.initClient(httpClientConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding.titleLayout.tvTitle.setText("后花园");
    }

    @Override
    public ActivityBackDoorBinding createViewBinding() {
        return ActivityBackDoorBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onLoadData() {
        bindSwitches();
    }
}
