/*
 * Shows a privacy sheet with an open option, a closed option and cancel, all driven by a
 * PowerEditListener from the host. The listener supplies the current state through isClosed,
 * receives the chosen state through onPrivacyChanged, and is told to close through onDone. Tapping
 * the option that is already selected does nothing. The other option notifies the listener,
 * redraws the check marks, then closes.
 */
package com.cyvenor.diy.detail;

import android.view.View;

import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.mylibrary.databinding.FragmentDiyPowerEditBinding;

import lib.core.base.util.ClickUtils;

/**
 * Has no no-argument constructor, so the host has to supply the listener when it creates the
 * fragment.
 */
public class DiyPowerEditFragment extends BaseFragment<FragmentDiyPowerEditBinding> {

    public interface PowerEditListener {
        void onDone();

        boolean isClosed();

        void onPrivacyChanged(boolean isPrivate);
    }

    private PowerEditListener listener;

    public DiyPowerEditFragment(PowerEditListener listener) {
        this.listener = listener;
    }


    @Override
    public void initViews() {
        // With no listener, no click handlers are attached and the check marks keep their layout
        // defaults.
        if (listener == null) {
            return;
        }
        updateCheckState();
        binding.tvOptionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The open option acts only while the state is closed.
                if (!listener.isClosed()) {
                    return;
                }

                listener.onPrivacyChanged(true);
                // Redraws from listener.isClosed() before onDone, so the marks show whatever state
                // the listener reports at that moment.
                updateCheckState();
                listener.onDone();
            }
        });
        binding.tvOptionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The close option acts only while the state is open.
                if (listener.isClosed()) {
                    return;
                }

                listener.onPrivacyChanged(false);
                updateCheckState();
                listener.onDone();
            }
        });
        binding.tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                listener.onDone();
            }
        });
    }

    private void updateCheckState() {
        // Exactly one of the two check marks is visible at a time, chosen by the listener's
        // current state.
        binding.viewOptionCloseCheck.setVisibility(listener.isClosed() ? View.VISIBLE : View.GONE);
        binding.viewOptionOpenCheck.setVisibility(listener.isClosed() ? View.GONE : View.VISIBLE);
    }

    @Override
    public FragmentDiyPowerEditBinding createBinding() {
        return FragmentDiyPowerEditBinding.inflate(getLayoutInflater());
    }
}
