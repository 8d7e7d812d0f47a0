/*
 * Fills a vertical layout with one inflated row per related recommendation, showing its title,
 * subtitle, cover and divider. Each row opens its jump URL through DeepLinkRouter and ARouter and
 * reports a click. An empty or null list hides the whole view.
 */
package com.elvitia.main_forum.story;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.RelaAntiqueRecommend;
import com.elvitia.mainforum.databinding.ItemAntiqueStoryDetailBinding;
import com.elvitia.mainforum.databinding.ViewRelaAntiqueBinding;

import app.util.CollectionUtils;

import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;
import app.clicks.TextLineCounter;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class StoryRelaAntiqueView extends LinearLayout {
    public StoryRelaAntiqueView(Context context) {
        this(context,null);
    }

    public StoryRelaAntiqueView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StoryRelaAntiqueView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflated without a parent and then added as the first child, ahead of any recommendation
        // rows.
        ViewRelaAntiqueBinding viewRelaAntiqueBinding = ViewRelaAntiqueBinding.inflate(LayoutInflater.from(context));
        addView(viewRelaAntiqueBinding.getRoot());
    }

    /**
     * Each call appends one row per entry after the view's existing children.
     */
    public void setData(List<RelaAntiqueRecommend> relaAntiqueRecommends) {
        if (CollectionUtils.isEmpty(relaAntiqueRecommends )){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i <relaAntiqueRecommends.size() ; i++) {

            RelaAntiqueRecommend relaAntiqueRecommendResp = relaAntiqueRecommends.get(i);
            ItemAntiqueStoryDetailBinding itemCellLongThreadBinding = ItemAntiqueStoryDetailBinding.inflate(LayoutInflater.from(getContext()));
            // Measures the title at size 16 against the screen width minus 90 dp; a title needing
            // 2 or more lines limits the subtitle to 1 line, otherwise the subtitle may take 2.
            int countTextLines = TextLineCounter.countTextLines(getContext(), relaAntiqueRecommendResp.getTitle(), 16, ScreenUtil.getScreenWidth2(getContext()) - DensityUtils.dp2px(78 + 12));
            if (countTextLines > 1) itemCellLongThreadBinding.tvSubtitle.setMaxLines(1);
            else itemCellLongThreadBinding.tvSubtitle.setMaxLines(2);
            // A subtitle that is null or empty is hidden.
            itemCellLongThreadBinding.tvSubtitle.setVisibility(TextUtils.isEmpty(relaAntiqueRecommendResp.getSubTitle()) ? GONE : VISIBLE);
            itemCellLongThreadBinding.tvTitle.setText(relaAntiqueRecommendResp.getTitle());
            itemCellLongThreadBinding.tvSubtitle.setText(relaAntiqueRecommendResp.getSubTitle());
            // With no cover object, no image load is started for that row.
            if (relaAntiqueRecommendResp.getCover()!=null){
                ImageLoader2.loadUrlDefault(getContext(), relaAntiqueRecommendResp.getCover().getUrl(), itemCellLongThreadBinding.iv);
            }
            // Only the final row hides its divider line.
            if (i ==relaAntiqueRecommends.size()-1){
                itemCellLongThreadBinding.vLine.setVisibility(View.GONE);
            }
            itemCellLongThreadBinding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防快速点击
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    try {
                        // The raw jump URL is turned into a route path by DeepLinkRouter before
                        // navigation.
                        ARouter.getInstance()
                                .build(DeepLinkRouter.resolve(relaAntiqueRecommendResp.getJumpUrl()))
                                .navigation(v.getContext());
                        // The click report carries the feed id and the unresolved jump URL.
                        StoryShowData showData = new StoryShowData();
                        showData.setArtifact_story_id(relaAntiqueRecommendResp.getFeedId());

                        showData.setElement_content("相关文物故事推荐点击");
                        showData.setElement_id("related_artifact_story");
                        showData.setUrl(relaAntiqueRecommendResp.getJumpUrl());
                        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(showData)));
                    }catch (Exception ignore){}

                }
            });


            addView(itemCellLongThreadBinding.getRoot());
        }

    }

}
