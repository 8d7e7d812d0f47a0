/*
 * Data model for one page of a feed: pageSize, pageNum and hasMore for paging, plus a list of
 * FeedItem entries, all behind plain getters and setters. A FeedItem records how it is displayed
 * and what content type it holds. It also keeps optional live, video, goods and voucher detail
 * objects and a free-form fdParams string. The four detail classes declare nothing beyond their
 * serialVersionUID.
 */
package test;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class CornucopiaFeedItem extends JsonEntity {

    private static final long serialVersionUID = -7654021903774108734L;
    private int pageSize;
    private int pageNum;
    private boolean hasMore;
    /**
     * Null until setItems is called. getItems returns the stored list itself, so callers share and
     * can change it.
     */
    private List<FeedItem> items;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
    }

    // 流信息
    public static class FeedItem extends JsonEntity {

        private static final long serialVersionUID = 6781228366883790644L;
        private String displayType;    // 流信息的展示格式
        private String itemType;    // 流的具体内容类型
        /**
         * Each of the four detail objects stays null unless its setter is called, since the
         * constructor sets none of them.
         */
        private LiveItem liveItem;
        private VideoItem videoItem;
        private GoodsItem goodsItem;
        private VoucherItem voucherItem;

        /**
         * Kept as an opaque string; nothing in this class parses it.
         */
        private String fdParams;

        /**
         * Sets only the two type strings. CardDeck uses it to hold a suit and a rank.
         */
        public FeedItem(String displayType, String itemType) {
            this.displayType = displayType;
            this.itemType = itemType;
        }

        public String getDisplayType() {
            return displayType;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public LiveItem getLiveItem() {
            return liveItem;
        }

        public void setLiveItem(LiveItem liveItem) {
            this.liveItem = liveItem;
        }

        public VideoItem getVideoItem() {
            return videoItem;
        }

        public void setVideoItem(VideoItem videoItem) {
            this.videoItem = videoItem;
        }

        public GoodsItem getGoodsItem() {
            return goodsItem;
        }

        public void setGoodsItem(GoodsItem goodsItem) {
            this.goodsItem = goodsItem;
        }

        public VoucherItem getVoucherItem() {
            return voucherItem;
        }

        public void setVoucherItem(VoucherItem voucherItem) {
            this.voucherItem = voucherItem;
        }

        public String getFdParams() {
            return fdParams;
        }

        public void setFdParams(String fdParams) {
            this.fdParams = fdParams;
        }

        // 视频播放扩展信息
        public static class VideoItem extends JsonEntity {

            private static final long serialVersionUID = 4959309863772839852L;
        }

        // 直播播放扩展信息
        public static class LiveItem extends JsonEntity {

            private static final long serialVersionUID = 8689652044712439033L;
        }

        // 电商信息
        public static class GoodsItem extends JsonEntity {

            private static final long serialVersionUID = 4712514735282887472L;
        }

        // 代金券信息
        public static class VoucherItem extends JsonEntity {

            private static final long serialVersionUID = -802649109425623475L;
        }
    }
}
