/*
 * Lists a user's published posts using four layouts chosen by a type delegate: feedType 6 gets a
 * right-image layout, and other posts are keyed by image count. convert branches the same way,
 * handing feedType-6 items to bindRightImageItem and binding the rest itself. Both paths end in
 * bindLikeView and bindCommentCount. Review status controls whether review views show and whether
 * the like view is clickable. taskStarter is passed to each LikeView bind.
 */
package com.elvitia.main_forum.image.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mainforum.R;

import app.util.ScreenUtil;

import java.util.List;

import app.ui2.KeyboardCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.ClickableTextUtils;
import app.common.ImageLoader2;
import app.util2.StringUtils;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class MyPublishAdapter extends BaseDelegateMultiAdapter<ForumImgBean, BaseViewHolder> implements LoadMoreModule {

    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;
    public static final int TYPE_RIGHT_IMAGE = 6;
    /**
     * When true, convert clears the owner's creator logo on the bean itself. The change persists
     * on the shared bean object, not just on this row.
     */
    public boolean fromPersonalPage;
    /**
     * Passed to every LikeView bind.
     */
    public TaskRequestBuilder taskStarter;

    public MyPublishAdapter(List<ForumImgBean> data, boolean fromPersonalPage, TaskRequestBuilder taskStarter) {
        super(data);
        this.fromPersonalPage = fromPersonalPage;
        this.taskStarter = taskStarter;
        // feedType 6 is tested first, so such an item gets the right-image layout whatever its
        // image count. A null bean gives TYPE_NO_IMAGE. For example, feedType 1 with two image
        // URLs gives TYPE_MULTI_IMAGE.
        this.setMultiTypeDelegate(new BaseMultiTypeDelegate<ForumImgBean>() {
            @Override
            public int getItemType(@NonNull List<? extends ForumImgBean> data, int position) {
                ForumImgBean itemBean = data.get(position);
                if (itemBean != null  && itemBean.getFeedType() == 6) {
                    return TYPE_RIGHT_IMAGE;
                }
                return (itemBean != null && itemBean.getImgList() != null && !itemBean.getImgList().isEmpty()) ?
                        (itemBean.getImgList().size() == 1 ? TYPE_ONE_IMAGE : TYPE_MULTI_IMAGE) : TYPE_NO_IMAGE;
            }
        });

        // Each type value returned by the delegate needs a layout here; the right-image type uses
        // 6.
        this.getMultiTypeDelegate().addItemType(TYPE_NO_IMAGE, R.layout.item_my_publish_data_no_image);
        this.getMultiTypeDelegate().addItemType(TYPE_ONE_IMAGE, R.layout.item_my_publish_data_one_image);
        this.getMultiTypeDelegate().addItemType(TYPE_MULTI_IMAGE, R.layout.item_my_publish_data_multi_image);
        this.getMultiTypeDelegate().addItemType(TYPE_RIGHT_IMAGE, R.layout.item_my_publish_data_right_image);
        // Taps on these views go to the child click listener instead of the item click listener.
        addChildClickViewIds(R.id.iv_my_publish_content_image);
        addChildClickViewIds(R.id.iv_forum_avatar);
        addChildClickViewIds(R.id.tv_forum_user_name);
        addChildClickViewIds(R.id.tv_forum_address);
        addChildClickViewIds(R.id.tv_antique_name);
        addChildClickViewIds(R.id.tv_share);
        addChildClickViewIds(R.id.container_comment_count);
    }

    /**
     * Makes a tap on the content text act like a row tap, using the holder's layout position at
     * click time. It returns early when no item click listener is set.
     */
    private void onContentClick(final BaseViewHolder baseViewHolder, View view) {
        OnItemClickListener listener = this.getOnItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onItemClick(this, view, baseViewHolder.getLayoutPosition());
    }

    /**
     * Does nothing for a null or empty list. convert calls it only for multi-image rows.
     */
    public final void bindHorImages(ForumHorImageListView horRV, List<String> imgUrlList) {
        if (imgUrlList == null || imgUrlList.isEmpty()) {
            return;
        }

        horRV.setImageList(imgUrlList);
    }

    /**
     * Only the first image is shown. Null or empty input leaves the view as it is.
     */
    public final void bindOneImage(FixSizeImageView imageView, List<ImageInfo> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        imageView.setImageInfo(imageList.get(0));
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ForumImgBean itemBean) {

        // Mirrors the delegate's feedType-6 test, so these items reach their own binder holding
        // the right-image layout.
        if (itemBean.getFeedType() == 6) {
            bindRightImageItem(baseViewHolder, itemBean);
            return;
        }

        EllipsizeTipsTextView contentView = baseViewHolder.getView(R.id.tv_forum_content);
        UserNameView userNameView = baseViewHolder.getView(R.id.tv_forum_user_name);
        // Collapsed on each bind before the text is set, because views are recycled between items.
        contentView.collapse();
        if (StringUtils.isEmpty(itemBean.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(itemBean.getContent());
        }

        contentView.setCustomClickListener((View view) -> onContentClick(baseViewHolder, view));

        // The review label is hidden for status 1 and shown for any other status.
        if (1 == itemBean.getStatus()) {
            baseViewHolder.setGone(R.id.tv_forum_review_status, true);
        }else {
            baseViewHolder.setGone(R.id.tv_forum_review_status, false);
        }

        // This mutates the owner object before the name view reads it, so the logo stays cleared
        // for later binds too.
        if (fromPersonalPage && itemBean.getOwner() != null) {
            itemBean.getOwner().setCreatorLogo(null);
        }

        userNameView.setInfo(itemBean.getOwner());
        baseViewHolder.setText(R.id.tv_forum_title,
                ClickableTextUtils.buildTitle(itemBean.getTitle(), itemBean.isPlusFine(), itemBean.isTop()));
        // The address view shows the bean's IP address here.
        baseViewHolder.setText(R.id.tv_forum_address, itemBean.getIpAddress());

        baseViewHolder.setText(R.id.tv_antique_name, itemBean.getCollectName());
        baseViewHolder.setGone(R.id.tv_antique_name, TextUtils.isEmpty(itemBean.getCollectName()));
        // The avatar URL comes from the bean's own getAvatar, not from its owner.
        ImageLoader2.loadUrlDefault(getContext(), itemBean.getAvatar(), (ImageView) baseViewHolder.findView(R.id.iv_forum_avatar));

        // Which image view to bind depends on the holder's view type assigned by the delegate;
        // TYPE_NO_IMAGE rows bind no image.
        if (baseViewHolder.getItemViewType() == TYPE_ONE_IMAGE) {
            FixSizeImageView oneImageRV = (FixSizeImageView) baseViewHolder.findView(R.id.iv_my_publish_content_image);
            bindOneImage(oneImageRV, itemBean.getImages());
        } else if (baseViewHolder.getItemViewType() == TYPE_MULTI_IMAGE) {
            ForumHorImageListView horImageListView = (ForumHorImageListView) baseViewHolder.findView(R.id.rv_my_publish_hor_img);
            bindHorImages(horImageListView, itemBean.getImgList());
        }

        bindLikeView(baseViewHolder, itemBean);
        bindCommentCount(baseViewHolder, itemBean);

    }

    public final void bindRightImageItem(@NonNull BaseViewHolder baseViewHolder, ForumImgBean itemBean) {

        // hasImg drives both the cover's visibility and the right margins of the title, subtitle
        // and collection views below.
        boolean hasImg = false;
        if (itemBean.getCover() != null && !TextUtils.isEmpty(itemBean.getCover().getUrl())) {
            hasImg = true;
            baseViewHolder.setGone(R.id.iv_my_publish_content_image, false);
            ImageLoader2.loadUrlDefault(getContext(), itemBean.getCover().getUrl(), (ImageView) baseViewHolder.findView(R.id.iv_my_publish_content_image));
        } else {
            baseViewHolder.setGone(R.id.iv_my_publish_content_image, true);
        }

        CharSequence title = ClickableTextUtils.buildTitle(itemBean.getTitle(), itemBean.isPlusFine(), itemBean.isTop());
        baseViewHolder.setText(R.id.tv_forum_title, title);
        baseViewHolder.setGone(R.id.tv_forum_title, TextUtils.isEmpty(title));
        TextView giftTV = (TextView) baseViewHolder.getView(R.id.tv_forum_title);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftTV.getLayoutParams();
        // A 15 dp right margin keeps the text clear of the cover; it is 0 when there is no cover.
        layoutParams.rightMargin = ScreenUtil.dipToPx(getContext(), hasImg ? 15.0F : 0.0F);
        giftTV.setLayoutParams(layoutParams);
        // Measures the title's pixel width with the title view's own paint to judge whether it
        // fits on one line.
        float giftTitleWidth = giftTV.getPaint().measureText(title.toString());
        int screenWidth = ScreenUtil.getScreenWidth2(getContext());
        // Reserved width in dp: 96 for the cover plus 40, giving 136 with a cover or 40 without.
        // For example, on a 1080 px wide screen where 136 dp comes to 408 px, a title up to 672 px
        // wide counts as one line and the subtitle gets two lines.
        int imageWidth = (hasImg ? 96 : 0) + 40;
        // 标题能在一行内放下时，副标题最多显示两行
        boolean titleInFirstLine = giftTitleWidth <= screenWidth - ScreenUtil.dipToPx(getContext(), imageWidth);

        // The max line count is set even when the subtitle is empty and hidden.
        baseViewHolder.setGone(R.id.tv_forum_content, TextUtils.isEmpty(itemBean.getSubTitle()));
        TextView contentTV = (TextView) baseViewHolder.getView(R.id.tv_forum_content);
        contentTV.setMaxLines(titleInFirstLine ? 2 : 1);
        layoutParams = (ViewGroup.MarginLayoutParams) contentTV.getLayoutParams();
        layoutParams.rightMargin = ScreenUtil.dipToPx(getContext(), hasImg ? 15.0F : 0.0F);
        contentTV.setLayoutParams(layoutParams);
        baseViewHolder.setText(R.id.tv_forum_content, itemBean.getSubTitle());

        baseViewHolder.setText(R.id.tv_antique_name, itemBean.getCollectName());
        baseViewHolder.setGone(R.id.tv_antique_name, TextUtils.isEmpty(itemBean.getCollectName()));
        giftTV = (TextView) baseViewHolder.getView(R.id.tv_antique_name);
        layoutParams = (ViewGroup.MarginLayoutParams) giftTV.getLayoutParams();
        layoutParams.rightMargin = ScreenUtil.dipToPx(getContext(), hasImg ? 15.0F : 0.0F);
        giftTV.setLayoutParams(layoutParams);

        bindLikeView(baseViewHolder, itemBean);
        bindCommentCount(baseViewHolder, itemBean);

        // The review container is hidden for status 1 and shown otherwise, matching the review
        // label in convert.
        if (1 == itemBean.getStatus()) {
            baseViewHolder.setGone(R.id.cl_my_publish_content_review, true);
        } else {
            baseViewHolder.setGone(R.id.cl_my_publish_content_review, false);
        }

    }

    /**
     * Skipped when the layout has no like view. The callback writes the new like state and count
     * back to the bean, so later rebinds and refreshItem-style calls show the updated values.
     */
    public void bindLikeView(@NonNull BaseViewHolder baseViewHolder, @NonNull ForumImgBean data) {
        LikeView likeView = (LikeView) baseViewHolder.findView(R.id.tv_like_count);
        if (likeView != null) {
            // 仅 status 为 1 时可点赞
            likeView.setClickable(1 == data.getStatus());
            likeView.bind(taskStarter, data.getId(), 7,
                    data.getUpCount(), data.isUp(), new KeyboardCallback() {
                        @Override
                        public void onKeyboardChanged(boolean isUp, int num) {
                            data.setUp(isUp);
                            data.setUpCount(num);
                        }
                    });
        }
    }

    public void bindCommentCount(@NonNull BaseViewHolder baseViewHolder, @NonNull ForumImgBean data) {
        // Shows the text from getSmartCommentCount. Callers can use this alone to refresh the
        // count without rebinding the row.
        baseViewHolder.setText(R.id.tv_comment_count, data.getSmartCommentCount());
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Uses the interface's default implementation to attach load-more support.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }

}
