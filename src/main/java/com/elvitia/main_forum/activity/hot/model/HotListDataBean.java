/*
 * JSON model for a page of hot-list feeds: hasNext tells whether more pages exist, and each feed
 * carries its video and owner details.
 */
package com.elvitia.main_forum.activity.hot.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class HotListDataBean implements JsonInterface {
    public boolean hasNext;
    public List<HotFeedDataBean> hotFeeds;

    public static final class HotFeedDataBean implements JsonInterface {
        public String id;
        public String feedId;
        public long feedCreatedAt;
        public String feedTitle;
        public String feedCreatedTime;
        public long feedPopularity;
        public int feedExposureCalDays;
        /**
         * Its videoId is the video id sent in exposure reports.
         */
        public HotFeedVideoBean videoResp;
        public HotFeedOwnerBean owner;
        /**
         * HotListReportRecyclerView sets this to true once the item is included in a report, and
         * show calls skip items already flagged.
         */
        public boolean isReport;

        public static final class HotFeedVideoBean implements JsonInterface {
            public String videoId;
            public String videoJumpUrl;
            public String videoTmpUrl;
            public int screenMode;
            public String videoCover;
        }
        
        public static final class HotFeedOwnerBean implements JsonInterface {
            public String uid;
            public String nickname;
            public String avatar;
            public int creatorType;
            public String state;
            public String creatorLogo;
        }
    }
}
