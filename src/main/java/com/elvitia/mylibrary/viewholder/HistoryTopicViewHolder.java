/*
 * Splits a header's tiles into one or two pages and feeds them to a non-looping banner. The first
 * three tiles always go on page one, and anything beyond that goes on page two. Each tile's select
 * flag records which page is showing: flags are set at bind time and flipped on every page change,
 * and then the host fragment's topic list is told that this holder's position changed selection.
 * The banner starts at singleHeight. While it scrolls, its height is interpolated toward
 * expandedHeight, but only when the second page's computed height is larger.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.ui.banner.indicator.RectangleIndicator;
import com.elvitia.mylibrary.HistoryTopicFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.adapter.HistoryTopicBannerAdapter;
import com.elvitia.mylibrary.databinding.ItemHistoryTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util.ScreenUtil;
import app.common.DensityUtils;

import app.listener2.PageChangeListener;
import app.listener2.ScrollListener;

public class HistoryTopicViewHolder extends RecyclerView.ViewHolder {
    public ItemHistoryTopicBinding binding;
    public LifecycleOwner lifecycleOwner;
    /**
     * Banner height for the first page; recomputed on every bind from the screen width.
     */
    public int singleHeight;
    /**
     * Height for the second page; assigned only when there are more than three tiles. The scroll
     * listener reads it and resizes the banner only when it exceeds singleHeight.
     */
    public int expandedHeight;

    public HistoryTopicViewHolder(LifecycleOwner lifecycleOwner,@NonNull ItemHistoryTopicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;

    }

    /**
     * The lifecycleOwner parameter shadows the field. The banner observer is registered with
     * this.lifecycleOwner, while the onPageSelected listener captures the parameter.
     */
    public void bind(LifecycleOwner lifecycleOwner,final HeaderRvData headerData) {

        // Example on a 1080px screen at density 3: (1080 - 120) / 2 = 480, plus 45 and 45, gives
        // singleHeight = 570.
        singleHeight = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dp2px(40.0F)) / 2 + DensityUtils.dp2px(15.0F) + DensityUtils.dp2px(15.0F);


            List<List<TilesDataBean>> fragments = new ArrayList<List<TilesDataBean>>();
            // With 0 to 3 tiles there is one page and every tile is selected. With 4 or more, the
            // first three form page one and the rest form page two.
            if (headerData.getDataTiles().size() <= 3) {
                // 逻辑一：数量小于等于3，不分页
                for(int i =0;i<headerData.getDataTiles().size();i++){
                    headerData.getDataTiles().get(i).setSelect(true);
                }
                // The header's own list is added, not a copy, so the flags set above are the ones
                // the adapter sees.
                fragments.add(headerData.getDataTiles());

            } else {
                // 逻辑二：数量大于3，分两页
                List<TilesDataBean> page1 = new ArrayList<>();
                List<TilesDataBean> page2 = new ArrayList<>();
                for (int i = 0; i < headerData.getDataTiles().size(); i++) {
                    if (i < 3) {
                        headerData.getDataTiles().get(i).setSelect(true);
                        page1.add(headerData.getDataTiles().get(i));
                    } else {
                        // Page-two tiles are explicitly deselected, because the flags live on the
                        // header's tile objects and keep their values across binds.
                        headerData.getDataTiles().get(i).setSelect(false);
                        page2.add(headerData.getDataTiles().get(i));
                    }
                }


                fragments.add(page1);
                fragments.add(page2);

                // This is the row count for a two-column grid, rounded up: 5 tiles leave 2 on page
                // two, giving 1 row, and 6 tiles leave 3, giving 2 rows.
                int rows = page2.size() / 2 + page2.size() % 2;
                int itemWidth = (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dp2px(40.0F)) / 2 - DensityUtils.dp2px(10.0F);
                int itemHeight = itemWidth / 2; //比例 1/2
                // With the same 1080px, density-3 numbers: itemWidth = 450 and itemHeight = 225.
                // Two rows give 450 + 30 + 90 = 570, equal to singleHeight, so no resize happens.
                // Three rows give 675 + 60 + 90 = 825, and the banner then grows.
                expandedHeight = (itemHeight * rows) + ((rows - 1) * DensityUtils.dp2px(10.0F)) + DensityUtils.dp2px(15.0F) + DensityUtils.dp2px(15.0F);
            }




        binding.banner.setIndicator(new RectangleIndicator(binding.getRoot().getContext()))
                .setAutoLoop(false)
                .setAdapter(new HistoryTopicBannerAdapter(headerData,fragments),false)
                .setIndicatorWidth(DensityUtils.dp2px(8.0F))//指示器宽度（直径大小）
                .setIndicatorSpace(DensityUtils.dp2px(4.0F))//间距
                .setIndicatorMarginBottom(DensityUtils.dp2px(18.0F))//底边距
                .setIndicatorNormalColor(0x19000000)//未选中颜色
                .setIndicatorRadius(DensityUtils.dp2px(2.0F))
                .setIndicatorSelectedColorRes(R.color.color_04cbcd)
                .addBannerLifecycleObserver(this.lifecycleOwner).addOnScrollListener(new ScrollListener() {
                    @Override
                    public void onOffsetChanged(float totalOffset, float pageOffset) {
                        //3个图标时，滑动到两页时，高度不一样
                        if(expandedHeight > singleHeight){
                            if(pageOffset > 0) {
                                // 滑动中：根据滑动百分比改变高度
                                // 高度计算 = 单数高度 + (双数高度 - 单数高度) * 滑动百分比
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.banner.getLayoutParams();
                                // For example, with singleHeight 570, expandedHeight 825 and
                                // pageOffset 0.5, the height is 570 + 127.5, truncated to 697.
                                lp.height = (int) (singleHeight + ((expandedHeight - singleHeight) * pageOffset));
                                binding.banner.setLayoutParams(lp);
                            }
                        }
                        // 滑动停止，锁死双数高度
                        if (totalOffset == 1f) {
                            // Once the total offset reaches exactly 1, the height is pinned to
                            // expandedHeight so the final size doesn't depend on the last
                            // fractional offset that was reported.
                            if(expandedHeight > singleHeight){
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.banner.getLayoutParams();
                                lp.height = expandedHeight;
                                binding.banner.setLayoutParams(lp);
                            }

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // This only matters with two pages: the visible page's tiles become
                        // selected and the other page's tiles are cleared, so at most one page is
                        // flagged at a time.
                        if(fragments.size() > 1){
                            if(position == 0){
                                for(TilesDataBean data : fragments.get(0)){
                                    data.setSelect(true);
                                }
                                for(TilesDataBean data : fragments.get(1)){
                                    data.setSelect(false);
                                }
                            }else{
                                for(TilesDataBean data : fragments.get(1)){
                                    data.setSelect(true);
                                }
                                for(TilesDataBean data : fragments.get(0)){
                                    data.setSelect(false);
                                }
                            }
                        }
                        // Hands this holder's adapter position to the fragment's topic list,
                        // which reports the tiles now flagged as selected (shown).
                        if(lifecycleOwner instanceof HistoryTopicFragment){
                            ((HistoryTopicFragment)lifecycleOwner).getTopicRv().onSelectionChanged(true,new HashSet<Integer>(){
                                {
                                    // The adapter position is read when the page is selected, not
                                    // when the holder is bound. The set contains just this one
                                    // position.
                                    add(getAbsoluteAdapterPosition());
                                }
                            });
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        //设置高度
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) binding.banner.getLayoutParams();
        // Each bind starts the banner at the first page's height, however many pages there are.
        lp.height = singleHeight;
        // A single page gets no bottom margin; two pages get a 15dp bottom margin.
        if(fragments.size() < 2){
            lp.bottomMargin = DensityUtils.dp2px(0.0F);
        }else{
            lp.bottomMargin = DensityUtils.dp2px(15.0F);
        }
        binding.banner.setLayoutParams(lp);

    }

}
