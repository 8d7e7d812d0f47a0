/*
 * Renders a hot-topic header card from the first ItemHotTopic in a HeaderRvData and routes its
 * clicks to ARouter navigation and analytics events. The constructor attaches the card and "more"
 * click listeners once, along with the row's first-item spacing. bind then fills the titles, tag,
 * intro, user, background gradient and image, and replaces the horizontal row's adapter with the
 * topic's collection items. bind stores headerData and currentTopic, and the click handlers and
 * report methods read those fields at click time, so clicks before a bind that finds topics do
 * nothing. Each report method builds a show-data object, sends it through
 * EventTracker.reportNewClick and swallows any exception.
 */
package com.elvitia.mylibrary.viewholder;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ItemHotTopic;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.HeaderHotTopicCollectionInfoAdapter;
import com.elvitia.mylibrary.databinding.HeaderHotTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;

import analytics.EventTracker;

import java.util.List;

import app.clicks.DoubleClickUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.DensityUtils;

public class HeaderHotTopicViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set on every bind; the report methods read module id, position, type and channel id from it.
     */
    public HeaderRvData headerData;
    public HeaderHotTopicBinding binding;

    public HeaderHotTopicViewHolder(@NonNull HeaderHotTopicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        //卡片点击
        binding.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick flags are dropped before any navigation or
                // reporting.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // currentTopic stays null until bind finds a non-empty topic list, so until then
                // the card click does nothing.
                if (currentTopic == null) {
                    return;
                }
                String linkUrl = currentTopic.getJumpUrl();
                // The card opens the topic's jumpUrl, resolved by DeepLinkRouter into an ARouter
                // path; the "more" button below opens the separate viewJumpUrl instead.
                ARouter.getInstance().build(DeepLinkRouter.resolve(linkUrl)).navigation(v.getContext());

                // Reported after navigation has been started; reportModuleShow catches its own
                // exceptions, so a reporting failure cannot stop the jump.
                reportModuleShow();
            }
        });
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (currentTopic == null) {
                    return;
                }
                String linkUrl = currentTopic.getViewJumpUrl();
                ARouter.getInstance().build(DeepLinkRouter.resolve(linkUrl)).navigation(v.getContext());

                // Reports element_id "more" with the same viewJumpUrl that was just opened.
                reportMoreClick();
            }
        });


        // Tells RecyclerView that adapter changes do not alter the row's own size, so it need not
        // re-measure itself when items change.
        binding.rv.setHasFixedSize(true);
        // Added once here rather than in bind, because bind runs on every rebind and would stack
        // another decoration each time.
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Only adapter position 0 gets a 15dp left inset, giving the row a leading margin;
                // later items get no offset from this decoration.
                if (childAdapterPosition == 0) {
                    outRect.left = DensityUtils.dp2px(15);
                }
            }
        });
    }

    /**
     * The topic the card shows, always element 0 of the bound list, kept for the click listeners
     * and report methods.
     */
    public ItemHotTopic currentTopic;

    public void bind(HeaderRvData data) {
        this.headerData = data;
        // The title and the "more" link are shown or hidden together, both keyed on whether the
        // module title is empty; with no module extras both are hidden.
        if (data.getModuleExtras() != null) {
            binding.tvTitle.setText(data.getModuleExtras().getTitle());
            binding.tvTitle.setVisibility(TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);
            binding.more.setVisibility(TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.GONE : View.VISIBLE);

        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.more.setVisibility(View.GONE);
        }
        List<ItemHotTopic> dataHotTopic = data.getDataHotTopic();
        // With a null or empty topic list bind returns here after updating only the title area;
        // the card fields, row and currentTopic keep what an earlier bind set.
        if (dataHotTopic == null) {
            return;
        }
        if (dataHotTopic.isEmpty()) {
            return;
        }
        currentTopic = dataHotTopic.get(0);
        //绑卡片
        binding.tvCardTitle.setText(currentTopic.getTitle());
        binding.tvLabel.setText(currentTopic.getTag());
        // An empty tag sets the label's top margin to 0, otherwise 15dp, so an empty label takes
        // no vertical gap.
        if (TextUtils.isEmpty(currentTopic.getTag())) {
            ConstraintLayout.LayoutParams labelLayoutParams = (ConstraintLayout.LayoutParams) binding.tvLabel.getLayoutParams();
            labelLayoutParams.topMargin = 0;
        } else {
            ConstraintLayout.LayoutParams labelLayoutParams = (ConstraintLayout.LayoutParams) binding.tvLabel.getLayoutParams();
            labelLayoutParams.topMargin = DensityUtils.dp2px(15);
        }
        // INVISIBLE rather than GONE keeps the label's slot in the ConstraintLayout, so views
        // constrained to it keep their anchor.
        binding.tvLabel.setVisibility(TextUtils.isEmpty(currentTopic.getTag()) ? View.INVISIBLE : View.VISIBLE);
        // Four leading spaces indent the first line of the intro text.
        binding.tvIntro.setText("    " + currentTopic.getIntroduce());

        //绑rv
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.rv.getContext(), RecyclerView.HORIZONTAL, false));
        // A new adapter is built on every bind from the current topic's specialId and collection
        // items, replacing the previous one; its item click listener is attached further down.
        BaseQuickAdapter<ItemHotTopic.CollectionInfoDTO, BaseViewHolder> adapter = new HeaderHotTopicCollectionInfoAdapter(R.layout.item_hot_topic_antique, data, currentTopic.getSpecialId(), currentTopic.getCollectionInfo());
        binding.rv.setAdapter(adapter);

        //bg
        setBackgroundGradient(currentTopic.getBgColor());

        //user
        ItemHotTopic.UserInfoDTO user = currentTopic.getUser();
        // Avatar and nickname are shown only when the topic carries user info, and both are hidden
        // otherwise.
        if (user != null) {
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), user.getAvatar(), binding.ivUser);
            binding.tvUser.setText(user.getNickname());
            binding.ivUser.setVisibility(View.VISIBLE);
            binding.tvUser.setVisibility(View.VISIBLE);
        } else {
            binding.ivUser.setVisibility(View.GONE);
            binding.tvUser.setVisibility(View.GONE);
        }

        //bg img
        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), currentTopic.getHeadBgImage(), binding.ivBg);

        //监听rv
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                try {
                    // pos indexes currentTopic's collection list as read at click time; an
                    // out-of-range position or missing data throws and is swallowed, so neither
                    // navigation nor the click report happens.
                    ItemHotTopic.CollectionInfoDTO bean = currentTopic.getCollectionInfo().get(pos);
                    ARouter.getInstance().build(DeepLinkRouter.resolve(bean.getJumpUrl())).navigation(view.getContext());
                    reportItemClick(currentTopic.getSpecialId(), bean, data, pos);
                } catch (Exception e) {
                }
            }
        });

        binding.rv.setChannelId(data.getChannelId());

    }


    /**
     * Builds the click event for one row item: module id, position and type from data, the topic's
     * specialid, and the item's artifact, item, content and type ids plus item_pos. The object is
     * serialized by EventTracker.toJsonFiltered with "channel_id" as the filter key, while
     * channel_id is sent as its own parameter beside page "shubo_home".
     */
    public final void reportItemClick(String specialId, ItemHotTopic.CollectionInfoDTO bean, HeaderRvData data, int item_pos) {
        try {
            HotTopicShowData report = new HotTopicShowData();
            report.setMod_id(String.valueOf(data.getModuleId()));
            report.setMod_position(String.valueOf(data.getModulePos()));
            report.setMod_type(String.valueOf(data.getModuleType()));
            report.setSpecialid(specialId);
            report.setArtifactid(bean.getCollectionId());
            report.setItem_id(bean.getItemId());
            report.setContent_id(String.valueOf(bean.getConId()));
            report.setItem_type(String.valueOf(bean.getItemType()));
            report.setItem_pos(String.valueOf(item_pos));


            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", data.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception ee) {

        }

    }

    /**
     * Called from the card click and carries only the module fields and specialid; it reads
     * headerData and currentTopic, so a null field ends in the swallowed exception and nothing is
     * sent.
     */
    public final void reportModuleShow() {
        try {
            HotTopicShowData report = new HotTopicShowData();
            report.setMod_id(String.valueOf(headerData.getModuleId()));
            report.setMod_position(String.valueOf(headerData.getModulePos()));
            report.setMod_type(String.valueOf(headerData.getModuleType()));
            report.setSpecialid(currentTopic.getSpecialId());

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception ee) {

        }

    }

    /**
     * Reports the "more" tap with element_id "more", the viewJumpUrl being opened and a fixed
     * element_content label, under the same page and channel parameters as the other events.
     */
    public final void reportMoreClick() {
        try {
            ReportShowData report = new HotTopicShowData();
            report.setMod_id(String.valueOf(headerData.getModuleId()));
            report.setMod_position(String.valueOf(headerData.getModulePos()));
            report.setMod_type(String.valueOf(headerData.getModuleType()));
            report.setElement_id("more");
            report.setUrl(currentTopic.getViewJumpUrl());
            report.setElement_content("点击更多");

            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(report, "channel_id")));
        } catch (Exception ee) {

        }

    }

    /**
     * Expects two colors joined by "-", each in a form Color.parseColor accepts; for
     * "#FFEEDD-#FFFFFF" the split gives two parts, and the card gets a top-to-bottom gradient from
     * the first color to the second.
     */
    public final void setBackgroundGradient(String colors) {
        try {
            Log.i("xxj", "color" + colors);
            // Parts beyond the second are ignored; a null string, a single part or an unparseable
            // color throws and lands in the catch, so setBackground is never reached and the card
            // keeps its previous background.
            String[] split = colors.split("-");
            // 创建渐变背景
            int[] colorss = {Color.parseColor(split[0]), Color.parseColor(split[1])};
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, // 渐变方向：从上到下
                    colorss);

            // 设置背景
            binding.clRoot.setBackground(gradientDrawable);
        } catch (Exception e) {
            Log.i("xxj", "setBgUi" + e.getMessage().toString());

        }

    }

    public HeaderHotTopicBinding getBinding() {
        return binding;
    }
}
