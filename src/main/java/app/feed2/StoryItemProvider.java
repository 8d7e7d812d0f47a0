/*
 * Shared base for the feed card providers. It holds the request builder and the reporter, records
 * which feed bean each holder was last bound to, and implements like toggling, click and exposure
 * reports, and count formatting. Subclasses call this convert first in their own convert; it fills
 * boundBeans and the last-bound viewHolder and contentBean. Reports that take a holder look up
 * that holder's bean in boundBeans, so they describe the row the holder currently shows. The
 * overloads without a holder use the single last-bound pair instead.
 */
package app.feed2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mylibrary.R;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.CcContsBean;
import com.elvitia.story.bean.AntiqueStoryFeedListBean.ContentBean;

import app.account.UserSession;
import app.api.ApiUrls;
import app.report5.ExposureListener;
import appcontext.AppContext;

public abstract class StoryItemProvider extends BaseItemProvider<ContentBean> {

    public TaskRequestBuilder taskStarter;
    public ExposureListener reporter;
    /**
     * The last holder passed to convert on this provider, shared across all rows of its type. It
     * is paired with contentBean for the report methods that take no holder.
     */
    public BaseViewHolder viewHolder;
    public ContentBean contentBean;
    /**
     * The bean that convert last bound to each holder, for reports about that holder's row.
     */
    public final Map<BaseViewHolder, ContentBean> boundBeans = new WeakHashMap<>();

    /**
     * Reports a click with the position and bean of the feed row that holder shows; skips when
     * the row, tracker or reporter is missing.
     */
    public void reportElementClick(BaseViewHolder holder, CcContsBean tracker, String element_id, String element_content) {
        ContentBean bean = holder == null ? null : boundBeans.get(holder);
        if (bean == null || tracker == null || reporter == null) {
            return;
        }
        reporter.onElementClick(holder.getBindingAdapterPosition(), bean, tracker, element_id, element_content);
    }

    /**
     * Uses the last-bound viewHolder and contentBean, so the report names the row this provider
     * bound most recently. It skips when any of the four values is null.
     */
    public void reportElementClick(CcContsBean tracker, String element_id, String element_content) {
        if (viewHolder == null || contentBean == null || tracker == null || reporter == null) {
            return;
        }
        reporter.onElementClick(viewHolder.getBindingAdapterPosition(), contentBean, tracker, element_id, element_content);
    }

    /**
     * Reports exposure of tracker at the last-bound row. It skips when viewHolder, contentBean,
     * tracker or reporter is null.
     */
    public void reportItemShow(CcContsBean tracker) {
        if (viewHolder == null || contentBean == null || tracker == null || reporter == null) {
            return;
        }
        reporter.onItemExposure(viewHolder.getBindingAdapterPosition(), contentBean, tracker);
    }

    /**
     * Posts the new like state as a JSON body carrying asId and asType, and does not use the
     * success reply. It does nothing without a taskStarter.
     */
    public final void postPraiseState(boolean isPraise, String asId, int asType) {
        if (taskStarter == null) {
            return;
        }
        // PRAISE_ADD is used for a new like and PRAISE_CANCEL for removing one.
        String url = isPraise ? ApiUrls.PRAISE_ADD : ApiUrls.PRAISE_CANCEL;
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject paramsBody = new JSONObject();
        paramsBody.put("asId", asId);
        paramsBody.put("asType", asType);
        httpParams.setBodyJson(paramsBody.toJSONString());
        httpParams.setMethod("POST");
        taskStarter.request(url, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                // 点赞结果无需处理
            }
        });
    }

    /**
     * Logged-out users are sent to login and nothing changes. Otherwise the count and icon update
     * before the request goes out. Uses creation-item icons, formatSingleLikeCount and asType 6.
     * viewHolder shows the entry; the click is reported for the feed row of rowHolder.
     */
    public void toggleUp(BaseViewHolder rowHolder, BaseViewHolder viewHolder, CcContsBean bean) {
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return;
        }
        if (viewHolder == null || bean == null) {
            return;
        }
        ImageView imageView = (ImageView) viewHolder.getViewOrNull(R.id.iv_up);
        TextView textView = (TextView) viewHolder.getViewOrNull(R.id.tv_up);
        if (imageView == null || textView == null) {
            return;
        }
        // Worked example: isUp false with praiseNum 4 becomes 5 and liked. isUp true with
        // praiseNum 0 would give -1, which is then clamped to 0.
        if (bean.isUp) {
            bean.praiseNum = bean.praiseNum - 1;
        } else {
            bean.praiseNum = bean.praiseNum + 1;
        }
        if (bean.praiseNum < 0) {
            bean.praiseNum = 0;
        }
        // The flag is flipped after the count change, so the icon, the post and the report below
        // all use the new state.
        bean.isUp = !bean.isUp;
        imageView.setImageResource(bean.isUp ? R.drawable.ic_antique_story_creation_item_up_pressed : R.drawable.ic_antique_story_creation_item_up_normal);
        textView.setText(formatSingleLikeCount(bean.praiseNum));
        postPraiseState(bean.isUp, bean.id, 6);
        if (bean.isUp) {
            reportElementClick(rowHolder, bean, "likes", "\u70b9\u51fb\u70b9\u8d5e");//新增点赞
        } else {
            reportElementClick(rowHolder, bean, "unlikes", "\u53d6\u6d88\u70b9\u8d5e\u6309\u94ae");//取消点赞
        }
    }

    /**
     * Same flow as toggleUp, but for the card's bottom like button. It uses the bottom-bar icons,
     * formatLikeCount and asType 7, and it reports the click for the same holder whose views
     * change.
     */
    public void toggleBottomUp(BaseViewHolder viewHolder, CcContsBean bean) {
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return;
        }
        if (viewHolder == null || bean == null) {
            return;
        }
        ImageView imageView = (ImageView) viewHolder.getViewOrNull(R.id.iv_up);
        TextView textView = (TextView) viewHolder.getViewOrNull(R.id.tv_up);
        if (imageView == null || textView == null) {
            return;
        }
        // For example, a liked entry with praiseNum 1 becomes 0 and unliked; the clamp keeps the
        // count from going below 0.
        if (bean.isUp) {
            bean.praiseNum = bean.praiseNum - 1;
        } else {
            bean.praiseNum = bean.praiseNum + 1;
        }
        if (bean.praiseNum < 0) {
            bean.praiseNum = 0;
        }
        bean.isUp = !bean.isUp;
        imageView.setImageResource(bean.isUp ? R.drawable.ic_antique_story_bottom_up_pressed : R.drawable.ic_antique_story_bottom_up);
        textView.setText(formatLikeCount(bean.praiseNum));
        postPraiseState(bean.isUp, bean.id, 7);
        if (bean.isUp) {
            reportElementClick(viewHolder, bean, "likes", "\u70b9\u51fb\u70b9\u8d5e");//新增点赞
        } else {
            reportElementClick(viewHolder, bean, "unlikes", "\u53d6\u6d88\u70b9\u8d5e\u6309\u94ae");//取消点赞
        }
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ContentBean s) {
        // Records the pair that the report methods use. WeakHashMap keys are held weakly, so
        // holders that are no longer otherwise reachable can drop out of boundBeans.
        this.viewHolder = baseViewHolder;
        this.contentBean = s;
        boundBeans.put(baseViewHolder, s);
    }

    /**
     * Counts above zero show as digits; zero or negative shows the comment label string. For
     * example, 37 gives "37" and 0 gives the label.
     */
    public String formatCommentCount(long commentCount) {
        if (commentCount > 0) {
            return String.valueOf(commentCount);
        } else {
            return AppContext.get().getString(R.string.comment);
        }
    }

    /**
     * Same rule as formatCommentCount, but with the like label string.
     */
    public String formatLikeCount(long commentCount) {
        if (commentCount > 0) {
            return String.valueOf(commentCount);
        } else {
            return AppContext.get().getString(R.string.like);
        }
    }

    /**
     * Same rule, with the single-like label string; creation entries use it.
     */
    public String formatSingleLikeCount(long commentCount) {
        if (commentCount > 0) {
            return String.valueOf(commentCount);
        } else {
            return AppContext.get().getString(R.string.like_single);
        }
    }
}
