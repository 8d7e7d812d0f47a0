/*
 * Binds the current user's published posts, choosing one of three row layouts by image count
 * through the delegate set up in the constructor. convert fills the fields every layout shares:
 * text, review status, author, formatted title, IP address and avatar. It then fills only the
 * image view that exists in that row's layout, keyed by the holder's view type. Content taps go to
 * the listener returned by m0 with the row's layout position.
 */
package com.cyvenor.main_forum.image.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.ui.customview.EllipsizeTipsTextView;
import com.cyvenor.basecore.ui.customview.FixSizeImageView;
import com.cyvenor.basecore.ui.customview.UserNameView;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.ui.ForumHorImageListView;
import com.cyvenor.mainforum.R;

import java.util.List;

import l.app.base.util.ImageLoader;
import l.app.base.util.StringUtils;
import l.app.base.util.TitleFormatter;
import l.c.a.b.a.o.a_2;
import l.c.a.b.a.r.f_2;
import l.c.a.b.a.t.h_2;
import l.c.a.b.a.t.l_2;
import l.c.a.b.a.t.m_2;

public class MyPublishAdapter extends BaseDelegateMultiAdapter<ForumImgBean, BaseViewHolder> implements m_2 {

    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_ONE_IMAGE = 1;
    public static final int TYPE_MULTI_IMAGE = 2;

    public MyPublishAdapter(List<ForumImgBean> list) {
        super(list);
        // Worked cases: a null bean, or a null or empty imgList, gives TYPE_NO_IMAGE; one entry
        // gives TYPE_ONE_IMAGE; two or more give TYPE_MULTI_IMAGE.
        setMultiTypeDelegate(new a_2<ForumImgBean>() {
            @Override
            public int d(@NonNull List<? extends ForumImgBean> list, int i) {
                ForumImgBean forumImgBean = list.get(i);
                if ((forumImgBean == null) || (forumImgBean.getImgList() == null) || forumImgBean.getImgList().isEmpty()) {
                    return TYPE_NO_IMAGE;
                }
                if (forumImgBean.getImgList().size() == 1) {
                    return TYPE_ONE_IMAGE;
                }
                return TYPE_MULTI_IMAGE;
            }
        });
        // Each type gets its own layout, and the image views looked up in convert exist only in
        // the matching layout, which is why convert branches on view type.
        getMultiTypeDelegate().a(TYPE_NO_IMAGE, R.layout.item_my_publish_data_no_image);
        getMultiTypeDelegate().a(TYPE_ONE_IMAGE, R.layout.item_my_publish_data_one_image);
        getMultiTypeDelegate().a(TYPE_MULTI_IMAGE, R.layout.item_my_publish_data_multi_image);
        j(R.id.iv_my_publish_content_image);
        j(R.id.iv_forum_avatar);
        j(R.id.tv_forum_user_name);
        j(R.id.tv_forum_address);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, ForumImgBean item) {
        EllipsizeTipsTextView contentTV = helper.getView(R.id.tv_forum_content);
        UserNameView userNameTV = helper.getView(R.id.tv_forum_user_name);

        // Reset comes first because this view may have shown another item before being recycled.
        contentTV.reset();
        if (StringUtils.isEmpty(item.getContent())) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(item.getContent());
        }
        contentTV.setCustomClickListener((View v) -> onContentClick(helper, v));
        // 状态为1时隐藏审核状态，其他显示
        if (1 == item.getStatus()) {
            helper.setGone(R.id.tv_forum_review_status, true);
        } else {
            helper.setGone(R.id.tv_forum_review_status, false);
        }
        // 用户信息
        userNameTV.setInfo(item.getOwner());
        // 标题
        helper.setText(R.id.tv_forum_title, TitleFormatter.format(item.getTitle(), item.isPlusFine(), item.isTop()));
        // ip地址
        helper.setText(R.id.tv_forum_address, item.getIpAddress());
        // 头像
        ImageLoader.load(getContext(), item.getOwner() == null ? null : item.getOwner().getAvatar(), helper.findView(R.id.iv_forum_avatar));

        // 类型
        if (helper.getItemViewType() == TYPE_ONE_IMAGE) {
            FixSizeImageView forumContentImage = helper.findView(R.id.iv_my_publish_content_image);
            bindOneImage(forumContentImage, item.getImages());
        } else if (helper.getItemViewType() == TYPE_MULTI_IMAGE) {//多张图
            ForumHorImageListView mulImageIV = helper.findView(R.id.rv_my_publish_hor_img);
            bindMultiImages(mulImageIV, item.getImgList());
        }

    }

    /**
     * Returns without touching the strip when the list is null or empty; the delegate only gives
     * this row type when imgList has at least two entries.
     */
    private void bindMultiImages(ForumHorImageListView mulImageListView, List<String> imageInfoList) {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }

        mulImageListView.setImageList(imageInfoList);
    }

    /**
     * Shows only the first entry of getImages; a null or empty list returns without changing the
     * view. The row type was chosen from getImgList, not from this list.
     */
    private void bindOneImage(FixSizeImageView mulImageIV, List<ImageInfo> imageInfoList) {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }

        mulImageIV.setImageInfo(imageInfoList.get(0));
    }

    /**
     * The listener is looked up at tap time and the position is read then too, so moves after
     * binding are respected; with no listener the tap is dropped.
     */
    private void onContentClick(BaseViewHolder helper, View v) {
        f_2 listener = m0();
        if (listener == null) {
            return;
        }
        listener.a(MyPublishAdapter.this, v, helper.getLayoutPosition());
    }

    @Override
    public h_2 f(BaseQuickAdapter baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }
}
