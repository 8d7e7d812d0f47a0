/*
 * Shows an open/closed visibility choice in a bottom sheet and hands every decision to a
 * PowerEditCallback supplied by the host. The checkmarks follow the callback's isClosed. Tapping
 * an option acts only when it differs from the current state; it then calls onComplete so the host
 * can close the sheet. All buttons ignore fast repeated taps.
 */
package com.elvitia.diy.detail;

import android.view.View;

import app.clicks.DoubleClickUtil;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mylibrary.databinding.FragmentDiyPowerEditBinding;

public class DiyPowerEditFragment extends BaseFragment<FragmentDiyPowerEditBinding> {

    public PowerEditCallback config;

    public DiyPowerEditFragment(PowerEditCallback config) {
        this.config = config;
    }

    @Override
    public void initView() {
        // With no callback, no listeners are set and the view does nothing.
        if (config == null) {
            return;
        }
        updateOptionCheck();
        binding.tvOptionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Choosing open when already open does nothing and leaves the sheet showing.
                if (!config.isClosed()) {
                    return;
                }
                config.onOptionChanged(true);
                updateOptionCheck();
                config.onComplete();
            }
        });

        binding.tvOptionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (config.isClosed()) {
                    return;
                }
                config.onOptionChanged(false);
                updateOptionCheck();
                config.onComplete();
            }
        });

        binding.tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                config.onComplete();
            }
        });
    }

    /**
     * Exactly one of the two checkmarks is visible, chosen by the callback's current answer.
     */
    public final void updateOptionCheck() {
        binding.viewOptionCloseCheck.setVisibility(config.isClosed() ? View.VISIBLE : View.GONE);
        binding.viewOptionOpenCheck.setVisibility(config.isClosed() ? View.GONE : View.VISIBLE);
    }


    @Override
    public FragmentDiyPowerEditBinding createBinding() {
        return FragmentDiyPowerEditBinding.inflate(getLayoutInflater());
    }

    /**
     * isClosed gives the current state, onOptionChanged receives the chosen state (true for open)
     * and onComplete ends the interaction.
     */
    public interface PowerEditCallback {

        boolean isClosed();

        void onOptionChanged(boolean opened);

        void onComplete();
    }
}
