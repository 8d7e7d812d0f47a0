/*
 * Shows saved forum drafts in a list, lets the user toggle a manage mode to mark and delete
 * several drafts, and reopens a tapped draft in one of two publish screens. onCreate registers
 * keyed observers on two view models and starts a refresh. onLoadData binds click listeners,
 * load-more and the adapter to the views. Loaded lists arrive in onDraftsLoaded and finished
 * deletions in onDraftsRemoved, while forumViewModel pushes delete requests and newly saved
 * drafts. Manage mode lives only in tvDraftEdit's selected flag, which row taps and edit clicks
 * read.
 */
package com.elvitia.main_forum.image;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.image.adapter.ForumDraftsAdapter;
import com.elvitia.main_forum.image.model.DraftsItemBean;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.main_forum.image.viewmodel.DraftsActivityViewModel;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityForumDraftsBinding;

import analytics.EventTracker;
import analytics.HttpReporter;

import app.activity.CommonLogic;
import app.common.DensityUtils;
import app.widget2.ThemedLoadMoreView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Route(path = "/forum/publish_drafts")
public class ForumDraftsActivity extends BaseActivity<ActivityForumDraftsBinding> {
    public DraftsActivityViewModel draftsViewModel;
    public ForumDraftsAdapter draftsAdapter;
    public ForumApplicationViewmodel forumViewModel;
    /**
     * Wall-clock millis stored in onResume and subtracted in onPause to get the stay time.
     */
    public long resumeTime;

    /**
     * Does nothing. onDraftsLoaded calls loadMoreEnd after each list, which puts load-more in its
     * end state.
     */
    public static void onLoadMore() {
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Handles the key_get_drafts result. A null or empty list shows the empty view and reports the
     * view model's last HTTP trace and response as an error, and the adapter is left untouched.
     */
    private void onDraftsLoaded(List<ForumImgBean> data) {
        if (data == null || data.isEmpty()) {
            reportEmptyExposure();
            viewBinding.vEmpty.setVisibility(View.VISIBLE);
            return;
        }
        viewBinding.vEmpty.setVisibility(View.GONE);
        // Item width is the list's measured width minus 50dp. For example, 1080px at density 3
        // gives 1080 - 150 = 930px.
        draftsAdapter.setLayoutWidth(viewBinding.rvForumDraftsList.getMeasuredWidth() - DensityUtils.dp2px(50.0F));
        draftsAdapter.setList(data);
        draftsAdapter.getLoadMoreModule().loadMoreEnd();
        // Collects visible rows for exposure reporting 500ms later, after the new list has had
        // time to lay out.
        viewBinding.rvForumDraftsList.postDelayed(this::triggerExposure, 500);
    }


    /**
     * Toggles manage mode through tvDraftEdit's selected flag. This switches delete mode in the
     * adapter, swaps the label between cancel and manage, shows or hides the select-all bar and
     * refreshes the delete button's opacity.
     */
    private void onManageClick(View manageView) {
        boolean selected = !viewBinding.tvDraftEdit.isSelected();
        viewBinding.tvDraftEdit.setSelected(selected);
        draftsAdapter.setDeleteMode(selected);
        viewBinding.tvDraftEdit.setText(selected ? "取消" : "管理");
        viewBinding.layerDraftSelectAll.setVisibility(selected ? View.VISIBLE : View.GONE);
        updateCommitButton();
        // Reports drafts_manage when entering manage mode and drafts_cancel when leaving it.
        if (selected) {
            ReportShowData showData = new ReportShowData();
            showData.setElement_id("drafts_manage");
            showData.setElement_content("点击管理");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_drafts")
                    .add("contents", EventTracker.toJsonFiltered(showData)));
        } else {
            ReportShowData showData = new ReportShowData();
            showData.setElement_id("drafts_cancel");
            showData.setElement_content("点击取消");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_drafts")
                    .add("contents", EventTracker.toJsonFiltered(showData)));
        }

    }

    /**
     * The click comes from ivForumSelectAll, but the state is read from tvDraftSelectAll, and both
     * flags are set to match. Marking single rows later changes neither flag.
     */
    private void onSelectAllClick(View selectAllView) {
        boolean selected = !viewBinding.tvDraftSelectAll.isSelected();
        viewBinding.tvDraftSelectAll.setSelected(selected);
        draftsAdapter.setAllNeedDeleted(selected);
        viewBinding.ivForumSelectAll.setSelected(selected);
        updateCommitButton();
        ReportShowData showData = new ReportShowData();
        showData.setElement_id("drafts_select_all");
        showData.setElement_content("点击全选");
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_drafts")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * Asks the view model to delete the marked drafts, or returns without reporting when none are
     * marked. No rows are removed here; onDraftsRemoved removes them when draftsViewModel emits
     * key_delete_drafts.
     */
    private void onDeleteClick(View deleteView) {
        List<ForumImgBean> delSelect = draftsAdapter.getNeedDeletedItems();
        if (delSelect.isEmpty()) {
            return;
        }
        draftsViewModel.deleteDrafts(taskStarter, delSelect, true);
        ReportShowData showData = new ReportShowData();
        showData.setElement_id("drafts_delete");
        showData.setElement_content("点击删除");
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_drafts")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    /**
     * In manage mode a row tap toggles that row's delete mark and refreshes the button; outside
     * it, the tap does nothing but report. drafts_select is reported in both modes.
     */
    private void onItemSelect(BaseQuickAdapter adapter, View view, int positon) {
        ForumImgBean data = draftsAdapter.getItem(positon);
        if (data == null) {
            return;
        }
        if (viewBinding.tvDraftEdit.isSelected()) {
            draftsAdapter.toggleItemSelected(positon);
            updateCommitButton();
        }
        reportDraftEvent(positon, "drafts_select", "点击选择");
    }

    /**
     * Delete request pushed by forumViewModel, forwarded the same way as the delete button.
     */
    private void requestDelete(List<ForumImgBean> delSelect) {
        draftsViewModel.deleteDrafts(taskStarter, delSelect, true);
    }

    /**
     * Removes each deleted bean from the adapter. When the list ends up empty, the empty view is
     * shown, but the error report from onDraftsLoaded is not sent.
     */
    private void onDraftsRemoved(List<ForumImgBean> delSelect) {
        if (delSelect == null || delSelect.isEmpty()) {
            return;
        }
        for (ForumImgBean del : delSelect) {
            draftsAdapter.remove(del);
        }
        if (draftsAdapter.getData().isEmpty()) {
            viewBinding.vEmpty.setVisibility(View.VISIBLE);
        }
        updateCommitButton();
    }

    /**
     * Merges a draft saved elsewhere into this list, but only if the adapter already holds a bean
     * with the same id. Any same-id copy in the view model's local list is deleted, the adapter
     * bean is filled from the saved draft, and that bean is moved to the top.
     */
    private void handleSavedDraft(DraftsItemBean saveDrafts) {
        if (saveDrafts == null) {
            return;
        }
        ForumImgBean originInfo = ForumApplicationViewmodel.findById(saveDrafts.getId(), draftsAdapter.getData());
        if (originInfo == null) {
            return;
        }
        //删除草稿箱的数据
        ForumImgBean dioInfo = ForumApplicationViewmodel.findById(saveDrafts.getId(), draftsViewModel.getLocalList());
        if (dioInfo != null) {
            List<ForumImgBean> dels = new ArrayList<>();
            dels.add(dioInfo);
            draftsViewModel.deleteDrafts(taskStarter, dels, false);
        }
        //填充信息
        ForumApplicationViewmodel.fillFromDraft(originInfo, saveDrafts);
        // A bean already at the top is only rebound. Otherwise it is removed and reinserted at 0,
        // so a draft at position 3 moves to 0 and the rows that were at 0 to 2 shift down by one.
        if (draftsAdapter.getItemPosition(originInfo) == 0) {
            draftsAdapter.notifyItemChanged(0);
        } else {
            draftsAdapter.remove(originInfo);
            draftsAdapter.addData(0, originInfo);
        }
        viewBinding.rvForumDraftsList.scrollToPosition(0);
    }

    /**
     * Only the edit view reacts, and it is ignored in manage mode. isIxtaVia chooses the route:
     * /forum/publish_ai_explain or /forum/publish.
     */
    private void onEditClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        ForumImgBean data = draftsAdapter.getItem(pos);
        if (data == null) {
            return;
        }
        if (view.getId() == R.id.view_forum_edit) {
            if (viewBinding.tvDraftEdit.isSelected()) {//管理时候禁止点击编辑
                return;
            }
            CommonLogic.finishActivityByClassName(PublishActivity.class.getName());
            if (data.isIxtaVia()) { //判断是否AI讲友圈数据
                ARouter.getInstance()
                        .build("/forum/publish_ai_explain")
                        .withSerializable("draftBean", data)
                        .navigation(this);
            } else {
                ARouter.getInstance()
                        .build("/forum/publish")
                        .withSerializable("draftBean", data)
                        .navigation(this);
            }
            reportDraftEvent(pos, "drafts_edit", "点击编辑");
        }
    }

    /**
     * Reports a click on one row by setting the event id and content on the list's report data and
     * passing a one-position set to its selection callback. forumType 5 matches the value set in
     * onLoadData.
     */
    public final void reportDraftEvent(int pos, String eleid, String elename) {
        HashSet<Integer> posSet = new HashSet<>();
        posSet.add(pos);
        ForumShowData eleShowData = new ForumShowData();
        eleShowData.setElement_content(elename);
        eleShowData.setElement_id(eleid);
        eleShowData.setForumType(5);
        viewBinding.rvForumDraftsList.setReportShowData(eleShowData);
        viewBinding.rvForumDraftsList.onSelectionChanged(false, posSet);
    }

    /**
     * Reports an empty draft list as an HTTP error with the view model's last trace and response.
     * It is skipped when the view model has not been created.
     */
    public final void reportEmptyExposure() {
        if (draftsViewModel == null) {
            return;
        }
        HttpReporter.reportHttpError("shubo_drafts", "", draftsViewModel.getHttpTrace(), draftsViewModel.getHttpResponse());
    }

    /**
     * Dims the delete button to 30% opacity when nothing is marked and shows it fully opaque
     * otherwise. The button stays clickable, and onDeleteClick ignores the empty case.
     */
    public final void updateCommitButton() {
        if (draftsAdapter.getNeedDeletedItems().isEmpty()) {
            viewBinding.tvDraftCommit.setAlpha(0.3f);
        } else {
            viewBinding.tvDraftCommit.setAlpha(1f);
        }
    }

    @Override
    public ActivityForumDraftsBinding createViewBinding() {
        return ActivityForumDraftsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forumViewModel = getAppViewModel(ForumApplicationViewmodel.class);
        draftsViewModel = getActivityViewModel(DraftsActivityViewModel.class);
        // Both view models use the key key_delete_drafts, with different meanings: on
        // draftsViewModel it delivers completed deletions, and on forumViewModel it asks this
        // screen to delete.
        draftsViewModel.observeKey(this, "key_get_drafts", false, this::onDraftsLoaded);
        draftsViewModel.observeKey(this, "key_delete_drafts", false, this::onDraftsRemoved);
        //删除草稿箱
        forumViewModel.observeKey(this, "key_delete_drafts", false, this::requestDelete);
        //保存草稿，
        forumViewModel.observeKey(this, "key_save_drafts", false, this::handleSavedDraft);

        // Starts with no data; rows arrive through onDraftsLoaded after the refresh below.
        draftsAdapter = new ForumDraftsAdapter(null);

        draftsViewModel.refresh(taskStarter);


    }


    @Override
    public void onPause() {
        super.onPause();
        // Stay time is now minus the last resume time in milliseconds, so a resume at 10000 and a
        // pause at 25000 gives 15000.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_drafts").add("sptime", System.currentTimeMillis() - resumeTime));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_drafts"));
    }

    @Override
    public void onLoadData() {
        // Base report data for exposure events from the list, with forumType 5.
        ForumShowData eleShowData = new ForumShowData();
        eleShowData.setForumType(5);
        viewBinding.rvForumDraftsList.setReportShowData(eleShowData);

        viewBinding.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.tvDraftEdit.setOnClickListener(this::onManageClick);
        viewBinding.ivForumSelectAll.setOnClickListener(this::onSelectAllClick);
        viewBinding.tvDraftCommit.setOnClickListener(this::onDeleteClick);
        draftsAdapter.setOnItemClickListener(this::onItemSelect);
        draftsAdapter.setOnItemChildClickListener(this::onEditClick);
        draftsAdapter.getLoadMoreModule().setLoadMoreView(new ThemedLoadMoreView());
        draftsAdapter.getLoadMoreModule().setOnLoadMoreListener(ForumDraftsActivity::onLoadMore);
        viewBinding.rvForumDraftsList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvForumDraftsList.setAdapter(draftsAdapter);
    }

    /**
     * Makes the list's exposure scroll listener collect the items currently on screen, without
     * waiting for a scroll.
     */
    private void triggerExposure() {
        viewBinding.rvForumDraftsList.getExposureTrackingScrollListener().collectVisibleItems();
    }

}
