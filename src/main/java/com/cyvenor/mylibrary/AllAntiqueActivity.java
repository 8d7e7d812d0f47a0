/*
 * Hosts the antique list screen at the route "/collection/all_antique". On a fresh start it places
 * an AllAntiqueFragment in simple mode, with its tag rows hidden, into fl_container.
 */
package com.cyvenor.mylibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mylibrary.databinding.ActivityAntiqueListBinding;

@Route(path = "/collection/all_antique")
public class AllAntiqueActivity extends BaseActivity<ActivityAntiqueListBinding> {

    @Override
    public ActivityAntiqueListBinding createBinding() {
        return ActivityAntiqueListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring from saved state, because the fragment manager then restores the
        // fragment that was already added, and adding another would stack a second list in the
        // container.
        if (savedInstanceState == null) {
            // 创建新的 Fragment 和事务
            AllAntiqueFragment fragment = AllAntiqueFragment.newInstance(AllAntiqueFragment.MODE_SIMPLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 将 Fragment 添加到 fl_container 中
            transaction.add(R.id.fl_container, fragment);
            // 提交事务
            transaction.commit();
        }
    }
}
