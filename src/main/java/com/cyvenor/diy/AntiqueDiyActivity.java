/*
 * Shows one tab per AI scene returned by AntiqueDiyViewModel, each page an AntiqueDiyFragment,
 * inside a view pager with a tab strip. onInitData reads the antique id, material source,
 * single-scene filter, antique info and the scene to open from the intent. The scene list observer
 * then builds the titles and fragments lists in parallel through bindScenes, and DiyPagerAdapter
 * serves pages from them. Activity results and permission results are forwarded to whichever
 * fragment is on screen, so fragments must hold the instance the pager actually attached.
 */
package com.cyvenor.diy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.ui.feed.FeedImageBean;
import com.cyvenor.diy.bean.DiyAiSceneBean;
import com.cyvenor.diy.viewmodel.AntiqueDiyViewModel;
import com.cyvenor.mylibrary.databinding.ActivityDiyAntiqueBinding;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.util.ClickUtils;
import lib.core.observer.livedata.LiveDataObserver;

@Route(path = "/collection/antique_diy")
public class AntiqueDiyActivity extends BaseActivity<ActivityDiyAntiqueBinding> {
    /**
     * id, aiScene and prompt are filled from intent extras of the same names; aiScene stays 0 when
     * absent, which onInitData treats as not given.
     */
    @Autowired(name = "id")
    public int id;
    @Autowired(name = "aiScene")
    public int aiScene;
    @Autowired(name = "prompt")
    public String prompt;
    public static final String EXTRA_ANTIQUE_ID = "key_antique_id";
    public static final String EXTRA_MATERIAL_SOURCE = "key_material_source";
    public static final String EXTRA_ANTIQUE_INFO = "key_antique_info";

    public static final int TYPE_ONE = 0x01;
    public static final int TYPE_TWO = 0x02;
    public static final int TYPE_THREE = 0x03;
    public static final int TYPE_FOUR = 0x04;
    public static final String EXTRA_TYPE = "key_type";
    public static final String EXTRA_SINGLE_TYPE = "key_single_type";

    private String antiqueId;
    private int materialSource;
    /**
     * Scene value to show alone; 0, the default, shows all scenes.
     */
    private int singleType;

    /**
     * Parallel to titles: index i holds the page for the scene named at titles index i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private AntiqueDiyViewModel viewModel;

    private FeedImageBean antiqueInfo;


    @Override
    public ActivityDiyAntiqueBinding createBinding() {
        return ActivityDiyAntiqueBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needsRouteInject() {
        return true;
    }

    /**
     * Appends a title and a fragment for each scene; only the scene equal to aiScene gets the
     * styled instance carrying id and prompt, and its index becomes the opening page. Example:
     * scenes 1, 2, 3 with aiScene 2 open on index 1; with no match the pager opens on index 0.
     */
    private void bindScenes(List<DiyAiSceneBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int selectIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
            if (list.get(i).getAiScene() == aiScene) {
                selectIndex = i;
                fragments.add(AntiqueDiyFragment.newInstanceWithStyle(list.get(i).getAiScene(), antiqueId,
                        materialSource, antiqueInfo, id, prompt));
                continue;
            }
            fragments.add(AntiqueDiyFragment.newInstance(list.get(i).getAiScene(), antiqueId,
                    materialSource, antiqueInfo));
        }
        binding.viewpager.setOffscreenPageLimit(2);
        DiyPagerAdapter diyPagerAdapter = new DiyPagerAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(diyPagerAdapter);
        // A single tab hides the indicator by giving it zero width.
        if (list.size() == 1){
            binding.tabLayout.setIndicatorWidth(0f);
        }
        binding.tabLayout.setViewPager(binding.viewpager);
        binding.viewpager.setCurrentItem(selectIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // The current pager index picks the fragment; before any scenes are bound the list is
            // empty and the lookup throws, which the catch absorbs.
            super.onActivityResult(requestCode, resultCode, data);
            ((AntiqueDiyFragment) fragments.get(binding.viewpager.getCurrentItem()))
                    .onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(AntiqueDiyViewModel.class);
        viewModel.loadScenes(presenter);
        viewModel.observe(this, "AntiqueDiyViewModel", false, new LiveDataObserver<List<DiyAiSceneBean>>() {
            @Override
            public void onChanged(@Nullable List<DiyAiSceneBean> value) {
                // A null or empty list shows the empty view with a retry that reloads scenes,
                // ignoring rapid repeated taps.
                if (value == null || value.isEmpty()) {
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setRetryBtn(v -> {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        viewModel.loadScenes(presenter);
                    });
                    return;
                } else {
                    binding.vEmpty.setVisibility(View.GONE);
                }
                // With a singleType set, only the first scene whose value matches is bound; if
                // none matches, every scene is bound.
                if (singleType > 0) {
                    for (DiyAiSceneBean wrap : value) {
                        if (singleType == wrap.getAiScene()) {
                            ArrayList<DiyAiSceneBean> filterList = new ArrayList<DiyAiSceneBean>(1);
                            filterList.add(wrap);
                            bindScenes(filterList);
                            return;
                        }
                    }
                }
                bindScenes(value);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Same forwarding as onActivityResult, to the fragment on screen.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ((AntiqueDiyFragment) fragments.get(binding.viewpager.getCurrentItem()))
                    .onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitData() {
        // aiScene is resolved in order: injected extra, then the data URI's aiScene query
        // parameter, then the key_type extra defaulting to TYPE_ONE. Example: a link with
        // aiScene=3 and no extra opens scene 3; a non-numeric value leaves 0 and falls through to
        // key_type.
        if (aiScene == 0) {
            if (getIntent() != null && getIntent().getData() != null) {
                try {
                    Uri uri = getIntent().getData();
                    String val = uri.getQueryParameter("aiScene");
                    aiScene = Integer.parseInt(val);
                } catch (Exception e) {//uri 没有 aiScene 参数时，会出现抛出异常的问题
                    e.printStackTrace();
                }
            }
        }
        if (aiScene == 0) {
            aiScene = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ONE);
        }
        if (getIntent() != null) {
            antiqueId = getIntent().getStringExtra(EXTRA_ANTIQUE_ID);
            materialSource = getIntent().getIntExtra(EXTRA_MATERIAL_SOURCE, 2);
            singleType = getIntent().getIntExtra(EXTRA_SINGLE_TYPE, 0);
            antiqueInfo = (FeedImageBean) getIntent().getSerializableExtra(EXTRA_ANTIQUE_INFO);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    public class DiyPagerAdapter extends FragmentStatePagerAdapter {

        public DiyPagerAdapter(FragmentManager fm) {
            // Only the visible page is moved to the resumed state; neighbours kept by the
            // offscreen limit stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The manager may return an existing or restored fragment rather than the one built in
            // bindScenes, so the list is updated to it and later forwarding reaches the attached
            // instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        /**
         * Left empty so the base removal never runs: pages scrolled away stay in the fragment
         * manager instead of being removed.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
