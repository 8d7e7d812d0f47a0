/*
 * Binds a pinned post row: comment count, title, author nickname and publish time, an optional
 * cover from the first image, and a row height chosen from whether there is a cover and how many
 * lines the title takes. The isEndTop flag swaps which divider is shown.
 */
package app.forum.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.clicks.TextLineCounter;
import app.common.ClickableTextUtils;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.util.ScreenUtil;
import app.util.CollectionUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.ui.ForumHorImageListView;
import com.elvitia.basecore.ui.customview.FixSizeImageView;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.mainforum.R;

import java.util.List;

public class ForumTopPostProvider extends BaseItemProvider<Object> {

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        if (!(o instanceof ForumImgBean)) return;
        if (getAdapter() == null) return;
        ForumImgBean forumImgBean = (ForumImgBean) o;
        bindCommentCount(baseViewHolder, forumImgBean);
        //设置标题
        CharSequence title = ClickableTextUtils.buildTitle(forumImgBean.getTitle(), forumImgBean.isPlusFine(), forumImgBean.isTop());
        baseViewHolder.setText(R.id.tv_forum_title, title);
        //设置用户
        baseViewHolder.setText(R.id.tv_user, forumImgBean.getNickName());
        baseViewHolder.setText(R.id.tv_time, forumImgBean.getPubTime());

        //判断是否有图片
        View itemRootView = baseViewHolder.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = itemRootView.getLayoutParams();
        // Width the title may use: the screen width less 35dp.
        int screenWidth = ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(35f);
        // Number of lines the title needs at text size 17 in that width; it only matters when
        // there is no cover.
        int countLine = TextLineCounter.countTextLines(getContext(), title.toString(), 17f, screenWidth);
        // Height rule, for example: a post with a cover gets 90dp; without a cover, a title of two
        // or more lines gets 90dp and a one-line title gets 69dp.
        if (!CollectionUtils.isEmpty(forumImgBean.getImages())) {
            //显示图

            ImageLoader2.loadUrlDefault(getContext(), forumImgBean.getImages().get(0).getUrl(), (ImageView) baseViewHolder.getView(R.id.iv_forum_cover));
            baseViewHolder.setGone(R.id.iv_forum_cover, false);
            layoutParams.height = DensityUtils.dp2px(90f);
        } else {
            if (countLine > 1) {
                //多行
                layoutParams.height = DensityUtils.dp2px(90f);
            } else {
                layoutParams.height = DensityUtils.dp2px(69f);
            }
            baseViewHolder.setGone(R.id.iv_forum_cover, true);
        }
        // Reassigning the params applies the new height; holders are reused, so the height is set
        // again on every bind.
        itemRootView.setLayoutParams(layoutParams);
        // The last pinned post shows the second divider instead of the first.
        if (forumImgBean.isEndTop()) {
            baseViewHolder.setGone(R.id.v_line_1, true);
            baseViewHolder.setGone(R.id.v_line_2, false);
        } else {
            baseViewHolder.setGone(R.id.v_line_1, false);
            baseViewHolder.setGone(R.id.v_line_2, true);
        }
    }

    public final void bindHorImageList(ForumHorImageListView horRV, List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        horRV.setImageList(images);
    }

    public final void bindSingleImage(FixSizeImageView imageView, List<ImageInfo> imageInfoList) {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        imageView.setImageInfo(imageInfoList.get(0));
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_top_post;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items of view type 5 to this provider.
        return 5;
    }

    public void bindCommentCount(@NonNull BaseViewHolder baseViewHolder, @NonNull ForumImgBean forumImgBean) {
        // Shows the comment count text the bean formats.
        baseViewHolder.setText(R.id.tv_comment, forumImgBean.getSmartCommentCount());
    }
}
