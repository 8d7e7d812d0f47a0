/*
 * Shows a screen whose rv is paused and resumed along with the fragment's own pause and resume,
 * and obtains a HomeDiyFragmentViewmodel when created.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.mylibrary.databinding.FragmentHomeDiyBinding;
import com.cyvenor.mylibrary.viewmodel.HomeDiyFragmentViewmodel;

public class HomeDiyFragment extends BaseFragment<FragmentHomeDiyBinding> {
    private HomeDiyFragmentViewmodel viewModel;

    @Override
    public void initViews() {

    }

    @Override
    public FragmentHomeDiyBinding createBinding() {
        return FragmentHomeDiyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getFragmentViewModel(HomeDiyFragmentViewmodel.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // binding can be null when no view is bound, so both lifecycle hooks skip the rv call in
        // that case.
        if (binding == null) {
            return;
        }
        binding.rv.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        binding.rv.resume();
    }
}
