/*
 * Draws an ItemCardBean row, view type 3, as an auto-looping banner of the card's sub-content
 * tiles, and reports tile exposure and clicks. On every bind, convert configures the Banner: it
 * passes the tiles to ForumBannerTilesAdapter and page selection to reportItemExposure. Tile taps
 * go to onBannerClick, which checks login, navigates and then calls reportItemClick. Each tile's
 * report flag limits exposure to one report per tile object, while clicks are sent every time.
 * onViewHolderCreated sets the row height from the screen width.
 */
package com.elvitia.main_forum.image.adapter.provider;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;
import com.elvitia.basecore.ui.banner.holder.BannerImageHolder;
import com.elvitia.basecore.ui.banner.indicator.RoundLinesIndicator;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

import app.account.UserSession;

import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.List;

import banner.BannerConfig;

import app.common.DeepLinkRouter;
import app.common.DensityUtils;

import app.listener2.PageChangeListener;

/**
 * Renders an ItemCardBean as an auto-looping image banner and reports tile exposure and clicks.
 * ixtaVia switches the reported page name.
 */
public class ForumBannerProvider extends BaseItemProvider<Object> {
    /**
     * Read on every report to pick which of two page values is sent.
     */
    public boolean ixtaVia;

    public ForumBannerProvider(boolean ixtaVia) {
        this.ixtaVia = ixtaVia;
    }

    @Override
    public int getItemViewType() {
        // Lets the owning multi-type adapter route banner rows to this provider.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_banner;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        // Non-card rows are skipped, and so is a bind that happens before the provider has an
        // adapter.
        if (!(obj instanceof ItemCardBean) || getAdapter() == null) {
            return;
        }
        ItemCardBean card = (ItemCardBean) obj;
        int TIME_TRANSFORM = 8, GAP_BANNER_DATE = 6;
        // Worked values: space is 8 / 4 = 2 dp in pixels, and the indicator spacing below halves
        // it. radiusPx is 8 + 2 = 10 dp and serves as both the banner corner radius and the
        // indicator radius.
        int space = DensityUtils.dpToPx(TIME_TRANSFORM / 4f);
        BannerConfig.BannerParams params = new BannerConfig.BannerParams();
        params.margin = DensityUtils.dpToPx(GAP_BANNER_DATE);
        Banner<TilesDataBean, ForumBannerProvider.BannerImageAdapter<TilesDataBean>> view = baseViewHolder.getView(R.id.banner_forum);
        int radiusPx = DensityUtils.dpToPx(TIME_TRANSFORM + 2f);
        view.setBannerRound(radiusPx);
        // A new tiles adapter is built from the current card on each bind, and the listeners
        // capture that card, so reports refer to the bound row.
        view.setIndicator(new RoundLinesIndicator(getContext()))
                .setAdapter(new ForumBannerTilesAdapter(this, card.getSubContents()))
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Runs for each newly selected page; looping back to a tile sends nothing
                        // because its report flag is already set.
                        reportItemExposure(card, position);
                    }
                })
                .setOnBannerListener((data, position) -> ForumBannerProvider.this.onBannerClick(card, data, position))
                .setIndicatorSpace(space / 2)
                .setIndicatorRadius(radiusPx)
                .setIndicatorNormalColor(0x4CFFFFFF)
                .setIndicatorSelectedColor(0x19FFFFFF)
                .setAutoLoop(true)
                .setIndicatorMargins(params);

        try {
            // A lone tile is reported here at bind time; with more tiles, exposure waits for page
            // selection. A null list throws here and the exception is caught.
            if (card.getSubContents().size() == 1) {
                reportItemExposure(card, 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Sends one show event for the tile at position unless its flag is already set. The flag is
     * set before the params are built and sent, so a later failure still leaves the tile marked. A
     * bad position or a null list is caught, and nothing is sent.
     */
    public final void reportItemExposure(ItemCardBean card, int position) {
        try {
            if (card.getSubContents().get(position).isReport()) {
                return;
            }

            ReportShowData data = new ReportShowData(
                    String.valueOf(card.getModId()),
                    String.valueOf(card.getModType()),
                    String.valueOf(0),
                    "",
                    ""
            );
            data.setItem_id(card.getSubContents().get(position).getItemId());
            data.setItem_pos(String.valueOf(position));
            data.setItem_type(String.valueOf(card.getSubContents().get(position).getItemType()));
            data.setContent_id(String.valueOf(card.getSubContents().get(position).getContId()));
            card.getSubContents().get(position).setReport(true);

            ReportParams reportParams = new ReportParams()
                    .add("page", ixtaVia ? "shubo_sendExplain" : "shubo_community")
                    .add("channel_id", card.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id"));

            EventTracker.reportShow(reportParams);
        } catch (Exception e) {
        }
    }

    /**
     * When requireLogin returns true for the tile's login flag, the tap does nothing: there is no
     * navigation and no click report.
     */
    private void onBannerClick(ItemCardBean card, TilesDataBean data, int position) {
        if (UserSession.getInstance().requireLogin(data.getIsLogin())) {
            return;
        }
        // DeepLinkRouter maps the jump URL to an ARouter path, and the click report is sent after
        // navigation starts.
        ARouter.getInstance().build(DeepLinkRouter.resolve(data.getJumpUrl())).navigation();
        reportItemClick(card, position);
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder holder, int type) {
        super.onViewHolderCreated(holder, type);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        //高度按屏幕宽度减去左右边距后的 345:85 比例计算
        final int LEFT_RIGHT_PADDING = 30, IMAGE_WIDTH = 345, HEIGHT_WIDTH = 85;
        float widthPixels = ScreenUtil.getScreenWidth2(holder.itemView.getContext()) - DensityUtils.dpToPx(LEFT_RIGHT_PADDING);
        // Example: a 1080 px screen at density 3 gives 1080 - 90 = 990 px, then 990 / 345 * 85 =
        // 243.9, which is truncated to 243 px.
        int height = (int) ((widthPixels / IMAGE_WIDTH) * HEIGHT_WIDTH);
        layoutParams.height = height;
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Works like reportItemExposure but has no once-only flag, so every tap is sent; it also
     * carries the tile's jump URL.
     */
    public final void reportItemClick(ItemCardBean card, int position) {
        try {
            ReportShowData data = new ReportShowData(
                    String.valueOf(card.getModId()),
                    String.valueOf(card.getModType()),
                    String.valueOf(0),
                    "",
                    ""
            );
            data.setItem_id(card.getSubContents().get(position).getItemId());
            data.setItem_pos(String.valueOf(position));
            data.setContent_id(String.valueOf(card.getSubContents().get(position).getContId()));
            data.setItem_type(String.valueOf(card.getSubContents().get(position).getItemType()));
            data.setUrl(card.getSubContents().get(position).getJumpUrl());

            ReportParams reportParams = new ReportParams()
                    .add("page", ixtaVia ? "shubo_sendExplain" : "shubo_community")
                    .add("channel_id", card.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id"));

            EventTracker.reportNewClick(reportParams);
        } catch (Exception e) {
        }
    }

    /**
     * Because this is an inner class, each subclass needs an enclosing ForumBannerProvider. It
     * supplies full-size rounded image holders and leaves onBindView to subclasses.
     */
    public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {
        public BannerImageAdapter(List<T> mData) {
            super(mData);
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            RoundCornerImageView view = new RoundCornerImageView(parent.getContext());
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A 7 dp right margin leaves a gap after each page; corners are rounded by 10 dp and
            // images are center-cropped.
            int rightMargin = DensityUtils.dpToPx(7f);
            params.setMargins(0, 0, rightMargin, 0);
            view.setLayoutParams(params);
            view.setCornerRadius(DensityUtils.dpToPx(10f));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerImageHolder(view);
        }
    }
}
