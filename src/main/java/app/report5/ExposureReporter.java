/*
 * Collects exposure events for the content modules of the artifact detail page and reports element
 * clicks. Each exposure is built as ReportShowData, tagged with the collection id from the
 * provider, and added to reportQueue. flush sends the whole queue as one show event and then
 * clears it. Clicks are not queued; each one is sent at once as its own click event. Both paths do
 * nothing until setDetailProvider supplies a provider that returns a collection detail. The item's
 * mIsExposure flag is checked before queuing and set after, so a flagged item is not queued again.
 */
package app.report5;

import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.detail.bean.FeedListResponse;
import com.elvitia.story.AntiqueStoryFragment;
import com.elvitia.story.bean.AntiqueStoryFeedListBean;

import analytics.EventTracker;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文物详情页曝光统计实现
 * 统计各模块曝光事件
 */
public class ExposureReporter implements ExposureListener {
    /**
     * Pending exposures that grow until flush sends and clears them.
     */
    public List<ReportShowData> reportQueue = new ArrayList<>();
    /**
     * Supplies the collection id for every event; while it is null, nothing is queued or sent.
     */
    public AntiqueStoryFragment.CollectionProvider detailProvider;

    public void setDetailProvider(AntiqueStoryFragment.CollectionProvider provider) {
        this.detailProvider = provider;
    }

    @Override
    public void onItemExposure(int groupPosition, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean contentItem) {
        reportExposure(groupPosition, contentBean, contentItem);
    }

    @Override
    public void onElementClick(int groupPosition, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean contentItem, String elementId, String elementContent) {
        reportElementClick(groupPosition, contentBean, contentItem, elementId, elementContent);
    }


    /**
     * 上报模块曝光
     *
     * @param groupPosition 组位置
     * @param contentBean   内容模块
     * @param contentItem   内容项
     */
    public void reportExposure(int groupPosition, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean contentItem) {
        // contentItem is not checked here, because each type branch below rejects a null item on
        // its own.
        if (detailProvider == null || detailProvider.getCollectionDetail() == null || contentBean == null) {
            return;
        }

        FeedListResponse.CollectionDetail response = detailProvider.getCollectionDetail();
        // getCollectionDetail is called again here, so this check covers a provider that returns
        // null on the second call.
        if (response == null) {
            return;
        }

        // Types are tested in the order video, image, audio, create, topic. A bean that matches
        // none of them queues nothing and leaves the item unflagged.
        if (contentBean.isVideo()) {
            if (contentItem == null || contentItem.mIsExposure) {
                return;
            }
            ReportShowData data = new ReportShowData("video_module", "视频模块曝光", "");
            data.setType(String.valueOf(contentBean.ccType));//模块类型
            data.setItem_id(contentItem.id);//数据元素id
            // Video, image and audio modules report item position 0, while create and topic
            // modules use the item's index in ccConts.
            data.setItem_pos(String.valueOf(0));//数据集合中位置
            data.setMod_position(String.valueOf(groupPosition));//模块在屏幕中的位置
            data.setArtifactid(response.getCollectionId());
            reportQueue.add(data);
            contentItem.mIsExposure = true;
        } else if (contentBean.isImage()) {
            if (contentItem == null || contentItem.mIsExposure) {
                return;
            }
            ReportShowData data = new ReportShowData("image_module", "图文模块曝光", "");
            data.setType(String.valueOf(contentBean.ccType));
            data.setItem_id(contentItem.id);
            data.setItem_pos(String.valueOf(0));
            data.setMod_position(String.valueOf(groupPosition));
            data.setArtifactid(response.getCollectionId());
            reportQueue.add(data);
            contentItem.mIsExposure = true;
        } else if (contentBean.isAudio()) {
            if (contentItem == null || contentItem.mIsExposure) {
                return;
            }
            ReportShowData data = new ReportShowData("audio_module", "音频模块曝光", "");
            data.setType(String.valueOf(contentBean.ccType));
            data.setItem_id(contentItem.id);
            data.setItem_pos(String.valueOf(0));
            data.setMod_position(String.valueOf(groupPosition));
            data.setArtifactid(response.getCollectionId());
            reportQueue.add(data);
            contentItem.mIsExposure = true;
        } else if (contentBean.isCreate()) {
            if (contentItem == null || contentItem.mIsExposure) {
                return;
            }
            ReportShowData data = new ReportShowData("ai_works_module", "AI创意空间模块曝光", "");
            data.setType(String.valueOf(contentBean.ccType));
            data.setItem_id(contentItem.id);
            int itemPos = 0;
            // Position is the item's index in ccConts, or 0 when the list is null or lacks the
            // item. For example, the third item reports "2"; with equal duplicates, indexOf gives
            // the first match.
            if (contentBean.ccConts != null && contentBean.ccConts.contains(contentItem)) {
                itemPos = contentBean.ccConts.indexOf(contentItem);
            }
            data.setItem_pos(String.valueOf(itemPos));
            data.setMod_position(String.valueOf(groupPosition));
            data.setArtifactid(response.getCollectionId());
            reportQueue.add(data);
            contentItem.mIsExposure = true;
        } else if (contentBean.isTopic()) {
            if (contentItem == null || contentItem.mIsExposure) {
                return;
            }
            ReportShowData data = new ReportShowData("xg_artifact_module", "相关文物推荐模块曝光", "");
            data.setType(String.valueOf(contentBean.ccType));
            data.setItem_id(contentItem.id);
            int itemPos = 0;
            if (contentBean.ccConts != null && contentBean.ccConts.contains(contentItem)) {
                itemPos = contentBean.ccConts.indexOf(contentItem);
            }
            data.setItem_pos(String.valueOf(itemPos));
            data.setMod_position(String.valueOf(groupPosition));
            data.setArtifactid(response.getCollectionId());
            reportQueue.add(data);
            contentItem.mIsExposure = true;
        }
    }

    /**
     * 上报元素点击
     *
     * @param groupPosition  组位置
     * @param contentBean    内容模块
     * @param contentItem    内容项
     * @param elementId      元素ID
     * @param elementContent 元素内容
     */
    public void reportElementClick(int groupPosition, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean contentItem,
                                   String elementId, String elementContent) {
        // Unlike exposures, clicks need a non-null contentItem for every module type.
        if (detailProvider == null || detailProvider.getCollectionDetail() == null || contentBean == null || contentItem == null) {
            return;
        }

        FeedListResponse.CollectionDetail response = detailProvider.getCollectionDetail();
        if (response == null) {
            return;
        }
        List<ReportShowData> list = new ArrayList<>();
        // elementId and elementContent fill the two constructor fields where exposures put the
        // module key and its label.
        ReportShowData data = new ReportShowData(elementId, elementContent, "");
        data.setType(String.valueOf(contentBean.ccType));//模块类型
        data.setItem_id(contentItem.id);//数据元素id
        int itemPos = 0;
        if (contentBean.ccConts != null && contentBean.ccConts.contains(contentItem)) {
            itemPos = contentBean.ccConts.indexOf(contentItem);
        }
        data.setItem_pos(String.valueOf(itemPos));//数据集合中位置
        data.setMod_position(String.valueOf(groupPosition));//模块在屏幕中的位置
        data.setArtifactid(response.getCollectionId());
        list.add(data);
        // Sent at once as a one-element list with the same page and channel values that flush
        // uses, so clicks never wait in reportQueue.
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("channel_id", "2")
                .add("contents", EventTracker.toJsonFiltered(list))
        );
    }

    public void flush() {
        // Does nothing when the queue is empty.
        if (CollectionUtils.isEmpty(this.reportQueue)) {
            return;
        }
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_artifactDetail")
                .add("channel_id", "2")
                .add("contents", EventTracker.toJsonFiltered(this.reportQueue))
        );

        // Clearing after the send keeps the next flush to new exposures only; the items'
        // mIsExposure flags stay set, so those items are not queued again.
        this.reportQueue.clear();
    }
}
