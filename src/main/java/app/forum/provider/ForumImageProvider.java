/*
 * Binds forum post rows for a multi-type list adapter, with one provider instance per view type:
 * the constructor's viewType picks the layout and is reported back as the item type. convert fills
 * text, author, avatar, like and comment counts and the follow button, then binds a single image
 * or a horizontal image strip according to that type. Like and follow taps update the shared
 * ForumImgBean in place and report analytics, where typePage picks the report page. Clicks on the
 * post text are forwarded to the adapter's item click listener.
 */
package app.forum.provider;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.callback.FollowClickListener;
import app.common.ClickableTextUtils;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util2.StringUtils;
import app.common.task.TaskRequestBuilder;
import app.ui2.KeyboardCallback;
import app.ui2.LikeReportListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.main_forum.image.model.ForumShowData;
import com.elvitia.mainforum.R;

import java.util.List;

import analytics.EventTracker;

public class ForumImageProvider extends BaseItemProvider<Object> {
    /**
     * View type constants the adapter uses to route post items to the matching provider instance.
     */
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;
    public static final int TYPE_HOR_IMAGE_LIST = 3;

    /**
     * Selects the follow-click report: 2 reports under the posts-follow page, 3 reports nothing,
     * any other value reports under the community page.
     */
    public int typePage;
    public int viewType;
    /**
     * Handed to the follow button and the like view, which use it to send their requests.
     */
    public TaskRequestBuilder taskStarter;
    /**
     * Optional; when null, like taps still update the bean but are not reported.
     */
    public LikeReportListener likeReportListener;
    public FragmentManager fragmentManager;


    public ForumImageProvider(int typePage, int viewType, FragmentManager fragmentManager, TaskRequestBuilder taskStarter, LikeReportListener onClickLikeReportListener) {
        this.viewType = viewType;
        this.typePage = typePage;
        this.taskStarter = taskStarter;
        this.likeReportListener = onClickLikeReportListener;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Forwards a text click to the adapter's item click listener with the row's layout position,
     * and does nothing if no listener is set.
     */
    private void onItemClick(BaseViewHolder baseViewHolder, View view) {
        if (getAdapter().getOnItemClickListener() == null) return;
        getAdapter().getOnItemClickListener().onItemClick(getAdapter(), view, baseViewHolder.getLayoutPosition());
    }

    /**
     * Shows only the first image; a null or empty list leaves the view unchanged.
     */
    public final void bindSingleImage(FixSizeImageView imageView, List<ImageInfo> imageInfoList) {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        imageView.setImageInfo(imageInfoList.get(0));
    }

    public void bindCommentCount(@NonNull BaseViewHolder baseViewHolder, @NonNull ForumImgBean forumImgBean) {
        baseViewHolder.setText(R.id.tv_comment_count, forumImgBean.getSmartCommentCount());
    }

    /**
     * Sets up the follow button for the post owner; it is shown only when the viewer does not
     * follow the owner (status 0) and is not the owner, and otherwise hidden while keeping its
     * space.
     */
    public final void bindFollowButton(@NonNull BaseViewHolder baseViewHolder, ForumImgBean forumImgBean) {
        NewFollowbutton btnFollow = baseViewHolder.getView(R.id.btn_follow);
        btnFollow.setFollow(forumImgBean.getFollowStatus());
        btnFollow.setTaskStarter(taskStarter);
        btnFollow.setTargetId(forumImgBean.getOwner().getUid());
        btnFollow.setFm(fragmentManager);
        btnFollow.setOnClickFollowListener( new FollowClickListener() {
            @Override
            public void onFollowClick(int value) {
                // After a follow, the button is hidden and the followed label takes its place.
                btnFollow.setVisibility(View.INVISIBLE);
                baseViewHolder.setGone(R.id.tv_followed,false);
                if(typePage == 2) {
                    ForumShowData forumShowData = new ForumShowData();
                    forumShowData.setElement_id("follow");
                    forumShowData.setElement_content("关注按钮点击");
                    forumShowData.setTo_uuid(forumImgBean.getOwner().getUid());
                    // The owner's uid goes into the filtered JSON contents of the click report.
                    ReportParams reportParams = new ReportParams().add("page", "shubo_postsFollow").add("contents", EventTracker.toJsonFiltered(forumShowData));
                    EventTracker.reportNewClick(reportParams);
                }else if(typePage == 3) {

                }else {
                    ForumShowData forumShowData = new ForumShowData();
                    forumShowData.setElement_id("follow");
                    forumShowData.setElement_content("关注按钮点击");
                    forumShowData.setTo_uuid(forumImgBean.getOwner().getUid());
                    ReportParams reportParams = new ReportParams().add("page", "shubo_community").add("contents", EventTracker.toJsonFiltered(forumShowData));
                    EventTracker.reportNewClick(reportParams);
                }
            }
        });
        // Compares the signed-in user's id with the owner's uid as strings; TextUtils.equals
        // treats two nulls as equal.
        boolean isMe = TextUtils.equals(UserSession.getInstance().getUserId(), forumImgBean.getOwner().getUid());
        if (forumImgBean.getFollowStatus() == 0 && !isMe) {
            btnFollow.setVisibility(View.VISIBLE);
        } else {
            btnFollow.setVisibility(View.INVISIBLE);
        }
        // The followed label is hidden on every bind, since a reused holder may still show it from
        // an earlier follow.
        baseViewHolder.setGone(R.id.tv_followed,true);
    }

    /**
     * Binds the like counter to this post; findView returns null when the layout has no such view,
     * and then nothing is bound.
     */
    public void bindLikeView(@NonNull BaseViewHolder baseViewHolder, @NonNull ForumImgBean forumImgBean) {
        LikeView likeView = (LikeView) baseViewHolder.findView(R.id.tv_like_count);
        if (likeView != null) {
            likeView.bind(taskStarter, forumImgBean.getId(), 7, forumImgBean.getUpCount(), forumImgBean.isUp(), new KeyboardCallback() {
                @Override
                public void onKeyboardChanged(boolean isKeyboardActive, int keyboardHeight) {
                    // The callback's boolean is stored as the liked flag and its int as the like
                    // count, so the bean matches the view when the row is bound again.
                    forumImgBean.setUp(isKeyboardActive);
                    forumImgBean.setUpCount(keyboardHeight);
                    if (likeReportListener!= null){
                        // The absolute position gives the listener the item's place in the whole
                        // adapter.
                        likeReportListener.onLikeClick(baseViewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // Ignores items of other types, and binds nothing while the provider is not attached to an
        // adapter.
        if (!(o instanceof ForumImgBean)) return;
        if (getAdapter() == null) return;
        ForumImgBean forumImgBean = (ForumImgBean) o;

        EllipsizeTipsTextView tvForumContent = baseViewHolder.getView(R.id.tv_forum_content);
        UserNameView tvUserName = baseViewHolder.getView(R.id.tv_forum_user_name);

        // Collapsing first resets expanded text that a reused holder may keep from another post.
        tvForumContent.collapse();
        tvForumContent.setCustomClickListener(view -> {
            onItemClick(baseViewHolder, view);
        });

        // Empty content hides the text view so it takes no space.
        if (StringUtils.isEmpty(forumImgBean.getContent())) {
            tvForumContent.setVisibility(View.GONE);
        } else {
            tvForumContent.setVisibility(View.VISIBLE);
            tvForumContent.setText(forumImgBean.getContent());
        }

        bindLikeView(baseViewHolder, forumImgBean);
        bindCommentCount(baseViewHolder, forumImgBean);
        tvUserName.setInfo(forumImgBean.getOwner());

        baseViewHolder.setText(R.id.tv_forum_title, ClickableTextUtils.buildTitle(forumImgBean.getTitle(), forumImgBean.isPlusFine(), forumImgBean.isTop()));

        baseViewHolder.setText(R.id.tv_forum_address, forumImgBean.getIpAddress());
        baseViewHolder.setText(R.id.tv_antique_name, forumImgBean.getCollectName());
        // The collection name view is removed when the name is null or empty.
        baseViewHolder.setGone(R.id.tv_antique_name,TextUtils.isEmpty(forumImgBean.getCollectName())  );

        bindFollowButton(baseViewHolder, forumImgBean);

        ImageView ivForumAvatar = (ImageView) baseViewHolder.findView(R.id.iv_forum_avatar);
        ImageLoader2.loadUrlDefault(getContext(), forumImgBean.getAvatar(), ivForumAvatar);

        // Branches on the holder's view type, which equals this provider's viewType; type 3 binds
        // no images here.
        if (baseViewHolder.getItemViewType() == TYPE_ONE_IMAGE) {
            // 单图
            FixSizeImageView fixSizeImageView = (FixSizeImageView) baseViewHolder.findView(R.id.iv_forum_content_image);
            bindSingleImage(fixSizeImageView, forumImgBean.getImages());
        } else if (baseViewHolder.getItemViewType() == TYPE_MULTI_IMAGE) {
            // 多图
            ForumHorImageListView horRV = (ForumHorImageListView) baseViewHolder.findView(R.id.rv_forum_hor_img);
            bindHorImageList(horRV, forumImgBean.getImgList());
        }

    }

    /**
     * Fills the row's topic strip with a horizontal list of the bean's topics; tapping a name
     * opens the topic list route with that topic's id and name.
     */
    public final void bindTopics(@NonNull BaseViewHolder baseViewHolder, ForumImgBean bean) {

        RecyclerView rvTopic = baseViewHolder.getView(R.id.rv_topic);
        rvTopic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvTopic.setAdapter(new BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_forum_img_topic,bean.getTopics()) {


            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, TopicBean topicBean) {

            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
                // Reads the topic from the bean's list by position rather than from the item
                // passed to convert.
                baseViewHolder.setText(R.id.tv_antique_name, bean.getTopics().get(position).getTopicName());
                baseViewHolder.getView(R.id.tv_antique_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that come too soon after the previous one are dropped, so the page
                        // opens once.
                        if (DoubleClickUtil.isFastDoubleClick()) return;

                        ARouter.getInstance().build("/forum/topic_list")
                                .withString("topicId", String.valueOf(bean.getTopics().get(position).getTopicId())).withString("topicName", bean.getTopics().get(position).getTopicName())
                                .navigation(getContext());
                    }
                });
            }
        });
    }

    /**
     * Sizes the first (left) compound drawable to a 25dp square; a null view or a drawable array
     * with at most one entry is left alone.
     */
    public final void applyCompoundDrawableSize(TextView textView) {
        if (textView == null) {
            return;
        }

        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables.length <= 1) {
            return;
        }

        int px = DensityUtils.dp2px(25.0F);
        drawables[0].setBounds(0, 0, px, px);
    }


    @Override
    public int getLayoutId() {
        // Example: viewType 1 gives the one-image layout, 2 the multi-image layout, and 3 or any
        // other value the no-image default.
        int result = R.layout.item_forum_img_data_no_image;
        switch (viewType) {
            case TYPE_ONE_IMAGE:
                result = R.layout.item_forum_img_data_one_image;
                break;
            case TYPE_MULTI_IMAGE:
                result = R.layout.item_forum_img_data_multi_image;
                break;
        }
        return result;
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
        // Drawable sizing runs once per created holder, not on each bind.
        this.applyCompoundDrawableSize(viewHolder.getView(R.id.tv_comment_count));
        this.applyCompoundDrawableSize(viewHolder.getView(R.id.tv_share));
    }

    /**
     * Passes the image URLs to the strip; a null or empty list leaves it unchanged.
     */
    public final void bindHorImageList(ForumHorImageListView horRV, List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        horRV.setImageList(images);
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
