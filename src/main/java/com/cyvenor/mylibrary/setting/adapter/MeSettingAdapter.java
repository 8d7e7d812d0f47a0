/*
 * Renders the settings list from a mixed item list in which each item declares one of five view
 * types, each mapped to its own layout. convert fills only normal rows (title plus optional
 * description) and switch rows (title plus checked state), so divider and button rows keep their
 * inflated layouts. Switch toggles are passed, with the row's layout position, to the
 * SwitchChangeListener set through setSwitchListener.
 */
package com.cyvenor.mylibrary.setting.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.mainme.R;

import java.util.List;

import lib.common.module.me.entity.SettingNormalItem;
import lib.common.module.me.entity.SettingSwitchItem;

public class MeSettingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * divider space
     */
    public static final int TYPE_DIVIDER_SPACE = 0;

    /**
     * divider line
     */
    public static final int TYPE_DIVIDER_LINE = 1;

    /**
     * normal data
     */
    public static final int TYPE_DATA_NORMAL = 2;

    /**
     * button
     */
    public static final int TYPE_DATA_BUTTON = 3;

    /**
     * switch
     */
    public static final int TYPE_DATA_SWITCH = 4;

    /**
     * Optional callback; while it is null, toggles are ignored.
     */
    private SwitchChangeListener switchListener;

    public MeSettingAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_DIVIDER_SPACE, R.layout.item_setting_divider_space);
        addItemType(TYPE_DIVIDER_LINE, R.layout.item_setting_divider_line);
        addItemType(TYPE_DATA_NORMAL, R.layout.item_setting_data_normal);
        addItemType(TYPE_DATA_BUTTON, R.layout.item_setting_data_button);
        addItemType(TYPE_DATA_SWITCH, R.layout.item_setting_data_switch);
        j(R.id.tv_setting_logout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        int itemViewType = holder.getItemViewType();
        if (itemViewType == TYPE_DATA_NORMAL) {
            if (item instanceof SettingNormalItem) {
                SettingNormalItem normal = (SettingNormalItem) item;
                holder.setText(R.id.tv_setting_title, normal.getTitle());
                holder.setText(R.id.tv_setting_desc, normal.getDesc());
                // A null or empty description hides the description view, leaving only the title.
                holder.setVisible(R.id.tv_setting_desc, !TextUtils.isEmpty(normal.getDesc()));
            }
        } else if (itemViewType == TYPE_DATA_SWITCH) {
            if (item instanceof SettingSwitchItem) {
                SettingSwitchItem data = (SettingSwitchItem) item;
                holder.setText(R.id.tv_setting_title, data.title);
                SwitchCompat switchButton = (SwitchCompat) holder.getViewOrNull(R.id.switch_common_setting);
                if (null != switchButton) {
                    // A recycled holder still carries the previous row's listener. Clearing it
                    // before setChecked keeps binding from reporting a change, and it is
                    // reattached afterwards for user toggles.
                    switchButton.setOnCheckedChangeListener(null);
                    // A status of 1 shows the switch on, and any other value shows it off.
                    switchButton.setChecked(data.status == 1);
                    switchButton.setOnCheckedChangeListener((view, value) -> onSwitchToggled(holder, view, value));
                }
            }
        }
    }

    /**
     * Reads the holder's layout position at toggle time rather than bind time, so the reported
     * index follows later inserts or moves.
     */
    private void onSwitchToggled(BaseViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (null != switchListener) {
            switchListener.onSwitchChanged(holder.getLayoutPosition(), isChecked);
        }
    }

    public void setSwitchListener(SwitchChangeListener listener) {
        this.switchListener = listener;
    }


    /**
     * Receives each switch toggle as the row's layout position and the new checked state.
     */
    public interface SwitchChangeListener {
        void onSwitchChanged(int position, boolean isChecked);
    }
}
