/*
 * Shows the NFC loading view, whose cancel button calls onCancel on the LoadListener given to the
 * constructor; with the no-argument constructor the listener is null and cancel does nothing.
 */
package com.velrelor.shanhai.nfc;

import android.view.View;

import com.velrelor.shanhai.databinding.FragmentNfcLoadBinding;
import com.elvitia.basecore.fragment.BaseFragment;

public class NfcLoadFragment extends BaseFragment<FragmentNfcLoadBinding> {

    public NfcLoadFragment() {
    }

    public NfcLoadFragment(LoadListener listener) {
        this.listener = listener;
    }

    public LoadListener listener;

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void initView() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public FragmentNfcLoadBinding createBinding() {
        return FragmentNfcLoadBinding.inflate(getLayoutInflater());
    }

    public interface LoadListener {
        void onStart();

        void onSuccess();

        void onCancel();
    }
}
