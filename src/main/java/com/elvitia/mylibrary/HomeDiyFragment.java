/*
 * Hosts a list whose decorative animation runs only while the fragment is resumed: it starts in
 * onResume and stops in onPause. The fragment-scoped view model is obtained in onCreate.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elvitia.mylibrary.databinding.FragmentHomeDiyBinding;
import com.elvitia.mylibrary.viewmodel.HomeDiyFragmentViewmodel;

public class HomeDiyFragment extends com.elvitia.basecore.fragment.BaseFragment<FragmentHomeDiyBinding> {

    public HomeDiyFragmentViewmodel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(HomeDiyFragmentViewmodel.class);
    }

    @Override
    public void initView() {

    }

    @Override
    public FragmentHomeDiyBinding createBinding() {
        return FragmentHomeDiyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume can run when no binding exists, so both animation calls check it before
        // touching the list.
        if (binding == null) return;
        binding.rv.stopDiyAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) return;
        binding.rv.startDiyAnim();
    }
}
