/*
 * Declares the string channel keys and the int type codes 0, 1 and 2 shared with implementations.
 * It also declares the single factory method, which builds the Fragment for a given
 * ChannelDataBean.
 */
package app.clicks;

import androidx.fragment.app.Fragment;

import com.elvitia.basecore.model.ChannelDataBean;

public interface ChannelFragmentFactory {
     /**
      * 首页新老版本
      */
     String HOME_PAGE_OLD = "homePageOld";
     String HOME_PAGE_NEW = "homePageNew";

     /**
      * 专题活动
      */
     String SPECIAL_SUBJECT = "specialSubject";

     /**收藏首页*/
     String FOLLOW = "follow";
     int TYPE_FIRST = 0;
     int TYPE_SECOND = 1;
     int TYPE_THIRD = 2;
     String MUSEUM_ORDER = "museumOrder";
     String JINGWEI_PLAN = "jingweiPlan";
     String UNIVERSAL_ACTIVITY = "universalActivity";
     String RECOMMEND = "recommend";
     String COMMUNITY_VIDEO = "communityVideo";
     String REWORK = "reWork";
     String LEISURE = "leisure";
     String DIALOGUE = "dialogue";
     String COLLECTION_DB = "collectionDb";
     String COLLECTION_EXPLAIN = "collectionExplain";
     Fragment createFragment(ChannelDataBean channelDataBean);
}
