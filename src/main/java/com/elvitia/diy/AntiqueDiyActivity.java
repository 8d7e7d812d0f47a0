/*
 * Routed screen that shows one tab per AI scene, each holding an AntiqueDiyFragment. Scene,
 * antique and prompt settings come from route injection, the launching URI's query, or Intent
 * extras. onCreate asks the view model for the scene list and observes it. A null or empty list
 * shows a retry view, otherwise setupTabs fills the parallel fragments and tabTitles lists and
 * opens the tab for the chosen scene. Permission and activity results are passed on to whichever
 * page is current.
 */
package com.elvitia.diy;

import android.content.Intent;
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
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.ui.feed.FeedImageBean;
import com.elvitia.diy.bean.DiyAiSceneBean;
import com.elvitia.diy.viewmodel.AntiqueDiyViewModel;
import com.elvitia.mylibrary.databinding.ActivityDiyAntiqueBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.clicks.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/collection/antique_diy")
public class AntiqueDiyActivity extends BaseActivity<ActivityDiyAntiqueBinding> {

    /**
     * Route parameter "id" is stored as entityId; it and the prompt fields reach only the tab
     * whose scene matches aiScene.
     */
    @Autowired(name = "id")
    public int entityId;
    @Autowired(name = "aiScene")
    public int aiScene;
    @Autowired(name = "prompt")
    public String prompt;
    @Autowired(name = "promptStyle")
    public String promptStyle;
    @Autowired(name = "businessId")
    public String businessId;
    /**
     * Extra keys read in onLoadData; the create-channel and business-id keys match the route
     * parameter names, so both paths read the same extra.
     */
    public static final String EXTRA_TYPE = "key_type";
    public static final String EXTRA_SINGLE_TYPE = "key_single_type";
    public static final String EXTRA_ANTIQUE_ID = "key_antique_id";
    public static final String EXTRA_MATERIAL_SOURCE = "key_material_source";
    public static final String EXTRA_ANTIQUE_INFO = "key_antique_info";
    public static final String EXTRA_CREATE_CHANNEL = "createChannel"; //创建来源
    public static final String EXTRA_BUSINESS_ID = "businessId";

    /**
     * TYPE_ONE is the scene used when neither the route, the URI nor EXTRA_TYPE supplies a
     * non-zero aiScene.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    @Autowired(name = "createChannel")
    public int createChannel;

    /**
     * Parallel lists indexed by pager position; the adapter swaps in the fragment instances it
     * actually shows.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public AntiqueDiyViewModel viewModel;
    /**
     * A value above 0 limits the tabs to the one scene with that aiScene, if the list has it.
     */
    public int singleType;
    public String antiqueId;
    public int materialSource;
    public FeedImageBean antiqueInfo;

    @Override
    public boolean isRouteInjectEnabled() {
        // Opts this screen into route parameter injection, which fills the @Autowired fields.
        return true;
    }

    @Override
    public ActivityDiyAntiqueBinding createViewBinding() {
        return ActivityDiyAntiqueBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // A non-AntiqueDiyFragment page, or an empty list before the scenes load, throws here
            // and is swallowed by the catch.
            AntiqueDiyFragment fragment = (AntiqueDiyFragment) fragments.get(viewBinding.viewpager.getCurrentItem());
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            AntiqueDiyFragment fragment = (AntiqueDiyFragment) fragments.get(viewBinding.viewpager.getCurrentItem());
            fragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityViewModel(AntiqueDiyViewModel.class);
        // The request is sent before the observer is attached, so the first result arrives through
        // the observer.
        viewModel.fetchAiScenes(taskStarter);
        viewModel.observeKey(this, "AntiqueDiyViewModel", false, new LiveDataObserver<List<DiyAiSceneBean>>() {
            @Override
            public void onChanged(@Nullable List<DiyAiSceneBean> diyAiSceneBeans) {
                // Null and empty lists both show the empty view, whose retry button re-requests
                // the scenes and ignores fast double taps.
                if (diyAiSceneBeans == null || diyAiSceneBeans.isEmpty()) {
                    viewBinding.vEmpty.setVisibility(View.VISIBLE);
                    viewBinding.vEmpty.setRetryBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DoubleClickUtil.isFastDoubleClick()) return;
                            viewModel.fetchAiScenes(taskStarter);
                        }
                    });
                    return;
                }
                viewBinding.vEmpty.setVisibility(View.GONE);
                // Example: singleType 3 with scenes 1, 3 and 4 gives a single tab for scene 3;
                // with no scene 3 all three tabs are built.
                if (singleType > 0) {
                    for (DiyAiSceneBean diyJumpBean : diyAiSceneBeans) {
                        if (singleType == diyJumpBean.getAiScene()) {
                            List<DiyAiSceneBean> list = new ArrayList<>(1);
                            list.add(diyJumpBean);
                            setupTabs(list);
                            return;
                        }
                    }
                }
                setupTabs(diyAiSceneBeans);
            }
        });
    }

    public final void setupTabs(List<DiyAiSceneBean> jumpBeans) {
        if (jumpBeans == null || jumpBeans.isEmpty()) {
            return;
        }
        // Position of the tab to open first; it stays 0 when no scene matches aiScene, and the
        // last match wins if several do.
        int index = 0;
        for (int i = 0; i < jumpBeans.size(); i++) {
            tabTitles.add(jumpBeans.get(i).getName());
            if (jumpBeans.get(i).getAiScene() == aiScene) {
                // Only the matching scene gets entityId, prompt and promptStyle, with the flag
                // true.
                fragments.add(AntiqueDiyFragment.newInstance(jumpBeans.get(i).getAiScene(),
                                antiqueId, materialSource, antiqueInfo, entityId, prompt, createChannel, businessId, true, jumpBeans.get(i).isSupportCustomStyle(),
                                promptStyle)
                );
                index = i;
            } else {
                // Other scenes get no prompt data, and the flag is false only for position 0.
                fragments.add(AntiqueDiyFragment.newInstanceNoStyle(jumpBeans.get(i).getAiScene(),
                        antiqueId, materialSource, antiqueInfo, createChannel, businessId, i != 0, jumpBeans.get(i).isSupportCustomStyle())
                );
            }
        }

        // Keeps up to two pages on each side of the current one alive.
        viewBinding.viewpager.setOffscreenPageLimit(2);//保留2个实例
        AntiqueDiyPagerAdapter adapter = new AntiqueDiyPagerAdapter(getSupportFragmentManager());
        viewBinding.viewpager.setAdapter(adapter);
        //只有一个场景时不显示指示器
        if (jumpBeans.size() == 1) {
            viewBinding.tabLayout.setIndicatorWidth(0.0F);
        }
        viewBinding.tabLayout.setViewPager(viewBinding.viewpager);
        // Runs after the tab layout is bound, so the tab strip shows the preselected page.
        viewBinding.viewpager.setCurrentItem(index);
    }

    @Override
    public void onLoadData() {
        // A launching URI such as "?aiScene=3" gives 3; a missing or non-numeric value throws,
        // which is caught, leaving aiScene at 0.
        if (aiScene == 0 && getIntent() != null && getIntent().getData() != null) {
            try {
                aiScene = Integer.parseInt(getIntent().getData().getQueryParameter("aiScene"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (aiScene == 0) {
            // This extra defaults to TYPE_ONE.
            aiScene = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ONE);
        }
        if (getIntent() != null) {
            antiqueId = getIntent().getStringExtra(EXTRA_ANTIQUE_ID);
            // materialSource defaults to 2, and singleType to 0, which leaves the scene list
            // unfiltered.
            materialSource = getIntent().getIntExtra(EXTRA_MATERIAL_SOURCE, 2);
            singleType = getIntent().getIntExtra(EXTRA_SINGLE_TYPE, 0);
            // antiqueInfo is null when the extra is absent.
            antiqueInfo = (FeedImageBean) getIntent().getSerializableExtra(EXTRA_ANTIQUE_INFO);
        }
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                finish();
            }
        });
        //路由未注入时从Intent读取
        if (createChannel == 0) {
            // A zero createChannel counts as not injected.
            createChannel = getIntent().getIntExtra(EXTRA_CREATE_CHANNEL, 0);
        }
        businessId = getIntent().getStringExtra(EXTRA_BUSINESS_ID);

    }

    /**
     * Serves pages from the activity's lists; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach the resumed state.
     */
    public class AntiqueDiyPagerAdapter extends FragmentStatePagerAdapter {
        public AntiqueDiyPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base adapter may hand back a fragment the FragmentManager restored rather than
            // the listed one; writing it back keeps result forwarding aimed at the live page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public int getCount() {
            // Page count follows the fragments list, so tabTitles must hold the same number of
            // entries.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }


}
