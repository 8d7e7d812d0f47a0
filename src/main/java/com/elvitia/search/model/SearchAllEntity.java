/*
 * Models the combined search response: a list of typed sections, each with a title and its own
 * entries. Each entry wraps either a collection item or a feed item, and the response carries a
 * separate jump address.
 */
package com.elvitia.search.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

public class SearchAllEntity implements JsonInterface {

  public List<SearchAllDataBean> list;

  public String jumpUrl;//  跳转地址

  public static class SearchAllDataBean implements JsonInterface {

    public static final String TYPE_COLLECTION = "collection"; //  收藏品
    public static final String TYPE_VIDEO = "video"; //  视频
    public static final String TYPE_FEED = "feed"; //  Forum,图集
    public String title;
    public String type;
    /**
     * Marked transient, so Java serialization leaves it out.
     */
    public transient boolean isReportShow;
    public List<SearchAllComplexBean> list; //  列表

  }

  public static final class SearchAllComplexBean implements JsonInterface {

    public int ComplexSearchType;
    public FeedDataBean collectionItem;
    public ForumImgBean feedItem;  //  Forum,图集

  }

}
