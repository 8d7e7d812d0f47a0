/*
 * Shows a topic page for the channel given by channelId. onCreate asks the view model to load it
 * and observes key_home_data; each delivery fills the header from the item under key 8 and puts a
 * feed fragment built from the item under key 1001 into the container. channelId is the
 * router-injected field filled from the channelId extra. As the app bar collapses, onLoadData
 * fades in the bar title, rounds the back button and switches the status bar style at half the
 * scroll range.
 */
package com.elvitia.mylibrary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.InfHomeBean;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ActivityAntiqueTopicBinding;
import com.elvitia.mylibrary.viewmodel.AntiqueTopicActivityViewModel;

import java.util.List;

import analytics.EventTracker;
import app.common.ImageLoader2;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

@Route(path = "/collection/artifact_topic")
public class AntiqueTopicActivity extends BaseActivity<ActivityAntiqueTopicBinding> {
    /**
     * Stays 0 when the extra is missing, because the injector falls back to the field's current
     * value.
     */
    @Autowired(name = "channelId")
    public int channelId;

    private AntiqueTopicActivityViewModel viewModel;
    private long resumeTime;

    @Override
    public ActivityAntiqueTopicBinding createViewBinding() {
        return ActivityAntiqueTopicBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        viewModel = getActivityViewModel(AntiqueTopicActivityViewModel.class);
        // The load starts before the observer is registered, and results are read from the
        // key_home_data LiveData key.
        viewModel.loadTopic(getTaskStarter(), channelId);
        viewModel.observeKey(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
            @Override
            public void onChanged(@Nullable HomeDataBean homeDataBean) {
                bindTopicHeader(homeDataBean);
                addFeedFragment(homeDataBean);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_artifactTopic"));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventTracker.reportStay(new ReportParams().add("page", "shubo_artifactTopic")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTime)));
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Alpha and percent are the same collapse fraction |i| / totalScrollRange, e.g.
                // offset -150 in a 300 px range gives 0.5: a half-visible bar title, and
                // setLightStatusBar still gets true because 0.5 <= 0.5.
                viewBinding.tvBarTitle.setAlpha(Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange()));
                int totalRange = appBarLayout.getTotalScrollRange();
                float percent = Math.abs(i) * 1f / totalRange;
                viewBinding.ivBack.setRadius(percent);
                // true for the first half of the collapse, false once more than half of the range
                // is scrolled away.
                statusBarHelper.setLightStatusBar(AntiqueTopicActivity.this, percent <= 0.5f);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returns with no change when there is no data, when key 8 yields an empty list, or when its
     * first item is not an ItemTopicBean; only that first item is used.
     */
    private void bindTopicHeader(HomeDataBean data) {
        if (data.getDatas().size() == 0) {
            return;
        }
        List<? extends InfHomeBean> datas = data.getValueByKey(8);
        if (datas.isEmpty()) {
            return;
        }
        InfHomeBean infHomeBean = datas.get(0);
        if (!(infHomeBean instanceof ItemTopicBean)) {
            return;
        }
        ItemTopicBean topic = (ItemTopicBean) infHomeBean;
        viewBinding.tvTitle.setText(topic.getTitle());
        viewBinding.tvBarTitle.setText(topic.getTitle());
        viewBinding.tvIntro.setText(topic.getSubTitle());
        // The topic title fills both the large title and the collapsed bar title, so the bar shows
        // the same text as it fades in.
        ImageLoader2.loadUrlDefault(this, topic.getContentImage(), viewBinding.ivBg);
    }

    /**
     * Works like bindTopicHeader but reads key 1001 and needs a FeedTabDataBean; the feed fragment
     * gets that item's api url.
     */
    private void addFeedFragment(HomeDataBean data) {
        if (data.getDatas().size() == 0) {
            return;
        }
        List<? extends InfHomeBean> datas = data.getValueByKey(1001);
        if (datas.isEmpty()) {
            return;
        }
        InfHomeBean infHomeBean = datas.get(0);
        if (!(infHomeBean instanceof FeedTabDataBean)) {
            return;
        }
        FeedTabDataBean detail = (FeedTabDataBean) infHomeBean;

        // This uses replace, so every delivery that reaches here swaps the fragment held in
        // R.id.container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                HomeFeedFragment.newInstanceWithMargin(3, false, detail.getApiUrl(), false, null))
                .commit();
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }
}
