/*
 * Shows a paged, optionally topic-filtered list of forum image posts with a banner row,
 * pull-to-refresh and loading on scroll. newInstance sets topicId before attachment, and onCreate
 * uses it to set hidePublish and the view model's topic, then registers observers. initViews,
 * which relies on those fields, builds the adapter, click routing, dividers and refresh listener,
 * then requests the first page. Pages arrive in onImagesLoaded, which branches on the view model's
 * page number. Delete, like and comment-count events from forumViewModel find the matching post
 * with findSame and update that list entry in place. onResume and onPause report page start and
 * end, with a stay time measured from lastResumeTime.
 */
package com.cyvenor.main_forum.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.login.LoginViewModel;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.model.ItemCardBean;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.ui.customview.SmoothScrollLayoutManager;
import com.cyvenor.main_forum.ForumMainFragment;
import com.cyvenor.main_forum.image.adapter.ForumImgAdapter;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.ui.DividerItemDecoration;
import com.cyvenor.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.cyvenor.main_forum.image.viewmodel.ForumImageFragmentViewmodel;
import com.cyvenor.mainforum.R;
import com.cyvenor.mainforum.databinding.FragmentForumImageBinding;
import com.cyvenor.share.MGShare;

import java.util.List;

import l.c.a.b.a.r.d_2;
import l.m.a.b.d.a.f_2;
import lib.core.arch.livedata.LiveDataObserver;
import lib.core.base.report.ReportUtils;
import lib.core.base.user.UserDataManager;
import lib.core.base.utils.ClickUtils;
import lib.core.base.utils.DensityUtils;
import lib.core.base.utils.StringUtils;
import lib.core.base.widget.loadmore.CustomLoadMoreView;

/**
 * 社区图文帖子列表Fragment
 */
public class ForumImageFragment extends BaseFragment<FragmentForumImageBinding> {


        /**
         * Extra key under which the topic id goes to the detail page, from both the row click and
         * the comment-count click.
         */
        public static final String TOPIC_ID_KEY = "topic_id";
        private ForumImageFragmentViewmodel imageViewModel;
        private ForumApplicationViewmodel forumViewModel;
        private LoginViewModel loginViewModel;
        /**
         * Created in initViews with a null first argument and the request helper; the observers
         * and click handlers reach it through adapterOf.
         */
        private ForumImgAdapter adapter;
        /**
         * Set only by newInstance. An empty or null value means no topic, so the publish view is
         * shown.
         */
        private String topicId;
        /**
         * May be null; onImagesLoaded checks it before each call.
         */
        private PageLoadListener pageLoadListener;

        /**
         * True when topicId is non-empty. It hides the publish view and is also passed to
         * DividerItemDecoration.
         */
        private boolean hidePublish;


/******************************************************************************
 * accessors
 ******************************************************************************/
        /**
         * 返回fragment的适配器
         */
        public static ForumImgAdapter adapterOf(final ForumImageFragment fragment) {
                // These static accessors let the anonymous classes below reach private fields
                // through ForumImageFragment.this.
                return fragment.adapter;
        }

        /**
         * 返回fragment的视图绑定
         */
        public static ViewBinding bindingOfList(final ForumImageFragment fragment) {
                // Returns the same binding as bindingOfRefresh; callers cast it to
                // FragmentForumImageBinding.
                return fragment.binding;
        }

        /**
         * 返回fragment的视图绑定
         */
        public static ViewBinding bindingOfRefresh(final ForumImageFragment fragment) {
                return fragment.binding;
        }

        /**
         * 返回fragment的话题id
         */
        public static String topicIdOf(final ForumImageFragment fragment) {
                return fragment.topicId;
        }

        /**
         * 返回fragment的列表viewmodel
         */
        public static ForumImageFragmentViewmodel viewModelOf(final ForumImageFragment fragment) {
                return fragment.imageViewModel;
        }

        /******************************************************************************
         *                                 private 方法调用
         ******************************************************************************/
        /**
         * 加载更多回调: 请求列表数据
         */
        private void reloadData() {
                // Hooked to the adapter in initViews. It uses the same request helper as the first
                // request and the empty-view retry.
                adapter.i0().D();
                imageViewModel.requestList(getRequestHelper());
        }

        /**
         * 下拉刷新回调
         */
        private void onRefreshRequested(f_2 refreshLayout) {
                // The refresh layout argument is unused; the request goes through
                // imageViewModel.refresh with true.
                imageViewModel.refresh(getRequestHelper(), true);
        }

        /**
         * 添加banner条目: 同时上报曝光事件
         */
        private void addBannerItem(ItemCardBean data) {
                // A null banner event is ignored, so nothing is inserted or reported.
                if(data == null) {
                        return;
                }

                // 插入数据
                adapter.l(0, data);

                // 上报曝光
                try {
                        // The insert happens before this try block, so a failure while building or
                        // sending the report does not undo it. The position is reported as "0" to
                        // match the insert index.
                        ReportShowData reportShowData = new ReportShowData();
                        reportShowData.setMod_type(data.getModType());
                        reportShowData.setMod_position(String.valueOf(0));
                        reportShowData.setMod_id(data.getModId());
                        ReportUtils.reportShow(new ReportParams()
                                .add("page", "shubo_community")
                                .add("channel_id", data.getChannelId())
                                .add("contents", ReportUtils.toContents(reportShowData)));
                } catch (Exception e) {
                }
        }

        /**
         * 触发曝光事件检测
         */
        private void triggerExposureCheck() {
                // Scheduled 500ms after a non-empty first page is set; later pages do not schedule
                // it.
                binding.rvForumListContent.getExposureTrackingScrollListener().checkExposure();
        }

        /**
         * 加载第一页或更多图片帖子
         */
        private void onImagesLoaded(List<Object> data) {

                /***************************** 1. 处理数据为空的情况 ********************************/

                // 返回空结果且列表无数据时显示空布局
                boolean isEmptyResult = data == null || data.isEmpty();
                // The empty view appears only when the result is empty and the adapter's O() is
                // also empty. For example, an empty third page after forty posts skips this block
                // and falls into the page branch.
                if(isEmptyResult && adapter.O().isEmpty()) {

                        binding.vEmpty.setVisibility(View.VISIBLE);
                        binding.vEmpty.setRetryBtn(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                        // Fast repeat taps are dropped, so at most one retry
                                        // request starts per quick burst.
                                        if (ClickUtils.isFastClick()) {
                                                return;
                                        }
                                        viewModelOf(ForumImageFragment.this).requestList(getRequestHelper());
                                }
                        });
                        // The pull-to-refresh state is closed and the listener is left untouched
                        // while the empty view is shown.
                        binding.srlForumListContent.L();
                        // Returning here means pageLoadListener is not told about this empty
                        // state.
                        return;
                }

                // Any non-empty result, or an empty one while rows exist, hides the empty view
                // first.
                binding.vEmpty.setVisibility(View.GONE);

                /***************************** 2. 处理刷新结果 ************************************/

                // 首页
                if(imageViewModel.getPage() == 1) {
                        // 关闭下拉刷新状态
                        binding.srlForumListContent.L();

                        // An empty first page reaches this only when rows already exist; t1 is
                        // called only with non-empty data.
                        if(isEmptyResult) {
                                adapter.i0().C();
                        } else {
                                // 加载新数据替换列表
                                adapter.t1(data);

                                // 延时触发曝光检测
                                binding.rvForumListContent.postDelayed(() -> triggerExposureCheck(), 500);
                        }
                }
                // 其余页
                else {
                        // For pages after the first, an empty result takes the z() path, and a
                        // non-empty one is passed to o() and then y().
                        if(isEmptyResult) {
                                adapter.i0().z();
                        } else {
                                // 加载更多数据
                                adapter.o(data);

                                adapter.i0().y();
                        }
                }

                // 通知监听器
                if(pageLoadListener != null) {
                        // Called after both page branches, including empty later pages, with the
                        // adapter's O() and the view model's current page.
                        pageLoadListener.onPageLoaded(adapter.O() , imageViewModel.getPage());
                }
        }

        /**
         * 从列表中移除被删除的帖子
         */
        private void refreshPublishedItem(ForumImgBean forumImgBean) {
                // A post that findSame does not match in the list is ignored.
                ForumImgBean find = ForumApplicationViewmodel.findSame(forumImgBean, adapter.O());
                if(find != null) {
                        adapter.J0(find);
                }
        }

        /**
         * The fields are set before the fragment is attached, so onCreate already sees topicId
         * when it sets hidePublish.
         */
        public static ForumImageFragment newInstance(String topId, PageLoadListener pageLoadListener) {
                ForumImageFragment fragment = new ForumImageFragment();
                fragment.topicId = topId;
                fragment.pageLoadListener = pageLoadListener;
                return fragment;
        }

        @Override
        public void initViews() {

                // 初始化Adapter
                adapter = new ForumImgAdapter(null, getRequestHelper());

                // 初始化发帖视图
                binding.viewForumPublish.setVisibility(hidePublish ? View.GONE : View.VISIBLE);
                // The publish view is only visible when hidePublish is false, so this click only
                // happens in the list without a topic.
                binding.viewForumPublish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                        return;
                                }
                                // Opens the publish page with no extras, unlike the draft flow,
                                // which passes "draftBean".
                                ARouter.getInstance().build("/forum/publish")
                                        .navigation(getContext());
                        }
                });
                // 初始化列表
                binding.rvForumListContent.setLayoutManager(new SmoothScrollLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                binding.rvForumListContent.setAdapter(adapter);
                // Row clicks open the post detail. Non-post rows, such as the ItemCardBean banner
                // inserted at 0, fail the instanceof check and do nothing.
                adapter.C1(new l.c.a.b.a.r.f_2() {
                        @Override
                        public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                Object temp = adapterOf(ForumImageFragment.this).getItem(position);
                                if(!(temp instanceof ForumImgBean)) {
                                        return;
                                }
                                ForumImgBean forumImgBean = (ForumImgBean) temp;
                                // The detail page gets the post and this fragment's topic id,
                                // which may be null.
                                ARouter.getInstance().build("/forum/image_detail")
                                        .withSerializable("forum_detail_info", forumImgBean)
                                        .withString(TOPIC_ID_KEY, topicIdOf(ForumImageFragment.this))
                                        .navigation(getContext());
                        }
                });
                adapter.y1(new d_2() {
                        @Override
                        public void m0(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                Object temp = adapterOf(ForumImageFragment.this).getItem(position);
                                if(!(temp instanceof ForumImgBean)) {
                                        return;
                                }
                                ForumImgBean forumImgBean = (ForumImgBean) temp;
                                // Child clicks are routed by view id: share, comments, first
                                // image, or owner profile.
                                if (view.getId() == R.id.tv_share) {
                                        // Share data is built from the post's share info; the
                                        // other arguments are 0 and null.
                                        MGShare.showShare(getContext(), MGShare.buildShareData(forumImgBean.getShareInfo()), 0, null);
                                } else if (view.getId() == R.id.container_comment_count) {
                                        // The same detail route as a row click, plus "comment" set
                                        // to "0".
                                        ARouter.getInstance().build("/forum/image_detail")
                                                .withString("comment", String.valueOf(0))
                                                .withSerializable("forum_detail_info", forumImgBean)
                                                .withString(TOPIC_ID_KEY, topicIdOf(ForumImageFragment.this))
                                                .navigation(getContext());
                                } else if (view.getId() == R.id.iv_forum_content_image) {
                                        // Only the first image is opened, and only when the post
                                        // has at least one.
                                        if(forumImgBean.getImages() == null || forumImgBean.getImages().isEmpty()) {
                                                return;
                                        }
                                        ARouter.getInstance().build("/library/image_browse")
                                                .withString("current_url", ((ImageInfo) forumImgBean.getImages().get(0)).getUrl())
                                                .navigation(getContext());
                                } else if(view.getId() == R.id.iv_forum_avatar
                                        || view.getId() == R.id.tv_forum_user_name || view.getId() == R.id.tv_forum_address) {
                                        // A post without an owner gives the profile views nothing
                                        // to open.
                                        if(forumImgBean.getOwner() == null) {
                                                return;
                                        }
                                        // Unlike the other routes, this one calls navigation()
                                        // without a context.
                                        ARouter.getInstance().build("/app/other_userinfo").withString("extra_user_id", forumImgBean.getOwner().getUid()).navigation();
                                }
                        }
                });
                adapter.i0().J(new CustomLoadMoreView());
                adapter.i0().K(5);
                adapter.i0().F(true);
                // When the adapter asks for more, reloadData requests the next page through the
                // view model.
                adapter.i0().a(() -> reloadData());

                // 初始化分隔条
                binding.rvForumListContent.addItemDecoration(new DividerItemDecoration(adapter, 0xfff0f3f5, DensityUtils.dp2px(7f), hidePublish) {
                        // Dividers are 7dp tall with color 0xfff0f3f5 and are skipped for items
                        // whose view type is 3.
                        @Override
                        public void drawDivider(Canvas c, int position, float left, float top, float right, float bottom, @NonNull Paint paint) {
                                // 类型为3的条目不绘制分隔条
                                if(adapterOf(ForumImageFragment.this).getItemViewType(position) == 3) {
                                        return;
                                }

                                super.drawDivider(c, position, left, top, right, bottom, paint);
                        }
                });

                // 下拉刷新
                binding.srlForumListContent.U(refreshLayout -> onRefreshRequested(refreshLayout));

                // 请求数据
                imageViewModel.requestList(getRequestHelper());
        }

        /**
         * Exposed so other classes can work with the list directly.
         */
        public RecyclerView getRecyclerView() {
                return binding.rvForumListContent;
        }

        @Override
        public FragmentForumImageBinding createBinding() {
                return FragmentForumImageBinding.inflate(getLayoutInflater());
        }

        public boolean isAtTop() {
                // canScrollVertically(-1) is false when the list cannot move further up, so this
                // reports true at the top and also for a list too short to scroll.
                return !binding.rvForumListContent.canScrollVertically(-1);
        }

        /**
         * The stay time is milliseconds since lastResumeTime, sent under "shubo_community"
         * whatever the topic.
         */
        public void reportStayTime() {
                ReportUtils.reportPageEnd(new ReportParams()
                    .add("page", "shubo_community")
                    .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
        }

        public void reportEnter() {
                // Same page name as reportStayTime, so the two calls pair up.
                ReportUtils.reportPageStart(new ReportParams().add("page", "shubo_community"));
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // 存在话题id时不显示发布按钮
                hidePublish = !StringUtils.isEmpty(topicId);

                // 初始化viewmodel
                imageViewModel = getFragmentViewModel(ForumImageFragmentViewmodel.class);
                // forumViewModel carries the delete, like and comment-count events observed below;
                // loginViewModel carries the login key.
                forumViewModel = getAppViewModel(ForumApplicationViewmodel.class);
                loginViewModel = getAppViewModel(LoginViewModel.class);

                // 设置话题id
                imageViewModel.setTopicId(topicId);

                // 插入banner
                imageViewModel.observe(this, "key_forum_banner", false, this::addBannerItem);

                // 加载列表数据
                imageViewModel.observe(this, "key_forum_image", false, this::onImagesLoaded);

                // 删除发帖
                forumViewModel.observe(this, "key_delete_publish", false, this::refreshPublishedItem);

                // 点赞切换
                forumViewModel.observe(this, "key_switch_like_state", false, new LiveDataObserver<ForumImgBean>() {
                        @Override
                        public void onChanged(@Nullable ForumImgBean value) {
                                // A null event is ignored.
                                if(value == null) {
                                        return;
                                }

                                // 查询单个数据
                                ForumImgBean find = ForumApplicationViewmodel.findSame(value, adapterOf(ForumImageFragment.this).O());
                                // The like state and count are copied onto the instance already in
                                // the list, because the event value may be a different object for
                                // the same post.
                                if(find != null) {
                                        // 更新状态与计数
                                        find.setUp(value.isUp());
                                        // refreshItem then redraws that list entry so the new
                                        // count shows.
                                        find.setUpCount(value.getUpCount());

                                        // 通知更新
                                        adapterOf(ForumImageFragment.this).refreshItem(find);
                                }
                        }
                });

                // 评论计数变更
                forumViewModel.observe(this, "key_comment_count_changed", false, new LiveDataObserver<ForumImgBean>() {
                        @Override
                        public void onChanged(@Nullable ForumImgBean value) {
                                // A null event is ignored.
                                if(value == null) {
                                        return;
                                }

                                // 查询单个数据
                                ForumImgBean find = ForumApplicationViewmodel.findSame(value, adapterOf(ForumImageFragment.this).O());
                                // Only the comment count is copied onto the list's own instance;
                                // the like fields are untouched.
                                if(find != null) {
                                        // 更新计数
                                        find.setCommentCount(value.getCommentCount());

                                        // 通知更新
                                        adapterOf(ForumImageFragment.this).refreshItem(find);
                                }
                        }
                });

                // 登录状态监听
                loginViewModel.observe(this, "key_login", false, new LiveDataObserver<Object>() {
                        // The event value is ignored. Only a logged-out state triggers the reload,
                        // using the same scroll-then-B() steps as scrollToTopAndRefresh.
                        @Override
                        public void onChanged(@Nullable Object value) {
                                // 未登录则刷新数据
                                if(!UserDataManager.getInstance().isLogin()) {
                                        // 滚动至顶部
                                        ((FragmentForumImageBinding) bindingOfList(ForumImageFragment.this)).rvForumListContent.scrollToPosition(0);

                                        // 刷新
                                        ((FragmentForumImageBinding) bindingOfRefresh(ForumImageFragment.this)).srlForumListContent.B();
                                }
                        }
                });
        }

        @Override
        public void onPause() {
                // The page name depends on the parent: "shubo_community" under ForumMainFragment,
                // otherwise "shubo_topicDetail".
                super.onPause();

                // 上报停留时长
                Fragment parent = getParentFragment();
                // Under ForumMainFragment, the end event is reported only while the parent is not
                // hidden.
                if (parent instanceof ForumMainFragment) {
                        // 父页面隐藏时不上报
                        if (!((ForumMainFragment) parent).isHidden()) {
                                ReportUtils.reportPageEnd(new ReportParams()
                                    .add("page", "shubo_community")
                                    .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
                        }

                } else {
                        // Any other parent, or none, reports the topic detail page with the same
                        // stay-time formula.
                        ReportUtils.reportPageEnd(new ReportParams()
                                .add("page", "shubo_topicDetail")
                                .add("sptime", String.valueOf(System.currentTimeMillis() - lastResumeTime)));
                }
        }

        @Override
        public void onResume() {
                // Mirrors onPause so each reported start has a matching end under the same page
                // name.
                super.onResume();

                // 上报进入事件
                Fragment parent = getParentFragment();
                // Under ForumMainFragment, the start event is reported only when isFragmentHidden
                // returns false.
                if (parent instanceof ForumMainFragment) {
                        // 父页面隐藏时不上报
                        if (!((ForumMainFragment) parent).isFragmentHidden()) {
                                ReportUtils.reportPageStart(new ReportParams().add("page", "shubo_community"));
                        }
                } else {
                        ReportUtils.reportPageStart(new ReportParams().add("page", "shubo_topicDetail"));
                }
        }

        /**
         * Public entry point that runs the same scroll-then-B() steps as the logout handler.
         */
        public void scrollToTopAndRefresh() {
                // 滚动到顶部
                binding.rvForumListContent.scrollToPosition(0);

                // 刷新
                binding.srlForumListContent.B();
        }

        /**
         * Called from onImagesLoaded with the adapter's O() and the current page number, but not
         * when the empty view is shown.
         */
        public interface PageLoadListener {
                void onPageLoaded(List<Object> data, int currentPage);
        }
}
