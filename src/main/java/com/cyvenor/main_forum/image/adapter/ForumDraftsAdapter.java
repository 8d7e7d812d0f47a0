/*
 * Binds forum draft posts into RecyclerView rows, each showing author, title, time, text and
 * either one image, a horizontal image strip or no image. A single editMode flag shared by every
 * row controls whether a selection checkbox appears. Each item's needDeleted flag holds its
 * selection, so toggleSelected, selectAll and getSelectedItems all read and write the same item
 * state. setEditMode and selectAll rebind every row through notifyDataSetChanged, while
 * toggleSelected updates only the visible checkbox. Content taps go through onContentClick with
 * the holder's layout position.
 */
package com.cyvenor.main_forum.image.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.ui.customview.EllipsizeTipsTextView;
import com.cyvenor.basecore.ui.customview.FixSizeImageView;
import com.cyvenor.basecore.ui.customview.UserNameView;
import com.cyvenor.main_forum.image.model.ForumImgBean;
import com.cyvenor.main_forum.image.ui.ForumHorImageListView;
import com.cyvenor.mainforum.R;

import java.util.ArrayList;
import java.util.List;

import l.app.base.util.ImageLoader;
import l.app.base.util.StringUtils;
import l.c.a.b.a.r.f_2;
import l.c.a.b.a.t.h_2;
import l.c.a.b.a.t.l_2;
import l.c.a.b.a.t.m_2;

public class ForumDraftsAdapter extends BaseQuickAdapter<ForumImgBean, BaseViewHolder> implements m_2 {

    /**
     * When true, every bound row shows its checkbox; convert and toggleSelected both read it.
     */
    private boolean editMode;
    /**
     * Width given to the multi-image strip; it stays 0 until setImageWidth is called, so call that
     * before rows with two or more images are bound.
     */
    private int imageWidth;

    public ForumDraftsAdapter(List<ForumImgBean> data) {
        super(R.layout.item_forum_draft_content, data);
        j(R.id.view_forum_edit);
    }

    /**
     * Chooses the view by image count: a null or empty list hides both views, exactly one shows
     * the FixSizeImageView with the first ImageInfo, and two or more show the strip. The count
     * comes from getImages but the strip is filled from getImgList, so both lists are expected to
     * describe the same images.
     */
    private void bindImages(FixSizeImageView imageView, ForumHorImageListView mulImageView, ForumImgBean imgBean) {
        List<ImageInfo> imageInfoList = imgBean.getImages();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            mulImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            return;
        }
        if (imageInfoList.size() == 1) {
            mulImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageInfo(imageInfoList.get(0));
        } else {
            mulImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            mulImageView.setLayoutWidth(imageWidth);
            mulImageView.setNeedJumpBrowse(false);
            mulImageView.setImageList(imgBean.getImgList());
        }
    }

    /**
     * The listener is fetched through m0 at click time, so one set after binding still gets the
     * tap; with none set the tap is dropped. The position is read when the tap happens, not when
     * the row was bound.
     */
    private void onContentClick(BaseViewHolder helper, View v) {
        f_2 listener = m0();
        if (listener == null) {
            return;
        }
        listener.a(ForumDraftsAdapter.this, v, helper.getLayoutPosition());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ForumImgBean item) {

        ImageView cbIV = helper.getView(R.id.iv_forum_cb);
        // Visibility follows the adapter-wide mode, and the selected state is reset from the item
        // on every bind, so a recycled row never keeps another item's tick.
        cbIV.setVisibility(editMode ? View.VISIBLE : View.GONE);
        cbIV.setSelected(item.isNeedDeleted());
        helper.setGone(R.id.view_forum_edit, editMode);

        // The status label is hidden for status 0 or 1 and shown for any other value.
        helper.setGone(R.id.tv_forum_status, item.getStatus() == 0 || item.getStatus() == 1);

        EllipsizeTipsTextView contentTV = helper.getView(R.id.tv_forum_content);
        UserNameView userNameTV = helper.getView(R.id.tv_forum_user_name);

        // Reset runs before any text is set because this view may already have been bound to
        // another item.
        contentTV.reset();
        if (StringUtils.isEmpty(item.getContent())) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(item.getContent());
        }
        // The listener is set again on each bind so that it captures this holder.
        contentTV.setCustomClickListener((View v) -> onContentClick(helper, v));
        userNameTV.setInfo(item.getOwner());
        // The title view is hidden when the title is empty, but its text is still assigned.
        helper.setGone(R.id.tv_forum_title, StringUtils.isEmpty(item.getTitle()))
                .setText(R.id.tv_forum_title, item.getTitle());
        // A non-empty pubTime string is shown as it is; otherwise pubTimestamp is formatted, so an
        // item with an empty pubTime shows getFormatTime(pubTimestamp).
        helper.setText(R.id.tv_forum_address,
                StringUtils.isEmpty(item.getPubTime()) ? ForumImgBean.getFormatTime(item.getPubTimestamp()) : item.getPubTime());
        ImageLoader.load(getContext(), item.getOwner().getAvatar(), helper.findView(R.id.iv_forum_avatar));

        FixSizeImageView forumContentImage = helper.getView(R.id.iv_forum_one_image);
        ForumHorImageListView mulImageListView = helper.getView(R.id.rv_forum_mul_img);
        bindImages(forumContentImage, mulImageListView, item);
    }

    /**
     * Flips one item's needDeleted flag and refreshes only that row's checkbox, without a rebind.
     * If no BaseViewHolder is attached at that position, or there is no item, it returns before
     * the flag changes, so off-screen items are left as they were.
     */
    public void toggleSelected(int position) {
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }

        ForumImgBean data = getItem(position);
        if (data == null) {
            return;
        }
        data.setNeedDeleted(!data.isNeedDeleted());

        ImageView cbIV = ((BaseViewHolder) holder).getView(R.id.iv_forum_cb);
        cbIV.setVisibility(editMode ? View.VISIBLE : View.GONE);
        cbIV.setSelected(data.isNeedDeleted());
    }

    /**
     * Stores the mode and rebinds all rows so that every checkbox and edit view picks up the
     * change.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setImageWidth(int width) {
        imageWidth = width;
    }

    /**
     * Sets every item's flag to the given value, then rebinds all rows; with empty data only the
     * notify runs.
     */
    public void selectAll(boolean selected) {
        List<ForumImgBean> beans = getData();
        for (ForumImgBean bean : beans) {
            bean.setNeedDeleted(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the items whose needDeleted is true, in adapter order; it is empty,
     * not null, when none are selected.
     */
    @NonNull
    public List<ForumImgBean> getSelectedItems() {
        List<ForumImgBean> selectedItems = new ArrayList<>();
        List<ForumImgBean> data = getData();
        for (ForumImgBean bean : data) {
            if (bean.isNeedDeleted()) {
                selectedItems.add(bean);
            }
        }
        return selectedItems;
    }

    @Override
    public h_2 f(BaseQuickAdapter baseQuickAdapter) {
        return l_2.a(this, baseQuickAdapter);
    }

}
