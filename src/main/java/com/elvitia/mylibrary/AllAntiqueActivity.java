/*
 * Hosts the full-screen antique list by placing one standalone-mode AllAntiqueFragment into the
 * fl_container of its inflated layout. The fragment loads its own data, so onLoadData has nothing
 * to do.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mylibrary.databinding.ActivityAntiqueListBinding;

/**
 * 文物库
 */
@Route(path = "/collection/all_antique")
@Deprecated
public class AllAntiqueActivity extends BaseActivity<ActivityAntiqueListBinding> {
    @Override
    public void onLoadData() {

    }

    @Override
    public ActivityAntiqueListBinding createViewBinding() {
        return ActivityAntiqueListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a first create, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // MODE_SINGLE makes the fragment hide its tag rows and show only the feed.
            AllAntiqueFragment fragment = AllAntiqueFragment.newInstanceByMode(AllAntiqueFragment.MODE_SINGLE);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_container, fragment);
            transaction.commit();
        }
    }
}
