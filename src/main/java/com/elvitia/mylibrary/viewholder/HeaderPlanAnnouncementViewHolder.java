/*
 * Binds a header card that rotates plan announcements through a ViewFlipper, one inflated row per
 * announcement, and reports their display and their clicks. The constructor installs slide
 * animations and hooks the incoming animation, so each flip reports the child being brought in.
 * bind rebuilds all rows from the header data and starts flipping only when there are at least
 * two. reportAnnouncementShow marks each announcement as reported, so its display is sent at most
 * once per data object, whether it was triggered by a flip or by bind.
 */
package com.elvitia.mylibrary.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.CollectionUtils;

import analytics.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.model.ItemPlanAnnouncement;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemHeaderPlanAnnouncementBinding;
import com.elvitia.mylibrary.databinding.ViewAnnouncementBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.List;

public class HeaderPlanAnnouncementViewHolder extends RecyclerView.ViewHolder {
    public ItemHeaderPlanAnnouncementBinding binding;
    /**
     * Set by bind; the animation listener reads it at flip time, so reports use the latest bound
     * data.
     */
    public HeaderRvData headerData;

    public HeaderPlanAnnouncementViewHolder(@NonNull ItemHeaderPlanAnnouncementBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        Context context = binding.getRoot().getContext();
        // Both animations are set before getInAnimation is read, so the listener attaches to the
        // animation actually used for incoming children.
        binding.vf.setOutAnimation(context, R.anim.slide_in_in_bottom);
        binding.vf.setInAnimation(context, R.anim.vf_slide_in_bottom);

        Animation animation = binding.vf.getInAnimation();
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Runs at the start of each incoming slide and reports the child now being
                    // displayed.
                    reportAnnouncementShow(headerData, binding.vf.getDisplayedChild());
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void bind(LifecycleOwner owner, HeaderRvData headerRvData) {
        this.headerData = headerRvData;

        List<ItemPlanAnnouncement> itemList = headerRvData.getDataPlanAnnouncement();
        // An empty or null list clears the previous announcements and stops flipping.
        if (CollectionUtils.isEmpty(itemList)) {
            binding.vf.stopFlipping();
            binding.vf.removeAllViews();
            return;
        }

        Context ctx = binding.getRoot().getContext();

        // Old rows are removed before new ones are inflated, so rebinding a recycled holder does
        // not append to the previous announcements.
        binding.vf.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            ItemPlanAnnouncement item = itemList.get(i);
            // Inflated without a parent; the flipper adopts the root through addView below.
            ViewAnnouncementBinding binding1 = ViewAnnouncementBinding.inflate(LayoutInflater.from(ctx));

            // An empty image URL hides the left icon.
            if (TextUtils.isEmpty(item.getContentImage())) {
                binding1.ivLeft.setVisibility(View.GONE);
            } else {
                binding1.ivLeft.setVisibility(View.VISIBLE);
                ImageLoader2.loadUrlDefault(ctx, item.getContentImage(), binding1.ivLeft);
            }

            // Title and subtitle are joined with no separator.
            binding1.tvContent.setText(item.getTitle() + item.getSubTitle());
            binding1.tvGo.setText(item.getBtnText());
            // An unparsable or missing color string makes Color.parseColor throw; the exception is
            // caught and the button keeps its layout color.
            try {
                binding1.tvGo.setTextColor(Color.parseColor(item.getFontColor()));
            } catch (Exception ignore) {
            }

            // Copies the loop index into an effectively final local so the click listener can
            // capture it.
            int pos = i;
            binding1.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build(DeepLinkRouter.resolve(item.getJumpUrl())).navigation(ctx);
                    reportAnnouncementClick(headerRvData, item, pos);
                }
            });
            binding.vf.addView(binding1.getRoot());
        }

        // A single announcement never flips, so the in-animation never fires and its display is
        // reported here. With two or more, the animation listener sends the reports.
        if (itemList.size() > 1) {
            binding.vf.startFlipping();
        } else {
            binding.vf.stopFlipping();
            reportAnnouncementShow(headerRvData, 0);
        }
    }

    /**
     * Sends a click event with the announcement's position, ids and jump URL; exceptions are
     * caught and nothing is sent.
     */
    public final void reportAnnouncementClick(HeaderRvData headerRvData, ItemPlanAnnouncement item, int pos) {
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(headerRvData.getModuleId()));
            data.setMod_position(String.valueOf(headerRvData.getModulePos()));
            data.setMod_type(String.valueOf(headerRvData.getModuleType()));

            data.setItem_pos(String.valueOf(pos));
            data.setItem_type(String.valueOf(item.getItemType()));
            data.setItem_id(item.getItemId());
            data.setContent_id(String.valueOf(item.getContId()));
            data.setUrl(item.getJumpUrl());

            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_jingwei")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }

    public final void reportAnnouncementShow(HeaderRvData headerRvData, int indexToShow) {
        try {
            // The flag is checked here and set below before sending, so later flips back to the
            // same item report nothing. An index outside the list throws and is caught, so no
            // report is sent.
            if (headerRvData.getDataPlanAnnouncement().get(indexToShow).isReport()) {
                return;
            }

            ReportShowData data = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "", "");
            data.setItem_id(headerRvData.getDataPlanAnnouncement().get(indexToShow).getItemId());
            data.setItem_pos(String.valueOf(indexToShow));
            data.setItem_type(String.valueOf(headerRvData.getDataPlanAnnouncement().get(indexToShow).getItemType()));
            data.setContent_id(String.valueOf(headerRvData.getDataPlanAnnouncement().get(indexToShow).getContId()));
            headerRvData.getDataPlanAnnouncement().get(indexToShow).setReport(true);

            EventTracker.reportShow(new ReportParams()
                    .add("page", "shubo_jingwei")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {
        }
    }
}
