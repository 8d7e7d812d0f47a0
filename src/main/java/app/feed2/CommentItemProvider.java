/*
 * Binds feed rows of item type 5 to a card with a title and a vertical nested list of comment
 * entries taken from ccConts. Each bind installs a new adapter over that list. The nested list
 * keeps the layout manager it got on its first bind, and all the lists this provider fills share
 * one decoration object.
 */
package app.feed2;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.CcContsBean;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ContentBean;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ImgFileBean;
import com.elvitia.story.decorator.AntiqueStoryItemDecoration;

import app.util.CollectionUtils;
import app.util.ScreenUtil;

import app.common.ImageLoader2;

import app.report5.ExposureListener;

public class CommentItemProvider extends StoryItemProvider {

    /**
     * Holds the layout manager created for whichever nested list was most recently bound for the
     * first time. Each new list overwrites it.
     */
    public LinearLayoutManagerWrapper layoutManager;
    /**
     * Created lazily on the first bind from 6dp and 15dp values, then shared by every nested list.
     */
    public AntiqueStoryItemDecoration itemDecoration;

    public CommentItemProvider(TaskRequestBuilder storyTaskStarter, ExposureListener storyReporter) {
        this.taskStarter = storyTaskStarter;
        this.reporter = storyReporter;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ContentBean s) {
        super.convert(baseViewHolder, s);

        // Returns after the base bind, so a null bean or a missing entry list leaves the holder's
        // previous title and list in place.
        if (s == null || s.ccConts == null) {
            return;
        }
        baseViewHolder.setText(R.id.tv_title, s.ccTitle);

        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_list);
        // Each nested list gets its own layout manager on its first bind, and a rebind keeps it;
        // the decoration is created once per provider and reused on every bind.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManagerWrapper(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        if (itemDecoration == null) {
            itemDecoration = new AntiqueStoryItemDecoration(ScreenUtil.dp2px(getContext(), 6.0F), ScreenUtil.dp2px(getContext(), 15.0F), 0);
        }

        // Removing the decoration before adding it keeps a rebind of the same list from holding
        // the decoration twice.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter wraps s.ccConts directly, so each nested row shows an element of that list.
        recyclerView.setAdapter(new BaseQuickAdapter<CcContsBean, BaseViewHolder>(R.layout.item_antique_story_comment_item, s.ccConts) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, CcContsBean item) {
                helper.setText(R.id.tv_title, item.contTitle);
                helper.setText(R.id.tv_desc, item.contDesc);
                // The more and share controls are hidden in every comment entry.
                helper.setGone(R.id.iv_more, true);
                helper.setGone(R.id.ll_share, true);
                // The avatar and nickname are set only when ccUser exists. Otherwise the recycled
                // entry row keeps what it showed before.
                if (item.ccUser != null) {
                    ImageLoader2.loadUrl(getContext(), item.ccUser.avatar, (ImageView) helper.getView(R.id.iv_avatar));
                    helper.setText(R.id.tv_nickname, item.ccUser.nickName);
                }
                // Only the first image of an entry is loaded. When there are no images, the image
                // view is left as it was.
                if (item.contFiles != null && !CollectionUtils.isEmpty(item.contFiles.imgFiles)) {
                    ImgFileBean imgFileBean = item.contFiles.imgFiles.get(0);
                    if (imgFileBean != null) {
                        ImageLoader2.loadUrl(getContext(), imgFileBean.url, (ImageView) helper.getView(R.id.iv_image));
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antique_story_comment;
    }
}
