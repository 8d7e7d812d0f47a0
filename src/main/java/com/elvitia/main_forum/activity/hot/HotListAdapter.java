/*
 * Renders the hot-feed entries in a single row layout, where the rank comes from the adapter
 * position. The first three rows get their own number background and top image, and the rest get a
 * shared style. Popularity values of ten thousand or more are abbreviated with one decimal. Views
 * are recycled, so every branch sets or clears each text, image and margin it touches.
 */
package com.elvitia.main_forum.activity.hot;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvitia.basecore.ui.recyclerview.CommonRecyclerAdapter;
import com.elvitia.main_forum.activity.hot.model.HotListDataBean.HotFeedDataBean;
import com.elvitia.mainforum.R;

import app.common.DensityUtils;
import app.view.holder.ItemViewHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class HotListAdapter extends CommonRecyclerAdapter<HotFeedDataBean> {

    public Context context;

    public HotListAdapter(Context context, List<HotFeedDataBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        // The view type is itself the layout resource id from getDataViewType, so it is returned
        // unchanged.
        return viewType;
    }

    @Override
    public int getDataViewType(int position) {
        return R.layout.item_hot_list;
    }

    /**
     * Divides by 10000, keeping one decimal rounded down. For example, 12345 gives "1.2W", 10000
     * gives "1.0W", and 9999 stays "9999".
     */
    public final String formatPopularity(long popularity){
        if (popularity >= 10000L){
            BigDecimal popularityDecimal = BigDecimal.valueOf(popularity);
            BigDecimal tenThousand = BigDecimal.valueOf(10000L);
            BigDecimal divide = popularityDecimal.divide(tenThousand, 1, RoundingMode.DOWN);
            return divide + "W" ;
        }else {
            return String.valueOf(popularity);
        }
    }

    @Override
    public void bindItem(ItemViewHelper helper, int position, HotFeedDataBean data, @NonNull List<Object> payloads) {

        if (data == null){
            return;
        }

        // Ranks 1 to 3 each get their own drawables and pass 0 to the iv_top_bg call, while every
        // other row uses the shared "other" drawable and passes 8.
        if (position == 0) {
            //显示 第一 标签
            helper.setPadding(R.id.tv_num, R.drawable.bg_hot_list_num_1);
            helper.setTextSizeRes(R.id.iv_top_bg, 0);
            helper.setImageResource(R.id.iv_top_bg, R.drawable.ic_hot_list_top_1);
        }else if (position == 1) {
            //显示 第二 标签
            helper.setPadding(R.id.tv_num, R.drawable.bg_hot_list_num_2);
            helper.setTextSizeRes(R.id.iv_top_bg, 0);
            helper.setImageResource(R.id.iv_top_bg, R.drawable.ic_hot_list_top_2);
        } else if (position == 2) {
            //显示 第三 标签
            helper.setPadding(R.id.tv_num, R.drawable.bg_hot_list_num_3);
            helper.setTextSizeRes(R.id.iv_top_bg, 0);
            helper.setImageResource(R.id.iv_top_bg, R.drawable.ic_hot_list_top_3);
        } else {
            helper.setPadding(R.id.tv_num, R.drawable.bg_hot_list_num_other);
            //不显示 标签
            helper.setTextSizeRes(R.id.iv_top_bg, 8);
        }

        //有热度时显示热度数，并调整累计天数的上边距
        int viewId_tv_total_days = R.id.tv_total_days;
        View tv_total_days = helper.getView(viewId_tv_total_days);
        // The cast requires tv_total_days to sit directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams_tv_total_days = (ConstraintLayout.LayoutParams) tv_total_days.getLayoutParams();
        // Both branches set the top margin, 6 dp with popularity and 16 dp without, because a
        // recycled row keeps the margin from its previous binding.
        if (data.feedPopularity > 0) {
            helper.setTextSizeRes(R.id.tv_up_num, 0);
            helper.setText(R.id.tv_up_num, formatPopularity(data.feedPopularity));
            layoutParams_tv_total_days.topMargin = DensityUtils.dp2px(6f);
            tv_total_days.setLayoutParams(layoutParams_tv_total_days);
        } else {
            layoutParams_tv_total_days.topMargin = DensityUtils.dp2px(16f);
            tv_total_days.setLayoutParams(layoutParams_tv_total_days);
            //不显示 数量（万）
            helper.setTextSizeRes(R.id.tv_up_num, 8);
        }

        /* 排名 */
        helper.setText(R.id.tv_num, String.valueOf(position + 1));

        /* 标题 */
        helper.setText(R.id.tv_title, data.feedTitle);

        /* 日期 */
        helper.setText(R.id.tv_date, data.feedCreatedTime);

        /* 封面图 */
        String videoCover = data.videoResp == null ? null : data.videoResp.videoCover;
        // A missing videoResp gives a null URL, so the placeholder is used.
        helper.setImageUrlWithPlaceholder(context, R.id.iv_image, videoCover, R.drawable.ic_forum_item_placeholder);

        /* 头像 */
        String avatar = (data.owner != null ? data.owner.avatar : null);
        helper.setBackgroundImage(context, R.id.iv_avatar, avatar);

        /* 布主 */
        if (data.owner != null){
            helper.setText(R.id.tv_author, data.owner.nickname);
        } else {
            // Clears the author text so a recycled row does not show the previous owner's
            // nickname.
            helper.setText(R.id.tv_author, "");
        }

        /* 累计天数*/
        if (data.feedExposureCalDays > 0){
            String format = String.format(helper.getItemView().getContext().getString(R.string.total_days), data.feedExposureCalDays);
            helper.setText(viewId_tv_total_days, format);
        } else {
            helper.setText(viewId_tv_total_days, "");
        }

    }
}
