/*
 * Shows two message-setting switches, msgType 1 bound to switchMsgInteract and msgType 2 to
 * switchMsgNotify. onCreate gets the view model and registers the observers through loadConfig,
 * and onLoadData sets the title and back button and asks for all configs. The config result sets
 * each switch from the server status, and each user toggle sends that msgType with 1 for on or 0
 * for off.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityMessageSettingBinding;
import com.elvitia.mylibrary.model.MessageActivityViewmodel;
import com.elvitia.mylibrary.model.MessageAllConfig;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.List;

/**
 * 消息设置
 */
@Route(path = "/me/message_setting")
public class MessageSettingActivity extends BaseActivity<ActivityMessageSettingBinding> {
    public MessageActivityViewmodel viewModel;

    /**
     * Both listeners read the switch state from the binding, which equals the checked argument,
     * and send it as 1 or 0 for their own msgType.
     */
    public final CompoundButton.OnCheckedChangeListener interactListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            viewModel.updateMsgStatus(taskStarter, 1, viewBinding.switchMsgInteract.isChecked() ? 1 : 0);
        }
    };
    public final CompoundButton.OnCheckedChangeListener notifyListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            viewModel.updateMsgStatus(taskStarter, 2, viewBinding.switchMsgNotify.isChecked() ? 1 : 0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityViewModel(MessageActivityViewmodel.class);
        loadConfig();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleLayout.tvTitle.setText(R.string.title_msg_setting);
        viewBinding.titleLayout.ivBack.setOnClickListener(view -> MessageSettingActivity.this.onBackClick(view));
        viewModel.loadAllConfigs(taskStarter);
    }

    public final void loadConfig() {
        viewModel.observeKey(this, "key_get_config", false,
                new LiveDataObserver<List<MessageAllConfig>>() {
                    @Override
                    public void onChanged(@Nullable List<MessageAllConfig> messageConfig) {
                        // A null result leaves both switches as they are.
                        if (messageConfig == null) {
                            return;
                        }
                        for (MessageAllConfig config : messageConfig) {
                            if (1 == config.msgType) {
                                // Only status 1 counts as on; entries whose msgType is neither 1
                                // nor 2 are skipped.
                                boolean isOpen = config.status == 1;
                                // The listener is detached around setChecked so that showing the
                                // server value does not send an update request back; it is
                                // attached again right after.
                                viewBinding.switchMsgInteract.setOnCheckedChangeListener(null);
                                viewBinding.switchMsgInteract.setChecked(isOpen);
                                viewBinding.switchMsgInteract.setOnCheckedChangeListener(interactListener);
                            } else if (2 == config.msgType) {
                                boolean isOpen = config.status == 1;
                                viewBinding.switchMsgNotify.setOnCheckedChangeListener(null);
                                viewBinding.switchMsgNotify.setChecked(isOpen);
                                viewBinding.switchMsgNotify.setOnCheckedChangeListener(notifyListener);
                            }
                        }
                    }
                });
        viewModel.observeKey(this, "key_set_interact", false,
                new LiveDataObserver<Object>() {
                    @Override
                    public void onChanged(@Nullable Object messageConfig) {
                    }
                });
    }

    /**
     * Finishes the activity; wired to the title bar back icon in onLoadData.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public ActivityMessageSettingBinding createViewBinding() {
        return ActivityMessageSettingBinding.inflate(getLayoutInflater());
    }
}
