/*
 * Shows a module of recommended items as pages of three, using two stacked Banner pagers: one is
 * visible and the other is hidden and holds the next batch. bindData fills the visible pager from
 * the bound data and fetches a replacement batch. The request callback stores that batch as
 * pending and loads it into the hidden pager. Tapping the change button flips the visible pages
 * out; FlipEndListener then reveals the hidden pager, flips its first pages in, swaps the two
 * pager roles through swapBanners and fetches the next batch. Show events are sent at most once
 * per item, when a page is selected or revealed, and change taps are reported as clicks.
 */
package com.elvitia.mylibrary.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;
import app.list2.ListOfTwoA;
import app.listener2.PageChangeListener;

import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.model.ModuleExtras;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.adapter.HeaderAntiqueRecommendAdapter;
import com.elvitia.mylibrary.databinding.HeaderAntiqueRecommendBinding;
import com.elvitia.mylibrary.databinding.ItemAntiqueRecommendBannerBinding;
import com.elvitia.mylibrary.databinding.ViewAntiqueRecomendBinding;
import com.elvitia.mylibrary.model.AntiqueRecommendChangeData;
import com.elvitia.mylibrary.model.HeaderRvData;

import analytics.EventTracker;

import app.common.DensityUtils;
import app.util.PrefsStore;

import app.clicks.DoubleClickUtil;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文物推荐
 */

public class HeaderAntiqueRecommendViewHolder extends RecyclerView.ViewHolder {


    /**
     * Milliseconds for both inner sets of each flip, so the image rotations and the text fades end
     * together.
     */
    public static final int animationDuration = 600;

    /**
     * Runs the change-data request in requestChangeData.
     */
    public TaskRequestBuilder taskStarter;

    public HeaderAntiqueRecommendBinding binding;

    /**
     * Last bound module; supplies the module id for the request and the module fields for show and
     * click reports.
     */
    public HeaderRvData headerData;
    /**
     * 当前展示的数据
     */
    public List<ItemAntiqueRecommend> currentItems;

    /**
     * The pager the user sees; it starts as banner1 and trades places with nextBanner in
     * swapBanners after each change animation.
     */
    public Banner currentBanner;
    /**
     * The hidden pager; requestChangeData loads the pending batch into its adapter so it is ready
     * before the next tap.
     */
    public Banner nextBanner;
    /**
     * 等待切换的数据，不为空时点击换一换直接开始动画，动画完成后清空
     * {@link ChangeClickListener}
     */
    public List<ItemAntiqueRecommend> pendingItems;

    /**
     * Flat list that reportItemShow uses to compute item_pos; indexOf gives -1 for an item that is
     * not in it.
     */
    public List<ItemAntiqueRecommend> getCurrentItems() {
        return currentItems;
    }

    /**
     * Extras of the shown batch; requestChangeData does nothing while this is null and takes the
     * request URL from it.
     */
    public ModuleExtras currentExtras;
    /**
     * Extras of the loaded but hidden batch; FlipEndListener reads its title before swapBanners
     * moves it to currentExtras and clears it.
     */
    public ModuleExtras pendingExtras;

    /**
     * Pager layout and the click listener are set up once here, while bindData may run again on
     * each rebind.
     */
    public HeaderAntiqueRecommendViewHolder(TaskRequestBuilder taskStarter, @NonNull HeaderAntiqueRecommendBinding binding) {
        super(binding.getRoot());
        this.taskStarter = taskStarter;
        this.binding = binding;
        configurePager(binding.banner1);
        configurePager(binding.banner2);
        binding.tvChange.setOnClickListener(new ChangeClickListener(this, binding));
    }

    /**
     * Groups items in order into arrays of up to three, one per page; 7 items give sizes 3, 3 and
     * 1, and an empty list gives no pages. Math.min clamps the subList end, so only the last group
     * may be short.
     */
    public static List<ItemAntiqueRecommend[]> toTriples(List<ItemAntiqueRecommend> dataBeans) {
        List<ItemAntiqueRecommend[]> result = new ArrayList<>();
        final int step = 3;
        int size = dataBeans.size();
        for (int i = 0; i < size; i += step) {
            ItemAntiqueRecommend[] triple = dataBeans.subList(i, Math.min(i + step, size)).toArray(new ItemAntiqueRecommend[0]);
            result.add(triple);
        }
        return result;
    }

    /**
     * Splits items into two new lists, with the first half taking the extra item on odd counts: 5
     * items give firstSize (5+1)/2 = 3, so 3 and 2. Null or empty input gives two empty lists.
     */
    public static List<List<ItemAntiqueRecommend>> splitIntoPairs(List<ItemAntiqueRecommend> dataBeans) {
        if (dataBeans == null || dataBeans.isEmpty()) {
            return ListOfTwoA.pairOf(new ArrayList<>(), new ArrayList<>());
        }
        int totalSize = dataBeans.size();
        int firstSize = (totalSize + 1) / 2;
        List<ItemAntiqueRecommend> firstItems = new ArrayList<>(dataBeans.subList(0, firstSize));
        List<ItemAntiqueRecommend> secondItems = new ArrayList<>(dataBeans.subList(firstSize, totalSize));
        return ListOfTwoA.pairOf(firstItems, secondItems);
    }


    /**
     * Resets to banner1 visible and banner2 hidden, so a rebind after earlier swaps starts from a
     * known pairing.
     */
    public void bindData(HeaderRvData data) {
        headerData = data;
        if (data.getModuleExtras() != null) {
            binding.tvTitle.setText(data.getModuleExtras().getTitle());
            // The title is hidden when blank.
            binding.tvTitle.setVisibility(!TextUtils.isEmpty(data.getModuleExtras().getTitle()) ? View.VISIBLE : View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        binding.banner1.setVisibility(View.VISIBLE);
        binding.banner2.setVisibility(View.INVISIBLE);

        currentBanner = binding.banner1;
        nextBanner = binding.banner2;


        // banner1's pages are the bound items grouped into triples.
        List<ItemAntiqueRecommend[]> items = toTriples(data.getDataAntiqueRecommend());
        HeaderAntiqueRecommendAdapter adapter1 = new HeaderAntiqueRecommendAdapter(this, data, items);
        binding.banner1.setAdapter(adapter1)
                .addOnPageChangeListener(new PageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // position indexes the triples banner1's adapter holds now, not the flat item list.
                        reportItemShow(data, adapter1.getData(position));
                    }
                });

        // banner2 is created without data; the callback in requestChangeData supplies its triples.
        HeaderAntiqueRecommendAdapter adapter = new HeaderAntiqueRecommendAdapter(this, data, null);
        binding.banner2.setAdapter(adapter).addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes whatever batch the change request last loaded into banner2.
                reportItemShow(data, adapter.getData(position));
            }
        });
        // currentExtras must be set before requestChangeData, which returns early when it is null.
        currentItems = data.getDataAntiqueRecommend();
        currentExtras = data.getModuleExtras();
        // Prefetches the next batch at bind time, so the first tap can animate at once if the
        // response has already arrived.
        requestChangeData();
    }

    /**
     * Flips the pages of the outgoing pager: binding1 is the current page and binding2, when
     * non-null, is the next page peeking at the side. Every child row turns its image edge-on and
     * fades its texts and like icon, and listener fires once when the combined set ends.
     */
    public void playFlipOutAnimation(ItemAntiqueRecommendBannerBinding binding1, ItemAntiqueRecommendBannerBinding binding2, Animator.AnimatorListener listener) {

        AnimatorSet set1 = new AnimatorSet();
        AnimatorSet set2 = new AnimatorSet();

        int items1Count = binding1.llRoot.getChildCount();
        for (int i = 0; i < items1Count; i++) {
            ViewAntiqueRecomendBinding binding = ViewAntiqueRecomendBinding.bind(binding1.llRoot.getChildAt(i));
            // 在开始动画前设置相机距离
            binding.iv.setCameraDistance(DensityUtils.dpToPx(3000.0F));
            // Each playTogether call adds more animators to the same set, so all rows on both
            // pages run at once rather than one after another.
            set1.playTogether(
                    ObjectAnimator.ofFloat(binding.iv, "rotationY", 0f, -90f)
            );
            set2.playTogether(
                    ObjectAnimator.ofFloat(binding.tvName, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(binding.tvLabel, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(binding.tvMuseum, "alpha", 1, 0),
                    ObjectAnimator.ofInt(binding.ivLike, "imageAlpha", 255, 0)
            );
        }
        if (binding2 != null) {
            int items2Count = binding2.llRoot.getChildCount();
            for (int i = 0; i < items2Count; i++) {
                ViewAntiqueRecomendBinding binding = ViewAntiqueRecomendBinding.bind(binding2.llRoot.getChildAt(i));
                // 在开始动画前设置相机距离
                binding.iv.setCameraDistance(DensityUtils.dpToPx(3000.0F));
                set1.playTogether(
                        ObjectAnimator.ofFloat(binding.iv, "rotationY", 0f, -90f)
                );
                set2.playTogether(
                        ObjectAnimator.ofFloat(binding.tvName, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(binding.tvLabel, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(binding.tvMuseum, "alpha", 1, 0),
                        ObjectAnimator.ofInt(binding.ivLike, "imageAlpha", 255, 0)
                );
            }
        }
        set1.setDuration(animationDuration);
        set2.setDuration(animationDuration);

        // Wrapping both sets in one lets a single listener see the end of all rotations and fades
        // together.
        AnimatorSet set3 = new AnimatorSet();
        set3.playTogether(set1, set2);
        set3.addListener(listener);
        set3.start();
    }

    /**
     * Reverse of playFlipOutAnimation, applied to the incoming pager's first two pages, with no
     * end listener.
     */
    public void playFlipInAnimation(ItemAntiqueRecommendBannerBinding binding1, ItemAntiqueRecommendBannerBinding binding2) {

        AnimatorSet set1 = new AnimatorSet();
        AnimatorSet set2 = new AnimatorSet();

        int items1Count = binding1.llRoot.getChildCount();
        for (int i = 0; i < items1Count; i++) {
            ViewAntiqueRecomendBinding binding = ViewAntiqueRecomendBinding.bind(binding1.llRoot.getChildAt(i));
            // 在开始动画前设置相机距离
            binding.iv.setCameraDistance(DensityUtils.dpToPx(3000.0F));
            // Rotation is preset to edge-on so the image is not drawn face-on in the frame before
            // the animator starts.
            binding.iv.setRotationY(90);
            set1.playTogether(
                    ObjectAnimator.ofFloat(binding.iv, "rotationY", 90f, 0f)
            );
            set2.playTogether(
                    ObjectAnimator.ofFloat(binding.tvName, "alpha", 0, 1f),
                    ObjectAnimator.ofFloat(binding.tvLabel, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(binding.tvMuseum, "alpha", 0, 1),
                    ObjectAnimator.ofInt(binding.ivLike, "imageAlpha", 0, 255)
            );
        }
        if (binding2 != null) {
            int items2Count = binding2.llRoot.getChildCount();
            for (int i = 0; i < items2Count; i++) {
                ViewAntiqueRecomendBinding binding = ViewAntiqueRecomendBinding.bind(binding2.llRoot.getChildAt(i));
                // 在开始动画前设置相机距离
                binding.iv.setCameraDistance(DensityUtils.dpToPx(3000.0F));
                // The second page's images turn in from the opposite angle to the first page's.
                binding.iv.setRotationY(-90);
                set1.playTogether(
                        ObjectAnimator.ofFloat(binding.iv, "rotationY", -90f, 0f)
                );

                set2.playTogether(
                        ObjectAnimator.ofFloat(binding.tvName, "alpha", 0, 1f),
                        ObjectAnimator.ofFloat(binding.tvLabel, "alpha", 0, 1),
                        ObjectAnimator.ofFloat(binding.tvMuseum, "alpha", 0, 1),
                        ObjectAnimator.ofInt(binding.ivLike, "imageAlpha", 0, 255)
                );
            }
        }
        set1.setDuration(animationDuration);
        set2.setDuration(animationDuration);

        AnimatorSet set3 = new AnimatorSet();
        set3.playTogether(set1, set2);
        set3.start();
    }


    /**
     * Lets the neighbouring page show beside the current one: clipping is off and 27dp of right
     * padding leaves room for it. An offscreen limit of 1 keeps that page bound, so
     * ChangeClickListener can find its holder at currentItem + 1.
     */
    public final void configurePager(Banner banner) {
        banner.getViewPager2().setClipToPadding(false);
        banner.getViewPager2().setClipChildren(false);
        banner.getViewPager2().setPadding(0, 0, DensityUtils.dpToPx(27.0F), 0);
        banner.getViewPager2().setOffscreenPageLimit(1);
        banner.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // A page one position to the right shifts 27dp left, one position to the left
                // shifts 27dp right, and the current page at 0 does not move.
                float translateX = -DensityUtils.dpToPx(27.0F) * position;
                page.setTranslationX(translateX);
            }
        });
    }


    /**
     * Also promotes the pending batch to current and clears pending, so the next tap requests data
     * instead of animating until a new response arrives. Call it only after the code that reads
     * currentBanner, nextBanner and pendingExtras in their old roles.
     */
    public final void swapBanners() {
        Banner swap = currentBanner;
        currentBanner = nextBanner;
        nextBanner = swap;
        currentItems = pendingItems;
        pendingItems = null;
        currentExtras = pendingExtras;
        pendingExtras = null;
    }

    /**
     * Reports each item of a page once and marks it reported. The first item already marked ends
     * the whole loop, so items after it in the same array are not reported in that call. Any
     * exception, including one from a null array, is swallowed.
     */
    public final void reportItemShow(HeaderRvData headerData, ItemAntiqueRecommend[] items) {
        try {
            for (ItemAntiqueRecommend item : items) {
                if (item.isReport()) {
                    return;
                }
                ReportShowData data = new ReportShowData(
                        String.valueOf(headerData.getModuleId()),
                        String.valueOf(headerData.getModuleType()),
                        String.valueOf(headerData.getModulePos()),
                        "",
                        ""
                );
                // Position in the flat current list, not within the page.
                data.setItem_pos(String.valueOf(getCurrentItems().indexOf(item)));
                data.setArtifactid(item.getCollectionId());
                data.setParams(item.getParams());
                data.setItem_id(item.getItemId());
                data.setContent_id(String.valueOf(item.getConId()));
                data.setItem_type(String.valueOf(item.getItemType()));
                item.setReport(true);
                EventTracker.reportShow(new ReportParams()
                        .add("page", "shubo_home")
                        .add("channel_id", headerData.getChannelId())
                        .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends one click event for the change button, built from the module's id, position and type;
     * failures are swallowed.
     */
    public final void reportChangeClick(HeaderRvData headerData) {
        try {
            ReportShowData data = new ReportShowData();
            data.setMod_id(String.valueOf(headerData.getModuleId()));
            data.setMod_position(String.valueOf(headerData.getModulePos()));
            data.setMod_type(String.valueOf(headerData.getModuleType()));
            data.setElement_id("change_one");
            data.setElement_content("点击换一换");
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_home")
                    .add("channel_id", headerData.getChannelId())
                    .add("contents", EventTracker.toJsonFiltered(data, "channel_id")));
        } catch (Exception e) {

        }
    }

    /**
     * Fetches the next batch for the hidden pager. It does nothing while currentExtras is null, so
     * once swapBanners promotes a response that has no extra, later fetches stop.
     */
    public final void requestChangeData() {
        try {
            if (currentExtras == null) {
                return;
            }
            ImgoHttpParams httpParams = new ImgoHttpParams();
            httpParams.put("moduleId", headerData.getModuleId());
            // The stored location is read as "latitude,longitude"; a value with no comma throws at
            // index 1, and the surrounding catch drops the request.
            String location = PrefsStore.getString("", "sp_show_location", "");
            if (!TextUtils.isEmpty(location)) {
                httpParams.put("latitude", location.split(",")[0]);
                httpParams.put("longitude", location.split(",")[1]);
            }
            // Uses the API URL from the extras when it is non-blank, else the default endpoint.
            taskStarter.request(currentExtras != null && !TextUtils.isEmpty(currentExtras.getApiUrl()) ? currentExtras.getApiUrl() : ApiUrls.ANTIQUE_RECOMMEND_CHANGE, httpParams, new ImgoHttpCallBack<AntiqueRecommendChangeData>() {

                @Override
                public void onSuccess(final AntiqueRecommendChangeData data) {
                    // Pending state is set here but only shown after the next tap's animation
                    // completes.
                    pendingItems = data.getContents();
                    pendingExtras = data.getExtra();
                    nextBanner.getAdapter().setDatas(toTriples(data.getContents()));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Runs after the flip-out and holds the next pager's page 0 and page 1 holders, captured at
     * tap time, so it can flip them in.
     */
    private static class FlipEndListener extends AnimatorListenerAdapter {
        private final ChangeClickListener changeListener;
        private final HeaderAntiqueRecommendBannerViewHolder firstHolder;
        private final HeaderAntiqueRecommendBannerViewHolder secondHolder;

        public FlipEndListener(ChangeClickListener clickListener, HeaderAntiqueRecommendBannerViewHolder firstVh, HeaderAntiqueRecommendBannerViewHolder secondVh) {
            this.changeListener = clickListener;
            this.firstHolder = firstVh;
            this.secondHolder = secondVh;
        }


        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            // Returning the hidden pager to page 0 means it starts at its first page when a later
            // swap reveals it again.
            changeListener.viewHolder.currentBanner.setVisibility(View.INVISIBLE);
            changeListener.viewHolder.currentBanner.setCurrentItem(0);

            changeListener.viewHolder.nextBanner.setVisibility(View.VISIBLE);
            // The title is read from pendingExtras here because swapBanners clears it below.
            if (changeListener.viewHolder.pendingExtras != null) {
                changeListener.viewBinding.tvTitle.setText(changeListener.viewHolder.pendingExtras.getTitle());
                changeListener.viewBinding.tvTitle.setVisibility(TextUtils.isEmpty(changeListener.viewHolder.pendingExtras.getTitle()) ? View.GONE : View.VISIBLE);
            }
            // Skipped when page 0 of the next pager had no bound holder at tap time.
            if (firstHolder != null) {
                changeListener.viewHolder.playFlipInAnimation(firstHolder.getBinding(), secondHolder == null ? null : secondHolder.getBinding());
            }

            // Only pages 0 and 1 get the flip-in, so any still-bound holders from index 2 on are
            // reset directly; the RecyclerView is ViewPager2's first child.
            if (changeListener.viewHolder.nextBanner.getItemCount() > 2) {
                RecyclerView nextRecyclerView = (RecyclerView) changeListener.viewHolder.nextBanner.getViewPager2().getChildAt(0);
                for (int i = 2; i < changeListener.viewHolder.nextBanner.getItemCount(); i++) {
                    HeaderAntiqueRecommendBannerViewHolder itemViewHolder = (HeaderAntiqueRecommendBannerViewHolder) nextRecyclerView.findViewHolderForAdapterPosition(i);
                    if (itemViewHolder != null) {
                        itemViewHolder.resetItemViews();
                    }

                }
            }


            // The swap comes after every use of the old current, next and pending roles above, and
            // before requestChangeData, which reads the promoted currentExtras.
            changeListener.viewHolder.swapBanners();

            changeListener.viewHolder.requestChangeData();
            // Reports the first page of the newly visible pager, which became visible through the
            // swap rather than through a page change.
            changeListener.viewHolder.reportItemShow(changeListener.viewHolder.headerData,
                    (ItemAntiqueRecommend[]) changeListener.viewHolder.currentBanner.getAdapter().getData(0));
        }
    }

    /**
     * Handles the change button. With no pending batch it only requests one, so a tap before the
     * response arrives shows no animation and the user must tap again.
     */
    private static class ChangeClickListener implements View.OnClickListener {
        private final HeaderAntiqueRecommendViewHolder viewHolder;
        private final HeaderAntiqueRecommendBinding viewBinding;

        public ChangeClickListener(HeaderAntiqueRecommendViewHolder viewHolder, HeaderAntiqueRecommendBinding viewBinding) {
            this.viewHolder = viewHolder;
            this.viewBinding = viewBinding;
        }

        @Override
        public void onClick(View v) {
            // Ignores taps that DoubleClickUtil flags as too fast.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            if (CollectionUtils.isEmpty(viewHolder.pendingItems)) {
                viewHolder.requestChangeData();
                return;
            }
            // ViewPager2's first child is its internal RecyclerView, where page holders are looked
            // up by adapter position: vh1 for the current page and vh2 for the following page, if
            // there is one.
            ViewPager2 viewPager2 = viewHolder.currentBanner.getViewPager2();
            RecyclerView rvItems = (RecyclerView) viewPager2.getChildAt(0);
            //左边
            HeaderAntiqueRecommendBannerViewHolder vh1 = (HeaderAntiqueRecommendBannerViewHolder) rvItems.findViewHolderForAdapterPosition(viewPager2.getCurrentItem());
            //右边
            HeaderAntiqueRecommendBannerViewHolder vh2 = (viewPager2.getCurrentItem() + 1 < viewHolder.currentBanner.getItemCount())
                    ? (HeaderAntiqueRecommendBannerViewHolder) rvItems.findViewHolderForAdapterPosition(viewPager2.getCurrentItem() + 1) : null;

            // Pages 0 and 1 of the hidden pager are the ones shown after the swap, because that
            // pager was returned to page 0 when it was last hidden.
            RecyclerView nextRecyclerView = (RecyclerView) viewHolder.nextBanner.getViewPager2().getChildAt(0);
            HeaderAntiqueRecommendBannerViewHolder vh3 = (HeaderAntiqueRecommendBannerViewHolder) nextRecyclerView.findViewHolderForAdapterPosition(0);
            HeaderAntiqueRecommendBannerViewHolder vh4 = (1 < viewHolder.nextBanner.getItemCount())
                    ? (HeaderAntiqueRecommendBannerViewHolder) nextRecyclerView.findViewHolderForAdapterPosition(1) : null;
            // Without a holder for the current page nothing animates, and the pending data stays
            // pending.
            if (vh1 != null) {
                viewHolder.playFlipOutAnimation(vh1.getBinding(), vh2 == null ? null : vh2.getBinding(), new FlipEndListener(this, vh3, vh4));
            }
            // The click is reported even when no animation starts.
            viewHolder.reportChangeClick(viewHolder.headerData);

        }
    }
}
