/*
 * Binds draft posts into one row layout and adds a delete mode that shows a checkbox on each row
 * and hides its edit button. Selection lives on each bean's needDeleted flag. convert reads the
 * flag, toggleItemSelected flips it and patches the visible row, setAllNeedDeleted sets it on
 * every item, and getNeedDeletedItems collects the flagged beans. The image area depends on the
 * image count: no images hides both image views, one image uses the fixed-size view, and more use
 * the horizontal list sized by layoutWidth, so setLayoutWidth should run before rows bind.
 */
package com.elvitia.main_forum.image.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mainforum.R;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.ImageLoader2;
import app.util2.StringUtils;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class ForumDraftsAdapter extends BaseQuickAdapter<ForumImgBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read on every bind. Change it through setDeleteMode so bound rows redraw; assigning the
     * field directly refreshes nothing.
     */
    public boolean deleteMode;
    /**
     * Only used for items with two or more images. It stays 0 until setLayoutWidth is called.
     */
    public int layoutWidth;

    public ForumDraftsAdapter(List<ForumImgBean> data) {
        super(R.layout.item_forum_draft_content, data);
        // Taps on the edit view go to the child click listener, not the item click listener.
        addChildClickViewIds(R.id.view_forum_edit);
    }

    /**
     * Makes a tap on the content text act like a tap on the row, passing the row's layout position
     * read at click time. Nothing happens when no item click listener is set.
     */
    private void onContentClick(final BaseViewHolder baseViewHolder, View view) {
        OnItemClickListener listener = this.getOnItemClickListener();
        if (listener == null) {
            return;
        }
        listener.onItemClick(this, view, baseViewHolder.getLayoutPosition());
    }

    /**
     * The count that picks the branch comes from getImages. For example, three images hide the
     * single view and show the horizontal list, while one image does the reverse.
     */
    public final void bindImages(FixSizeImageView oneImageView, ForumHorImageListView horRV, ForumImgBean itemBean) {
        List<ImageInfo> imageList = itemBean.getImages();
        if (imageList == null || imageList.isEmpty()) {
            horRV.setVisibility(View.GONE);
            oneImageView.setVisibility(View.GONE);
            return;
        }
        if (imageList.size() == 1) {
            horRV.setVisibility(View.GONE);
            oneImageView.setVisibility(View.VISIBLE);
            oneImageView.setImageInfo(imageList.get(0));
            return;
        }
        horRV.setVisibility(View.VISIBLE);
        oneImageView.setVisibility(View.GONE);
        horRV.setLayoutWidth(layoutWidth);
        horRV.setNeedJumpBrowse(false);
        // The multi-image branch feeds getImgList, not getImages, to the list view.
        horRV.setImageList(itemBean.getImgList());
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ForumImgBean itemBean) {
        ImageView checkBox = baseViewHolder.getView(R.id.iv_forum_cb);
        // The checkbox shows only in delete mode, but its selected state is always reapplied from
        // the bean so a recycled row never keeps a stale tick.
        checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        checkBox.setSelected(itemBean.isNeedDeleted());
        baseViewHolder.setGone(R.id.view_forum_edit, deleteMode);
        // The status label is hidden for status 0 or 1; any other status value shows it.
        baseViewHolder.setGone(R.id.tv_forum_status, itemBean.getStatus() == 0
                || itemBean.getStatus() == 1);
        TextView contentView = baseViewHolder.getView(R.id.tv_forum_content);
        UserNameView userNameView = baseViewHolder.getView(R.id.tv_forum_user_name);
        if (StringUtils.isEmpty(itemBean.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(itemBean.getContent());
        }
        // The listener is reattached on every bind so it captures the holder currently showing
        // this row.
        contentView.setOnClickListener((View view) -> onContentClick(baseViewHolder, view));

        userNameView.setInfo(itemBean.getOwner());
        baseViewHolder.setGone(R.id.tv_forum_title, StringUtils.isEmpty(itemBean.getTitle()));
        baseViewHolder.setText(R.id.tv_forum_title, itemBean.getTitle());
        baseViewHolder.setText(R.id.tv_antique_name, itemBean.getCollectName());
        baseViewHolder.setGone(R.id.tv_antique_name, TextUtils.isEmpty(itemBean.getCollectName()));
        baseViewHolder.setText(R.id.tv_timbre, itemBean.getTimbreName());
        baseViewHolder.setGone(R.id.ll_timbre, TextUtils.isEmpty(itemBean.getTimbreName()));
        // Shows pubTime text when present, otherwise a time formatted from pubTimestamp, even
        // though the view id names an address.
        baseViewHolder.setText(R.id.tv_forum_address, StringUtils.isEmpty(itemBean.getPubTime())
                ? ForumImgBean.getFormatTime(itemBean.getPubTimestamp()) : itemBean.getPubTime());
        // getOwner() is dereferenced here, so each bean needs a non-null owner.
        ImageLoader2.loadUrlDefault(getContext(), itemBean.getOwner().getAvatar(), (ImageView) baseViewHolder.findView(R.id.iv_forum_avatar));
        FixSizeImageView oneImageView = baseViewHolder.getView(R.id.iv_forum_one_image);
        ForumHorImageListView horRV = baseViewHolder.getView(R.id.rv_forum_mul_img);
        bindImages(oneImageView, horRV, itemBean);
    }

    @NonNull
    public List<ForumImgBean> getNeedDeletedItems() {
        List<ForumImgBean> list = getData();
        List<ForumImgBean> needDeletedList = new ArrayList<>();
        for (ForumImgBean itemBean : list) {
            if (itemBean.isNeedDeleted()) {
                needDeletedList.add(itemBean);
            }
        }
        return needDeletedList;
    }

    public void setAllNeedDeleted(boolean deleted) {
        List<ForumImgBean> list = getData();
        for (ForumImgBean itemBean : list) {
            itemBean.setNeedDeleted(deleted);
        }
        // A full refresh, so every visible checkbox picks up the new flag.
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Changes nothing unless the position has a laid-out view holder, so a position off screen is
     * not toggled. Only the checkbox is updated instead of rebinding the whole row.
     */
    public void toggleItemSelected(int itemPosition) {
        RecyclerView recyclerView = this.getRecyclerView();
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(itemPosition);
        if (!(viewHolder instanceof BaseViewHolder)) return;

        ForumImgBean itemBean = this.getItem(itemPosition);
        if (itemBean == null) return;
        itemBean.setNeedDeleted(!itemBean.isNeedDeleted());
        ImageView checkBox = ((BaseViewHolder) viewHolder).getView(R.id.iv_forum_cb);
        checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        checkBox.setSelected(itemBean.isNeedDeleted());
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Uses the interface's default implementation to attach load-more support.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
