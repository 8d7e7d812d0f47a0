/*
 * Topic page for the /forum/topic_list route. ARouter injection fills topicId and topicName from
 * the launching intent. topicId goes to a ForumImageFragment placed in the content container,
 * while topicName fills the title and is passed on to the publish screen. The fragment reports
 * loaded lists back through onPageLoaded, which updates the count label. After setup, a scroll
 * listener on the fragment's RecyclerView keeps scrolledDown in step with how far the list has
 * moved from its top.
 */
package com.cyvenor.main_forum.image;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.ActivityForumTopicListBinding;

import java.util.List;

import l.base.common.util.ClickUtils;
import l.base.common.util.DensityUtils;

/**
 * 话题列表页
 * <p>
 */

@Route(path = "/forum/topic_list")
public class ForumTopicActivity extends BaseActivity<ActivityForumTopicListBinding> implements ForumImageFragment.PageLoadListener {
    /**
     * Set by the injector from the topicId extra; it stays null when the intent carries neither
     * extras nor that key.
     */
    @Autowired(name = "topicId")
    public String topicId;

    @Autowired(name = "topicName")
    public String topicName;

    private ForumImageFragment imageFragment;
    private boolean scrolledDown;

    @Override
    public ActivityForumTopicListBinding createBinding() {
        return ActivityForumTopicListBinding.inflate(getLayoutInflater());
    }

    /**
     * Receives the lists reported by the fragment that was created with this activity as its
     * listener; a null list is shown as a count of 0, otherwise the list size is formatted into
     * the label.
     */
    @Override
    public void onPageLoaded(List<Object> datas, int dataState) {
        mBinding.forumTopicCount.setText(getString(R.string.forum_topic_count_format, datas == null ? 0 : datas.size()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before newInstance so that the fragment gets the intent's topicId
        // rather than null.
        ARouter.getInstance().inject(this);

        // A recreated activity replaces the fragment restored by the fragment manager, which has
        // lost its topicId and listener.
        imageFragment = ForumImageFragment.newInstance(topicId, this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fc_forum_list_content, imageFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onInitData() {
        mBinding.ivBack.setOnClickListener(this::onBackClicked);
        mBinding.forumTopicTitle.setText(getString(R.string.forum_topic_format, topicName));

        mBinding.tvForumTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the publish route with topicName under the topicTag key; isFastDoubleClick
                // drops rapid repeat taps.
                ARouter.getInstance().build("/forum/publish").withString("topicTag", topicName).navigation(ForumTopicActivity.this);            }
        });

        // Handed to postRunnable instead of being called inline, because the transaction from
        // onCreate is committed asynchronously and the fragment's RecyclerView may not exist yet
        // at this point.
        postRunnable(this::setupListeners);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void setupListeners() {
        addScrollListener();
    }

    private void addScrollListener() {
        imageFragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no children nothing is laid out, so scrolledDown keeps its previous value.
                if (recyclerView.getChildCount() == 0) {
                    return;
                }
                // This lookup returns null when position 0 has no laid-out holder. For example,
                // with the first item's top at 60dp the flag becomes false, and at 10dp or with a
                // null holder it becomes true.
                RecyclerView.ViewHolder firstView = recyclerView.findViewHolderForAdapterPosition(0);
                // the list counts as scrolled down once the first item is gone or within 40dp of the top
                if (firstView != null && firstView.itemView.getTop() > DensityUtils.dp2px(40.0F)) {
                    if (scrolledDown) {
                        scrolledDown = false;
                    }
                } else {
                    if (!scrolledDown) {
                        scrolledDown = true;
                    }
                }
            }
        });
    }
}
