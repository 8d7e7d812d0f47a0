/*
 * Renders a settings list whose rows are chosen by view type: spacers and lines, plain
 * title/description rows, switch rows, a row that opens a routed page, and a button row whose
 * logout view is registered for child clicks. Data rows are bound in convert from the item's own
 * fields. Switch toggles flow out through a single OnSwitchChangedListener that receives the row's
 * current layout position and new state. The adapter keeps no state other than that listener.
 */
package com.elvitia.mylibrary.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mainme.R;

import app.clicks.DoubleClickUtil;
import app.list.FooterItem;
import app.list.TitleStatusItem;

import java.util.List;
import app.list.type.TypedItem;

/**
 * The TYPE_ constants are both the view types the adapter dispatches on and the values items
 * return from getItemType; SettingItem always returns TYPE_NORMAL.
 */
public class MeSettingAdapter extends BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {
    //item type
    public static final int TYPE_SPACE = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_BUTTON = 3;
    public static final int TYPE_SWITCH = 4;
    public static final int TYPE_BACKDOOR = 5;
    public static final int TYPE_LARGE_SPACE = 6;

    /*开关数据变化监听*/
    public OnSwitchChangedListener switchListener;

    /**
     * Callback for switch rows; position is the layout position at the moment of the toggle, so it
     * indexes the list as currently shown.
     */
    public interface OnSwitchChangedListener {
        void onSwitchChanged(int position, boolean isChecked);
    }

    public MeSettingAdapter(List<TypedItem> data) {
        super(data);
        addItemType(TYPE_SPACE, R.layout.item_setting_divider_space);
        addItemType(TYPE_LARGE_SPACE, R.layout.item_setting_divider_large_space);
        addItemType(TYPE_LINE, R.layout.item_setting_divider_line);
        addItemType(TYPE_NORMAL, R.layout.item_setting_data_normal);
        addItemType(TYPE_BUTTON, R.layout.item_setting_data_button);
        addItemType(TYPE_SWITCH, R.layout.item_setting_data_switch);
        addItemType(TYPE_BACKDOOR, R.layout.item_setting_data_backdoor);
        // Clicks on the logout view go to the adapter's child-click listener rather than being
        // handled in convert.
        addChildClickViewIds(R.id.tv_setting_logout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TypedItem multiItemEntity) {
        // TYPE_SPACE, TYPE_LARGE_SPACE, TYPE_LINE and TYPE_BUTTON rows reach the default branch
        // and get no per-item binding.
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                if (multiItemEntity instanceof SettingItem) {
                    SettingItem settingItem = (SettingItem) multiItemEntity;
                    baseViewHolder.setText(R.id.tv_setting_title, settingItem.getTitle());
                    baseViewHolder.setText(R.id.tv_setting_desc, settingItem.getDesc());
                    // An empty or null description is hidden but still keeps its space, since
                    // setVisible toggles visibility rather than removing the view.
                    baseViewHolder.setVisible(R.id.tv_setting_desc, !TextUtils.isEmpty(settingItem.getDesc()));
                    // The red dot appears only for KIND_EIGHT rows that have a non-empty
                    // description; every other row hides it, which also resets recycled holders
                    // that showed it before.
                    if (settingItem.getSettingType() == SettingItem.SettingKind.KIND_EIGHT) {
                        if (!TextUtils.isEmpty(settingItem.getDesc())) {
                            baseViewHolder.setGone(R.id.red_dot_msg, false);
                        } else {
                            baseViewHolder.setGone(R.id.red_dot_msg, true);
                        }
                    } else {
                        baseViewHolder.setGone(R.id.red_dot_msg, true);
                    }
                    // STYLE_NORMAL and any unknown cardType both fall to the default branch and
                    // get the four-corner rounded background.
                    switch (settingItem.cardType) {
                        case SettingItem.CardStyle.STYLE_TOP:
                            baseViewHolder.setBackgroundResource(R.id.cl_setting_root, R.drawable.bg_ffffff_6_top);
                            break;
                        case SettingItem.CardStyle.STYLE_BOTTOM:
                            baseViewHolder.setBackgroundResource(R.id.cl_setting_root, R.drawable.bg_ffffff_6_bottom);
                            break;
                        case SettingItem.CardStyle.STYLE_PLAIN:
                            baseViewHolder.setBackgroundResource(R.id.cl_setting_root, R.color.color_FFFFFF);
                            break;
                        default:
                            baseViewHolder.setBackgroundResource(R.id.cl_setting_root, R.drawable.bg_ffffff_6);
                            break;
                    }
                }
                break;
            case TYPE_SWITCH:
                if (multiItemEntity instanceof TitleStatusItem) {
                    baseViewHolder.setText(R.id.tv_setting_title, ((TitleStatusItem) multiItemEntity).title);
                    final SwitchCompat switchCompat = baseViewHolder.getViewOrNull(R.id.switch_common_setting);
                    if (switchCompat != null) {
                        // The old listener is removed before setChecked so that restoring the
                        // bound state on a recycled holder does not report a change that the user
                        // never made.
                        switchCompat.setOnCheckedChangeListener(null);
                        // Only originStatus 1 counts as on; any other value shows the switch off.
                        switchCompat.setChecked(((TitleStatusItem) multiItemEntity).originStatus == 1);
                        // 添加选中状态变化的监听器
                        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> notifySwitchChanged(baseViewHolder, buttonView, isChecked));
                    }
                }
                break;
            case TYPE_BACKDOOR:
                if (multiItemEntity instanceof FooterItem) {
                    View cl_setting_backdoor = baseViewHolder.getViewOrNull(R.id.cl_setting_backdoor);
                    if (cl_setting_backdoor != null) {
                        cl_setting_backdoor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rapid repeat taps are dropped before navigating, so a double tap
                                // opens the route once.
                                if (DoubleClickUtil.isFastDoubleClick()) return;
                                ARouter.getInstance().build("/other/back_door").navigation();
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no listener set, toggles only change the switch's visual state and are not reported.
     */
    private void notifySwitchChanged(BaseViewHolder baseViewHolder, CompoundButton buttonView, boolean isChecked) {
        if (switchListener != null) {
            switchListener.onSwitchChanged(baseViewHolder.getLayoutPosition(), isChecked);
        }
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener callback) {
        this.switchListener = callback;
    }
}
