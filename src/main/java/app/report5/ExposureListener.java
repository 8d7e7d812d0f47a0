package app.report5;

import com.elvitia.story.bean.AntiqueStoryFeedListBean;

/**
 * 曝光/元素点击统计回调
 */
public interface ExposureListener {

    /**
     * 模块内容项曝光
     *
     * @param groupPosition 组位置
     * @param contentBean   内容模块
     * @param contentItem   内容项
     */
    void onItemExposure(int groupPosition, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean contentItem);

    /**
     * 模块内元素点击
     *
     * @param groupPosition  组位置
     * @param contentBean    内容模块
     * @param contentItem    内容项
     * @param elementId      元素ID
     * @param elementContent 元素内容
     */
    void onElementClick(int groupPosition, AntiqueStoryFeedListBean.ContentBean contentBean, AntiqueStoryFeedListBean.CcContsBean contentItem, String elementId, String elementContent);
}
