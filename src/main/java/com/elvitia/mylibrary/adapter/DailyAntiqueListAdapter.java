/*
 * Calendar-style list of daily antiques with two row kinds: image cards with a zero-padded
 * month/day date, and title rows with a month and year heading. Each item's item type picks the
 * layout registered for TYPE_IMAGE or TYPE_TITLE in the constructor, and convert switches on the
 * same constants. Tapping an image card opens the daily antique info page for that item's
 * collectionDate, then reports a click event carrying the item's collectionId.
 */
package com.elvitia.mylibrary.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.DailyAntiqueListBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;

import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;

import analytics.EventTracker;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import appcontext.AppContext;

public class DailyAntiqueListAdapter extends BaseMultiItemQuickAdapter<DailyAntiqueListBean.ContentBean, BaseViewHolder> implements LoadMoreModule {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TITLE = 1;

    public DailyAntiqueListAdapter(List<DailyAntiqueListBean.ContentBean> data) {
        super(data);
        // Maps each item type to its layout. The switch in convert must use the same constants.
        addItemType(TYPE_IMAGE, R.layout.item_daily_antique_image);
        addItemType(TYPE_TITLE, R.layout.item_daily_antique_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DailyAntiqueListBean.ContentBean data) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case TYPE_IMAGE:
                // %02d pads single digits. For example, month 3 and day 7 give "03 / 07".
                holder.setText(R.id.tv_date, String.format("%02d", data.month) + " / " + String.format("%02d", data.day));
                ImageView image = holder.getViewOrNull(R.id.iv_image);
                if (image != null) {
                    ImageLoader2.loadUrlDefault(getContext(), data.listImage, image);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before navigation, so one tap opens one
                        // page and sends one report.
                        if (DoubleClickUtil.isFastDoubleClick()) return;
                        // ARouter resolves the path to the registered page and passes
                        // collectionDate as a string extra.
                        ARouter.getInstance().build("/collection/daily_antique_info").withString("collectionDate", data.collectionDate).navigation();
                        reportElementClick(data, "artifact_card", "点击每日文物卡片");
                    }
                });
                break;
            case TYPE_TITLE:
                // The month is shown unpadded here, unlike on the image card.
                holder.setText(R.id.tv_month, String.valueOf(data.month));
                // The year fills a string resource format, so the surrounding text comes from
                // localized resources.
                holder.setText(R.id.tv_year, AppContext.get().getString(R.string.daily_antique_list_item_title, String.valueOf(data.year)));
                break;
        }
    }


    /**
     * Builds a ReportShowData with the element id and text and adds the item's collectionId when
     * an item is given. It then sends this as a click event under a fixed page name, serialized by
     * EventTracker.toJsonFiltered.
     */
    public final void reportElementClick(DailyAntiqueListBean.ContentBean item, String element_id, String element_content) {
        ReportShowData data = new ReportShowData();
        data.setElement_id(element_id);
        data.setElement_content(element_content);
        if (item != null) {
            data.setArtifactid(item.collectionId);
        }
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_artifactCalendarList").add("contents", EventTracker.toJsonFiltered(data)));
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Delegates to the interface default, which creates the load-more module for this adapter.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
