/*
 * Shows a horizontal row of recommended authors from the first author group in a header's data,
 * and opens a user's profile when an entry is tapped. bindAuthors builds an AuthorAdapter over
 * that group's users and tags the list with the header's module id, type, channel and position. It
 * also schedules a pass that collects the items then visible. The click listener set in
 * bindAuthors navigates first and then calls reportAuthorExposure, which sends a click event with
 * the same module fields plus the tapped position and user id.
 */
package com.elvitia.mylibrary.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.activity.model.AuthorShowData;
import com.elvitia.basecore.model.DataPlanAuthor;
import com.elvitia.basecore.model.ItemPlanAuthor;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanAuthorBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.ImageLoader2;

public class HeaderPlanAuthorViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderPlanAuthorBinding binding;

    public HeaderPlanAuthorViewHolder(@NonNull ItemHeaderPlanAuthorBinding itemHeaderTdBinding) {
        super(itemHeaderTdBinding.getRoot());
        binding = itemHeaderTdBinding;
        // The horizontal layout manager is set once here, so each bindAuthors call only swaps the
        // adapter.
        itemHeaderTdBinding.rvAuthor.setLayoutManager(new LinearLayoutManager(itemHeaderTdBinding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void bindAuthors(HeaderRvData headerRvData) {
        List<DataPlanAuthor> dataPlanAuthor = headerRvData.getDataPlanAuthor();
        // Only the first author group is shown. An empty list or a null first entry returns before
        // setAdapter, so the list keeps whatever adapter and title it already had.
        if (CollectionUtils.isEmpty(dataPlanAuthor)) return;
        DataPlanAuthor authorData = dataPlanAuthor.get(0);
        if (authorData == null) return;
        AuthorAdapter adapter = new AuthorAdapter(R.layout.item_recommend_author, authorData.getUsers());
        binding.rvAuthor.setAdapter(adapter);
        // The 500 ms delay lets the new adapter lay out its items before triggerExposureScroll
        // asks the list's exposure listener to collect the visible ones.
        binding.rvAuthor.postDelayed(this::triggerExposureScroll, 500);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position indexes the same users list given to the adapter, so
                // position 2 opens the third user's profile and reports item_pos "2".
                ARouter.getInstance()
                        .build("/app/other_userinfo")
                        .withInt("workId", 1)
                        .withInt("tab", 0)
                        .withString("targetUid", authorData.getUsers().get(position).getUid())
                        .navigation();
                reportAuthorExposure(headerRvData, authorData.getUsers().get(position), position);
            }
        });

        binding.rvAuthor.setModId(String.valueOf(headerRvData.getModuleId()));
        binding.rvAuthor.setModType(String.valueOf(headerRvData.getModuleType()));
        binding.rvAuthor.setChannelId(headerRvData.getChannelId());
        binding.rvAuthor.setModP(headerRvData.getModulePos());

        // The title is replaced only when the extras carry a non-empty title; otherwise the text
        // from the layout or an earlier bind stays.
        if (headerRvData.getModuleExtras()!=null&&!TextUtils.isEmpty(headerRvData.getModuleExtras().getTitle())){
            binding.tvTitleAuthor.setText(headerRvData.getModuleExtras().getTitle());
        }
    }

    /**
     * Sends a click event through reportNewClick whose contents are the JSON of an AuthorShowData:
     * module id, position and type as strings, the item position and the author's uid. channel_id
     * goes as its own parameter and is the field name passed to toJsonFiltered. Any exception,
     * such as one from a null author, is caught and dropped, so reporting never interrupts the tap
     * that called it.
     */
    public final void reportAuthorExposure(HeaderRvData headerRvData, ItemPlanAuthor data, int position) {
        try {

            AuthorShowData showData = new AuthorShowData();
            showData.setMod_id(String.valueOf(headerRvData.getModuleId()));
            showData.setMod_position(String.valueOf(headerRvData.getModulePos()));
            showData.setMod_type(String.valueOf(headerRvData.getModuleType()));

            showData.setItem_pos(String.valueOf(position));
            showData.setTo_uuid(data.getUid());

            ReportParams params = new ReportParams().add("page","shubo_jingwei")
                    .add("channel_id",headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(showData,"channel_id"));
            EventTracker.reportNewClick(params);

        } catch (Exception ignored) {


        }
    }

    private void triggerExposureScroll() {
        binding.rvAuthor.getExposureTrackingScrollListener().collectVisibleItems();
    }

    public static class AuthorAdapter extends BaseQuickAdapter<ItemPlanAuthor, BaseViewHolder> {
        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, ItemPlanAuthor itemPlanAuthor) {
            ImageLoader2.loadUrlDefault(baseViewHolder.itemView.getContext(), itemPlanAuthor.getAvatar(), baseViewHolder.getView(R.id.iv_avatar));
            baseViewHolder.setText(R.id.tv_name, itemPlanAuthor.getNickname());
            baseViewHolder.setText(R.id.tv_sign, itemPlanAuthor.getCreatorIntro());
            baseViewHolder.setText(R.id.tv_on_rank_num, itemPlanAuthor.getTagName());
            // setGone runs on every bind, so a recycled row whose new author has an empty tag name
            // hides the tag, and one with a tag shows it again.
            baseViewHolder.setGone(R.id.tv_on_rank_num, TextUtils.isEmpty(itemPlanAuthor.getTagName()));

        }

        public AuthorAdapter(int layoutResId, @Nullable List<ItemPlanAuthor> data) {
            super(layoutResId, data);
        }
    }

}
