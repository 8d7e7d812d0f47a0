/*
 * Binds a feed row from the first entry of the item's ccConts: its title, an optional description,
 * the author's avatar and nickname, the like and comment counts, and an optional leading image
 * with a count of the extra images. A click on the like area goes to the inherited toggleBottomUp,
 * unless DoubleClickUtil flags it as a fast repeat. Once the image view's visibility is settled,
 * adjustDescLayout rewires the constraints so the text and the bottom bar either sit beside and
 * below the image or fill the row. Exposure is reported when a row is attached, using the bean
 * held for that holder in boundBeans.
 */
package app.feed2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import app.report5.ExposureListener;
import app.util.CollectionUtils;
import app.util.ScreenUtil;

import app.common.ImageLoader2;
import app.clicks.DoubleClickUtil;

public class ImageStoryProvider extends StoryItemProvider {
    /**
     * Both collaborators are stored in fields inherited from StoryItemProvider. If reporter is
     * null, exposure reporting is skipped later.
     */
    public ImageStoryProvider(TaskRequestBuilder taskStarter,
                              ExposureListener storyReporter) {
        super();
        this.taskStarter = taskStarter;
        this.reporter = storyReporter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antique_story_image;
    }

    /**
     * Reads the image view's current visibility, so it must run after that visibility is set; it
     * does nothing if either view is missing from the layout. With the image shown, the
     * description ends at the image's start and the bottom bar sits 5dp below the image. Otherwise
     * the description runs to the parent's end and the bar sits directly under the description.
     */
    public final void adjustDescLayout(BaseViewHolder holder, ImageView ivImage) {
        TextView tvDesc = holder.getViewOrNull(R.id.tv_desc);
        View llBottom = holder.getViewOrNull(R.id.ll_bottom);
        if (tvDesc == null || llBottom == null) {
            return;
        }
        if (ivImage.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvDesc.getLayoutParams();
            // It must be cleared, or the description would stay
            // pinned to the parent end as well as to the image.
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            params.endToStart = R.id.iv_image;
            tvDesc.setLayoutParams(params);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) llBottom.getLayoutParams();
            params1.topToBottom = R.id.iv_image;
            params1.topMargin = ScreenUtil.dipToPx(getContext(), 5.0f);
            llBottom.setLayoutParams(params1);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvDesc.getLayoutParams();
            // Unset first, as in the other branch, so only the parent constraint remains.
            params.endToStart = ConstraintLayout.LayoutParams.UNSET;
            // The description spans to the parent's end.
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            tvDesc.setLayoutParams(params);

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) llBottom.getLayoutParams();
            params1.topToBottom = R.id.tv_desc;
            // Reset to 0 because a recycled row may still carry the 5dp margin from the image
            // branch.
            params1.topMargin = 0;
            llBottom.setLayoutParams(params1);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // boundBeans is keyed by holder. Nothing is reported when no bean is held for this holder
        // or no reporter was given. Otherwise the adapter position, the bean and its first entry
        // are reported.
        AntiqueStoryFeedListBean.ContentBean boundBean = boundBeans.get(holder);
        if (reporter != null && boundBean != null) {
            reporter.onItemExposure(holder.getBindingAdapterPosition(), boundBean, boundBean.getFirstBean());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AntiqueStoryFeedListBean.ContentBean item) {
        super.convert(holder, item);
        // A null item, or one without entries, leaves the row as it was. Only the first entry is
        // ever shown.
        if (item == null || CollectionUtils.isEmpty(item.ccConts)) {
            return;
        }
        AntiqueStoryFeedListBean.CcContsBean cc = item.ccConts.get(0);
        holder.setText(R.id.tv_title, cc.contTitle);
        // Visibility is set in both branches because rows are recycled. An empty description is
        // gone, so it takes no space.
        if (TextUtils.isEmpty(cc.contDesc)) {
            holder.setGone(R.id.tv_desc, true);
        } else {
            holder.setGone(R.id.tv_desc, false);
            holder.setText(R.id.tv_desc, cc.contDesc);
        }
        if (cc.ccUser != null) {
            ImageLoader2.loadUrlDefault(getContext(), cc.ccUser.avatar, holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_nickname, cc.ccUser.nickName);
        } else {
            // No picture is loaded, which also drops a load still running for the previous row.
            ImageLoader2.loadUrlDefault(getContext(), null, holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_nickname, "");
        }

        holder.setText(R.id.tv_up, formatLikeCount(cc.praiseNum));
        ImageView ivUp = holder.getViewOrNull(R.id.iv_up);
        if (ivUp != null) {
            // The pressed icon marks an entry that is already liked.
            ivUp.setImageResource(cc.isUp ?
                    R.drawable.ic_antique_story_bottom_up_pressed :
                    R.drawable.ic_antique_story_bottom_up);
        }
        View llUp = holder.getViewOrNull(R.id.ll_up);
        if (llUp != null) {
            // Each bind replaces the previous listener, so a click always acts on this bind's
            // holder and entry.
            llUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    toggleBottomUp(holder, cc);
                }
            });
        }

        holder.setText(R.id.tv_comment, formatCommentCount(cc.commentNum));
        // Hidden first so a recycled row never keeps the count from its previous entry. It is
        // shown again below only when there is more than one image.
        holder.setGone(R.id.tv_num, true);

        ImageView ivImage = holder.getViewOrNull(R.id.iv_image);
        if (ivImage != null) {
            // The image is shown only when the files are flagged as images and hold at least one;
            // the first one is loaded.
            if (cc.contFiles != null && cc.contFiles.isImage() && !CollectionUtils.isEmpty(cc.contFiles.imgFiles)) {
                ivImage.setVisibility(View.VISIBLE);
                // Called after setVisibility because adjustDescLayout reads that visibility.
                adjustDescLayout(holder, ivImage);
                AntiqueStoryFeedListBean.ImgFileBean file = cc.contFiles.imgFiles.get(0);
                ImageLoader2.loadUrlDefault(getContext(), file.url, holder.getView(R.id.iv_image));
                if (cc.contFiles.imgFiles.size() > 1) {
                    holder.setGone(R.id.tv_num, false);
                    // Counts the images beyond the one shown: four images give "+3".
                    holder.setText(R.id.tv_num, "+" + (cc.contFiles.imgFiles.size() - 1));
                }
            } else {
                ivImage.setVisibility(View.GONE);
                adjustDescLayout(holder, ivImage);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // This view type differs from the other providers in this package, which use 2 and 6.
        return 3;
    }
}
