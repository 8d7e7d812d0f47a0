/*
 * Hosts the forum video playlist screen reached through the route path on the class. Route extras
 * fill the public @Autowired fields, and onLoadData derives a source code and a posts value from
 * them before adding a FeedPlayerFragment to the container. onResume and onPause report a page
 * view and a stay time. enterTime is reset on every resume, so each stay report covers only the
 * latest visible stretch.
 */
package com.elvitia.main_forum.video.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityForumPlayBinding;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

/**
 * 视频播放
 */
@Route(path = "/forum/forum_video")
public class ForumPlayerActivity extends BaseActivity<ActivityForumPlayBinding> {

    /**
     * 用户id
     */
    @Autowired
    public long targetUid;

    /**
     * feedId
     */
    @Autowired(name = "feedId")
    public long feedId;

    /**
     * 目标feedId
     */
    @Autowired(name = "targetFeedId")
    public long targetFeedId;

    /**
     * 活动id
     */
    @Autowired
    public long activityId;

    @Autowired
    public long termId;

    /**
     * 评论区参数
     */
    @Autowired(name = "comment")
    public String comment;

    /**
     * 合辑id
     */
    @Autowired(name = "collectionId")
    public String collectionId;

    /**
     * postId
     */
    @Autowired(name = "postId")
    public String postId;

    /**
     * start pos
     */
    @Autowired(name = "startPos")
    public int startPos;

    /**
     * 播放列表id
     */
    @Autowired
    public String playlistId;

    /**
     * 作品id
     */
    @Autowired
    public String workId;

    /**
     * 进入时间
     */
    public long enterTime;

    /**
     * Feed id sent with both reports. It is left unset when the source is a work id, and
     * String.valueOf then reports the text "null".
     */
    public String posts;


    @Override
    public ActivityForumPlayBinding createViewBinding() {
        return ActivityForumPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    /**
     * 视频详情页页面离开时上报
     */
    public void reportPageLeave() {
        // Stay time is the gap since the last onResume. For example, enterTime 10000 ms and
        // leaving at 25500 ms report sptime 15500.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_vPlayList").add("posts", String.valueOf(posts)).add("sptime", String.valueOf(System.currentTimeMillis() - enterTime)));
    }

    /**
     * 视频详情页页面曝光上报
     */
    public void reportPageEnter() {
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_vPlayList").add("posts", String.valueOf(posts)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        setStatusBarMode(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面离开埋点
        reportPageLeave();
    }

    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        reportPageEnter();
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        // 计算来源类型和posts
        int source = 1;
        // The branches are tested in this order, so a positive targetFeedId wins over collectionId
        // and workId. For example, targetFeedId 0, an empty collectionId and workId "w1" give
        // source 6 with posts unchanged.
        if (targetFeedId > 0) {
            source = 4;
            // 设置posts
            posts = String.valueOf(targetFeedId);
        } else if (!TextUtils.isEmpty(collectionId)) {
            source = 5;
            // 设置posts
            posts = String.valueOf(feedId);
        } else if (!TextUtils.isEmpty(workId)) {
            source = 6;
        } else {
            // When none of the earlier conditions holds, a positive targetUid gives 3 and anything
            // else gives 1; both post feedId.
            source = targetUid > 0 ? 3 : 1;
            // 设置posts参数
            posts = String.valueOf(feedId);
        }
        // A recreated activity keeps its restored player fragment (with its arguments and open sheet).
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            // posts is computed before this check, so page reports still carry it after
            // recreation.
            return;
        }
        // Numeric ids are passed as strings, so a targetUid, activityId or termId that was never
        // supplied arrives as "0".
        getSupportFragmentManager().beginTransaction().add(R.id.container,
                FeedPlayerFragment.newInstance(source, playlistId, workId, String.valueOf(targetUid), posts, comment, String.valueOf(activityId), String.valueOf(termId), collectionId, postId, startPos)).commit();
    }
}
