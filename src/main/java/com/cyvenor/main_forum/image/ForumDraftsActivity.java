/*
 * Shows the user's saved forum drafts in a list, lets them switch into a manage mode to select and
 * delete drafts, and reopens a draft on the publish page. onCreate gets two view models, registers
 * observers under string keys, and then requests the drafts. Loaded drafts arrive in showDrafts,
 * and delete results arrive in onDraftsDeleted. Deletions reported by forumViewModel are sent on
 * to the drafts view model, and saved drafts arrive in onDraftSaved, which updates the matching
 * entry and puts it first. The selected state of tvDraftEdit is the manage-mode flag that the item
 * click handlers read, and updateCommitButton runs after every change to the selection.
 */
package com.cyvenor.main_forum.image;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.main_forum.image.adapter.ForumDraftsAdapter;
import com.cyvenor.main_forum.image.model.DraftsItemBean;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.viewmodel.DraftsActivityViewModel;
import com.cyvenor.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.ActivityForumDraftsBinding;

import java.util.ArrayList;
import java.util.List;

import lib.core.base.activity.ActivityStack;
import lib.core.base.utils.DensityUtils;
import lib.core.base.widget.loadmore.CustomLoadMoreView;

/**
 * 类描述：社区草稿箱页面类
 */
@Route(path = "/forum/publish_drafts")
public class ForumDraftsActivity extends BaseActivity<ActivityForumDraftsBinding> {

    /**
     * Created in onCreate. The click handlers read items from it, and onDraftSaved searches its
     * O() result by id.
     */
    private ForumDraftsAdapter draftsAdapter;
    private DraftsActivityViewModel draftsViewModel;
    /**
     * Observed for its delete and save draft keys; this activity only listens to it and never
     * posts to it.
     */
    private ForumApplicationViewmodel forumViewModel;

    /**
     * 刷新草稿箱提交按钮显示, 若草稿箱存在选中草稿, 则显示提交按钮为亮色, 否则显示为暗色.
     */
    private void updateCommitButton() {
        // 没有选中的草稿
        if (draftsAdapter.getSelectedDrafts().isEmpty()) {
            // Dimming only changes the look and the button stays clickable, so onCommitClicked
            // checks for an empty selection again.
            binding.tvDraftCommit.setAlpha(0.3f);
        } else {
            binding.tvDraftCommit.setAlpha(1f);
        }
    }

    /**
     * 处理返回事件
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 管理按钮点击回调
     */
    private void onEditToggled(View view) {
        // 切换状态
        boolean selected = !binding.tvDraftEdit.isSelected();
        // This selected state is the manage-mode flag. onDraftItemSelected and
        // onDraftItemChildClicked read it back to decide how a tap behaves.
        binding.tvDraftEdit.setSelected(selected);

        // 设置页面属性
        draftsAdapter.setEditMode(selected);
        // The label names the action the next tap performs: "取消" while managing and "管理"
        // otherwise.
        binding.tvDraftEdit.setText(selected ? "取消" : "管理");
        binding.layerDraftSelectAll.setVisibility(selected ? View.VISIBLE : View.GONE);

        // 处理提交草稿按钮
        updateCommitButton();
    }

    /**
     * 全选按钮点击回调
     */
    private void onSelectAllToggled(View view) {
        // 改变全选状态
        boolean selected = !binding.tvDraftSelectAll.isSelected();
        // Clicks come from ivForumSelectAll, but the toggle state is read from and stored on
        // tvDraftSelectAll; the icon's selected state is set to match afterwards.
        binding.tvDraftSelectAll.setSelected(selected);

        // 设置所有草稿的选中状态
        draftsAdapter.setAllSelected(selected);
        binding.ivForumSelectAll.setSelected(selected);

        // 处理提交草稿按钮
        updateCommitButton();
    }

    /**
     * 提交草稿按钮点击回调
     */
    private void onCommitClicked(View view) {
        List<ForumImgBean> list = draftsAdapter.getSelectedDrafts();
        // With nothing selected no delete request is made, so a tap on the dimmed button does
        // nothing.
        if (list.isEmpty()) {
            return;
        }

        // 删除选中的草稿
        draftsViewModel.deleteDrafts(presenter, list, true);
    }

    /**
     * 草稿item点击回调
     */
    private void onDraftItemSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps on a position with no item are ignored before the manage-mode check.
        if(draftsAdapter.getItem(position) == null) {
            return;
        }

        // 管理状态改变草稿选择状态
        if (binding.tvDraftEdit.isSelected()) {
            // Outside manage mode a tap on the row does nothing; opening a draft goes through the
            // child click on view_forum_edit.
            draftsAdapter.toggleSelected(position);
            updateCommitButton();
        }
    }

    /**
     * 草稿箱item子部件点击回调
     */
    private void onDraftItemChildClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ForumImgBean item = draftsAdapter.getItem(position);
        if(item == null) {
            return;
        }

        // 草稿修改按钮, 管理状态下不响应
        if (view.getId() == R.id.view_forum_edit) {
            // In manage mode the edit button is ignored, so taps there can only change the
            // selection.
            if (binding.tvDraftEdit.isSelected()) {
                return;
            }

            // A publish page found in ActivityStack under this class name is finished before a new
            // one opens with the draft.
            ActivityStack.finishActivity(PublishActivity.class.getName());

            // The tapped draft travels as a Serializable extra under the key "draftBean".
            ARouter.getInstance().build("/forum/publish")
                    .withSerializable("draftBean", item)
                    .navigation(this);
        }
    }

    /**
     * 显示获取到的草稿箱数据
     */
    private void showDrafts(List<ForumImgBean> list) {
        // 返回的列表为空
        if(list == null || list.isEmpty()) {
            // 设置提示布局显示
            binding.vEmpty.setVisibility(View.VISIBLE);
            // On a null or empty result the adapter is left as it was and only the empty view
            // changes.
            return;
        }

        binding.vEmpty.setVisibility(View.GONE);

        // 设置适配器草稿文本的最大宽度
        draftsAdapter.setContentMaxWidth(binding.rvForumDraftsList.getMeasuredWidth() - DensityUtils.dp2px(50f));
        // The width set just above is the list's measured width minus 50dp. For example, a 1080px
        // list at 3x density gives 1080 - 150 = 930px. Before the list is measured its width reads
        // 0, so the value would be negative.
        draftsAdapter.t1(list);

        draftsAdapter.i0().z();
    }

    /**
     * 处理被删除的草稿
     */
    private void onDraftsDeleted(List<ForumImgBean> list) {
        // A null or empty result returns before the button refresh, so the commit button keeps its
        // current look.
        if(list == null || list.isEmpty()) {
            return;
        }

        // 循环处理
        for(ForumImgBean draft : list) {
            // Each deleted draft is passed to the adapter in turn, in the order the list gives
            // them.
            draftsAdapter.J0(draft);
        }

        // 触发草稿箱为空提示
        if(draftsAdapter.O().isEmpty()) {
            binding.vEmpty.setVisibility(View.VISIBLE);
        }

        // 更新提交按钮
        updateCommitButton();
    }

    /**
     * 发帖页删除草稿后, 同步删除草稿箱中的草稿
     */
    private void onPublishDraftsDeleted(List<ForumImgBean> list) {
        // Passes true as the third argument, the same as onCommitClicked; onDraftSaved passes
        // false.
        draftsViewModel.deleteDrafts(presenter, list, true);
    }

    /**
     * 草稿保存后回调, 同时进行以下操作:
     * 1. 在草稿箱中查询草稿, 若存在则处理, 否则直接结束
     * 2. 若草稿列表中存在对应的旧草稿, 则删除该旧草稿
     * 3. 更新草稿箱中草稿数据
     * 4. 将草稿移至草稿箱首位并滚动至草稿箱首位
     */
    private void onDraftSaved(DraftsItemBean draftsItemBean) {
        // A null event is ignored.
        if (draftsItemBean == null) {
            return;
        }

        // 在草稿箱查询草稿, 需要利用id字段
        ForumImgBean forumImgBean = ForumApplicationViewmodel.findById(draftsItemBean.getId(), draftsAdapter.O());
        // A saved draft whose id is not in this list leaves the screen unchanged.
        if (forumImgBean == null) {
            return;
        }

        // 查询是否存在旧草稿
        ForumImgBean oldForumImgBean = ForumApplicationViewmodel.findById(draftsItemBean.getId(), draftsViewModel.getPublishDrafts());
        // The same id is also looked up in getPublishDrafts. On a match, that old entry is deleted
        // on its own with the flag set to false.
        if (oldForumImgBean != null) {
            // 删除该旧草稿
            List<ForumImgBean> list = new ArrayList<>();
            list.add(oldForumImgBean);
            draftsViewModel.deleteDrafts(presenter, list, false);
        }

        // 赋值给草稿箱中草稿
        ForumApplicationViewmodel.applyDraft(forumImgBean, draftsItemBean);

        // 插入首位并滚动到首位
        if(draftsAdapter.h0(forumImgBean) == 0) {
            // 首位则局部更新
            draftsAdapter.notifyItemChanged(0);
        } else {
            // 非首位则删除后在首位重新插入
            draftsAdapter.J0(forumImgBean);
            // The saved draft is handed back to the adapter at index 0 after the J0 call.
            draftsAdapter.l(0, forumImgBean);
        }
        // The scroll runs in both branches, so the updated draft is in view whether it was already
        // first or not.
        binding.rvForumDraftsList.scrollToPosition(0);
    }

    @Override
    public ActivityForumDraftsBinding createBinding() {
        return ActivityForumDraftsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化viewmodel
        forumViewModel = getCachedViewModel(ForumApplicationViewmodel.class);
        // Both view models must exist before the observe calls below, and the adapter is created
        // after them.
        draftsViewModel = getViewModel(DraftsActivityViewModel.class);

        // 获取草稿箱, 监听草稿箱数据
        draftsViewModel.observe(this,
                "key_get_drafts", false, this::showDrafts);

        // 草稿箱删除
        draftsViewModel.observe(this,
                "key_delete_drafts", false, this::onDraftsDeleted);

        // 发帖中删除
        forumViewModel.observe(this,
                "key_delete_drafts", false, this::onPublishDraftsDeleted);

        // 草稿箱中保存
        forumViewModel.observe(this,
                "key_save_drafts", false, this::onDraftSaved);

        // 初始化适配器
        draftsAdapter = new ForumDraftsAdapter(null);

        // 请求草稿箱
        draftsViewModel.requestDrafts(presenter);
    }

    @Override
    public void onInitData() {
        // 视图初始化
        binding.ivBack.setOnClickListener(this::onBackClicked);
        // The manage toggle; it also drives the select-all row and the commit button.
        binding.tvDraftEdit.setOnClickListener(this::onEditToggled);
        // The listener goes on the icon, not on tvDraftSelectAll, which only holds the toggle
        // state.
        binding.ivForumSelectAll.setOnClickListener(this::onSelectAllToggled);
        binding.tvDraftCommit.setOnClickListener(this::onCommitClicked);

        // 适配器item
        draftsAdapter.C1(this::onDraftItemSelected);
        // Child clicks open a draft; row clicks select it.
        draftsAdapter.y1(this::onDraftItemChildClicked);

        draftsAdapter.i0().J(new CustomLoadMoreView());
        // The lambda is empty, so this hook never starts another request; all drafts come from the
        // single requestDrafts call in onCreate.
        draftsAdapter.i0().a(() -> {});

        // 草稿箱适配
        binding.rvForumDraftsList.setLayoutManager(new LinearLayoutManager(this));
        // A plain LinearLayoutManager, so the drafts are laid out in a vertical list.
        binding.rvForumDraftsList.setAdapter(draftsAdapter);
    }
}
