/*
 * Builds exposure ("show") analytics events for header modules and their nested items, and sends
 * them through EventTracker.reportShow. Each record is a ReportShowData or a subclass holding the
 * module id, type and position copied from the parent, plus item-level fields. All helpers except
 * reportShow mark each object they emit with setReport(true), so a later pass over the same
 * objects does not send it again. reportHeaderList is the entry point: it walks the modules,
 * dispatches nested lists to the item helpers, then sends all module records in one batched event.
 * Every payload is serialized by toJsonFiltered with "channel_id" passed to it, while channel_id
 * also goes out as its own top-level parameter.
 */
package app.report;

import com.elvitia.basecore.model.HeaderVideoInfo;
import com.elvitia.basecore.model.HotFeedsData;
import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.model.ItemAntiqueTopicNew;
import com.elvitia.basecore.model.ItemHotTopic;
import com.elvitia.basecore.model.ItemNearExhibition;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ItemVideoRecommend;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.VideoActivityData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HotTopicShowData;
import com.elvitia.mylibrary.model.MuseumShowData;
import com.elvitia.mylibrary.model.NearExhibitionShowData;

import app.util.CollectionUtils;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：埋点工具类
 */
public class ReportUtils {

    /**
     * 瓷片类型埋点
     */
    public static void reportTiles(String channelID, ReportShowData rsd,
        List<TilesDataBean> dataTiles, String page, int parentItemtype) {
        // Collects one record per tile whose report flag is still false and sends them all in a
        // single event; flagged tiles are skipped but do not stop the loop. Item fields come from
        // the tile and module id, type and position come from rsd. Example: tiles at indexes 0, 1
        // and 2 with index 1 already flagged yield two records, with item_pos "0" and "2".
        ArrayList<ReportShowData> RsdList = new ArrayList<>();
        for (int i = 0; i < dataTiles.size(); i++) {
            if (!dataTiles.get(i).isReport()) {
                ReportShowData tempRsd =
                    new ReportShowData(rsd.getMod_id(),
                        rsd.getMod_type(),
                        rsd.getMod_position(),
                        "",
                        "");
                tempRsd.setItem_id(dataTiles.get(i).getItemId());
                // item_pos is the tile's index in the full list, not its rank among the newly
                // reported tiles, so it has gaps wherever tiles were skipped.
                tempRsd.setItem_pos(String.valueOf(i));
                tempRsd.setItem_type(String.valueOf(dataTiles.get(i).getItemType()));
                tempRsd.setContent_id(String.valueOf(dataTiles.get(i).getContId()));
                RsdList.add(tempRsd);
                // The flag is set before the event is built and sent, so a tile counts as reported
                // even if a later step throws.
                dataTiles.get(i).setReport(true);
            }
        }
        // When every tile was already flagged nothing is sent, so repeated calls on the same list
        // emit each tile only once.
        if (RsdList.isEmpty()) {
            return;
        }
        ReportParams params = new ReportParams().add("page", page)
            .add("channel_id", channelID)
            .add(
                "contents",
                EventTracker.toJsonFiltered(RsdList, "channel_id"));
        EventTracker.reportShow(params);
    }

    /**
     * Sends one prepared record as it is, without checking or setting any report flag, so the
     * caller must keep it from being sent twice.
     */
    public static void reportShow(ReportShowData rsd, String channelID, String page) {
        ReportParams params = new ReportParams().add("page", page)
            .add("channel_id", channelID)
            .add(
                "contents",
                EventTracker.toJsonFiltered(rsd, "channel_id"));
        EventTracker.reportShow(params);
    }


    /**
     * The optional resourceShowData record is appended after the module records and goes into the
     * same batched event.
     */
    public static void reportHeaderList(ArrayList<HeaderRvData> headerRvDatas, String channelId,
        String page, ReportShowData resourceShowData) {
        // An exception in one module, including an empty museum or hot-topic list for item types 8
        // and 16, is swallowed and skips only the rest of that module; modules already gathered
        // are still sent in the batched module event.
        try {
            // A null or empty list returns before anything is sent, resourceShowData included.
            if (headerRvDatas == null || headerRvDatas.isEmpty()) return;
            ArrayList<ReportShowData> rsdList = new ArrayList<>();
            for (int i = 0; i < headerRvDatas.size(); i++) {
                try {
                HeaderRvData rvData = headerRvDatas.get(i);
                // Null entries and modules already flagged are skipped, and none of their nested
                // items are visited either.
                if (rvData == null || rvData.isReport()) {
                    continue;
                }
                ReportShowData tempRsd;
                // Item type 8 gets a MuseumShowData carrying the first museum recommendation's id,
                // and type 16 gets a HotTopicShowData with the first hot topic's special id. All
                // other types get a plain ReportShowData, and all three build their module fields
                // as strings.
                if (rvData.getItemType() == 8) {
                    tempRsd = new MuseumShowData(String.valueOf(rvData.getModuleId()),
                        String.valueOf(rvData.getModuleType()),
                        String.valueOf(rvData.getModulePos()),
                        "",
                        "");
                    ((MuseumShowData) tempRsd).setMuseumid(rvData.getDataMuseumRecommend().get(0)
                        .getMuseumId());
                } else if (rvData.getItemType() == 16) {
                    tempRsd = new HotTopicShowData(String.valueOf(rvData.getModuleId()),
                        String.valueOf(rvData.getModuleType()),
                        String.valueOf(rvData.getModulePos()),
                        "",
                        "");
                    ((HotTopicShowData) tempRsd).setSpecialid(rvData.getDataHotTopic()
                        .get(0)
                        .getSpecialId());
                } else {

                    tempRsd =
                        new ReportShowData(String.valueOf(rvData.getModuleId()),
                            String.valueOf(rvData.getModuleType()),
                            String.valueOf(rvData.getModulePos()),
                            "",
                            "");
                }
                // The module is added and flagged before its nested lists are reported, so an
                // exception in a nested helper still leaves the module record in the batch.
                rsdList.add(tempRsd);
                headerRvDatas.get(i).setReport(true);
                // Tiles are not reported for item type 2. tempRsd is passed as the template, so
                // every tile shares this module's id, type and position.
                if (rvData.getDataTiles() != null
                    && !rvData.getDataTiles().isEmpty()
                    && rvData.getItemType() != 2) {
                    reportTiles(channelId, tempRsd, rvData.getDataTiles(), page, rvData.getItemType());
                }
                if (rvData.getDataTopic() != null && !rvData.getDataTopic().isEmpty()) {
                    reportTopicBeans(channelId, tempRsd, rvData.getDataTopic(), page);
                }
                // Placeholder plans go through reportTiles, with the same per-tile flagging and
                // positions as ordinary tiles.
                if (!CollectionUtils.isEmpty(rvData.getDataPlanPlaceholder())) {
                    reportTiles(channelId, tempRsd, rvData.getDataPlanPlaceholder(), page, rvData.getItemType());
                }
                // Only the first few items of each section are reported
                if (!CollectionUtils.isEmpty(rvData.getDataAntiqueRecommend())) {
                    List<ItemAntiqueRecommend> dataAntiqueRecommend =
                        rvData.getDataAntiqueRecommend();
                    // subList is a view of the module's own list, so the flags set on the first
                    // three items land on the shared objects. reportAntiqueRecommends recomputes
                    // their positions from the full list.
                    reportAntiqueRecommends(rvData,
                        dataAntiqueRecommend.subList(0, Math.min(3, dataAntiqueRecommend.size())));
                }
                if (!CollectionUtils.isEmpty(rvData.getDataPlanHotRank())) {
                    // Hot-rank data is reported only for item type 33, whose first entry is cast
                    // to VideoActivityData. Any other runtime type throws ClassCastException, and
                    // the per-module catch swallows it.
                    if (rvData.getItemType() == 33) {
                        VideoActivityData videoActivityData =
                            (VideoActivityData) rvData.getDataPlanHotRank().get(0);
                        List<HotFeedsData> hotFeedsDatas = videoActivityData.getHotFeeds();
                        if (!CollectionUtils.isEmpty(hotFeedsDatas)) {
                            // Both the full feed list and its first three are passed: the slice
                            // decides which feeds are sent and the full list supplies their
                            // positions.
                            reportHotFeeds(rvData, hotFeedsDatas,
                                hotFeedsDatas.subList(0, Math.min(3, hotFeedsDatas.size())));
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(rvData.getDataVideoRecommend())) {
                    // Each nested section has its own try, so a failure in one, such as a null
                    // inner list or an unexpected element type, does not stop the later sections
                    // of the same module.
                    try {
                        ItemVideoRecommend itemVideoRecommend =
                            (ItemVideoRecommend) rvData.getDataVideoRecommend().get(0);
                        List<HeaderVideoInfo> headerVideoInfos =
                            itemVideoRecommend.getVideoInfo();
                        reportVideoInfos(rvData,
                            headerVideoInfos.subList(0, Math.min(3, headerVideoInfos.size())));
                    } catch (Exception e) {
                    }
                }
                if (!CollectionUtils.isEmpty(rvData.getDataHotTopic())) {
                    try {
                        List<ItemHotTopic> dataHotTopic =
                            rvData.getDataHotTopic();
                        ItemHotTopic itemHotTopic_shownInfo = dataHotTopic.get(0);
                        List<ItemHotTopic.CollectionInfoDTO> collectionInfoDTOS =
                            itemHotTopic_shownInfo.getCollectionInfo();
                        // The hot-topic and antique-topic sections send up to four collections,
                        // against three for recommendations, feeds and videos.
                        reportHotTopicInfos(rvData,
                            itemHotTopic_shownInfo.getSpecialId(),
                            collectionInfoDTOS.subList(0, Math.min(4, collectionInfoDTOS.size())));
                    } catch (Exception e) {
                    }
                }
                if (!CollectionUtils.isEmpty(rvData.getDataAntiqueTopicNew())) {
                    try {
                        List<ItemAntiqueTopicNew> dataAntiqueTopicNew =
                            rvData.getDataAntiqueTopicNew();
                        ItemAntiqueTopicNew antiqueTopicNew = dataAntiqueTopicNew.get(0);
                        List<ItemAntiqueTopicNew.CollectionInfoDTO> collectionInfoDTOS
                            = antiqueTopicNew.getCollectionInfo();
                        reportAntiqueTopicInfos(rvData,
                            antiqueTopicNew.getSpecialId(),
                            collectionInfoDTOS.subList(0, Math.min(4, collectionInfoDTOS.size())));
                    } catch (Exception e) {
                    }
                }
                if (!CollectionUtils.isEmpty(rvData.getDataNearExhibition())) {
                    try {
                        // The first entry is read as Object and cast; if it is not an
                        // ItemNearExhibition the cast throws and this section is skipped.
                        Object item = rvData.getDataNearExhibition().get(0);
                        ItemNearExhibition itemNearExhibition = (ItemNearExhibition) item;
                        List<ItemNearExhibition.ShowInfoDTO> showInfo =
                            itemNearExhibition.getShowInfo();
                        reportNearExhibitionInfos(rvData,
                            showInfo.subList(0, Math.min(4, showInfo.size())));
                    } catch (Exception e) {
                    }
                }
                } catch (Exception e) {
                }
            }
            // resourceShowData carries no report flag, so calling again with the same object sends
            // it again.
            if (resourceShowData != null) {
                rsdList.add(resourceShowData);
            }
            // The batch is empty only when every module was skipped or failed and no
            // resourceShowData was given.
            if (rsdList.isEmpty()) {
                return;
            }
            // All module records go out in one event under the caller's page. The nested item
            // events were sent earlier inside the loop, so they precede this event.
            EventTracker.reportShow(new ReportParams().add("page", page)
                .add("channel_id", channelId)
                .add("contents",
                    EventTracker.toJsonFiltered(rsdList, "channel_id")));
        } catch (Exception e) {

        }
    }

    /**
     * 单元格类型埋点
     */
    public static void reportTile(String channelID, ReportShowData rsd, TilesDataBean dataTiles, String page) {
        // Reports one tile in its own event with the same flag check and field copying as
        // reportTiles, but no item position is set. An already-flagged tile returns at once.
        ArrayList<ReportShowData> RsdList = new ArrayList<>();
        if (dataTiles.isReport()) {
            return;
        }
        ReportShowData tempRsd = new ReportShowData(rsd.getMod_id(),
            rsd.getMod_type(),
            rsd.getMod_position(),
            "",
            "");
        tempRsd.setItem_id(dataTiles.getItemId());
        tempRsd.setItem_type(String.valueOf(dataTiles.getItemType()));
        tempRsd.setContent_id(String.valueOf(dataTiles.getContId()));
        RsdList.add(tempRsd);
        dataTiles.setReport(true);
        if (RsdList.isEmpty()) {
            return;
        }
        ReportParams params = new ReportParams().add("page", page)
            .add("channel_id", channelID)
            .add(
                "contents",
                EventTracker.toJsonFiltered(RsdList, "channel_id"));
        EventTracker.reportShow(params);
    }

    /**
     * Sends one event per recommendation, with page fixed to "shubo_home" and the channel taken
     * from the module rather than from a parameter.
     */
    public static void reportAntiqueRecommends(HeaderRvData headerRvData,
        List<ItemAntiqueRecommend> itemAntiqueRecommends) {

        try {
            for (ItemAntiqueRecommend itemAntiqueRecommend : itemAntiqueRecommends) {
                // The first already-flagged item ends the whole method, so unflagged items after
                // it in the list are not reported on this call.
                if (itemAntiqueRecommend.isReport()) return;
                ReportShowData reportShowData = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "",
                    "");
                // Position comes from indexOf on the module's full recommendation list, which
                // matches by equals. Equal duplicates report the first match's index, and an item
                // missing from the list gives "-1".
                reportShowData.setItem_pos(String.valueOf(headerRvData.getDataAntiqueRecommend()
                    .indexOf(itemAntiqueRecommend)));
                reportShowData.setArtifactid(itemAntiqueRecommend.getCollectionId());
                // Unlike the batching helpers, this record also carries the artifact id and the
                // item's own params.
                reportShowData.setParams(itemAntiqueRecommend.getParams());
                reportShowData.setItem_id(itemAntiqueRecommend.getItemId());
                reportShowData.setItem_type(String.valueOf(itemAntiqueRecommend.getItemType()));
                reportShowData.setContent_id(String.valueOf(itemAntiqueRecommend.getConId()));
                // The flag is set before sending; if sending throws, the catch ends the loop and
                // the item stays marked as reported.
                itemAntiqueRecommend.setReport(true);
                EventTracker.reportShow(new ReportParams().add("page",
                    "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents",
                        EventTracker.toJsonFiltered(reportShowData,
                            "channel_id")));
            }
        } catch (Exception e) {

        }


    }

    /**
     * Sends one HotTopicShowData per antique-topic collection, each tagged with the topic's
     * special id. item_pos is the index in the passed list, so 0 to 3 when called from
     * reportHeaderList.
     */
    public static void reportAntiqueTopicInfos(HeaderRvData headerRvData, String specialId, List<ItemAntiqueTopicNew.CollectionInfoDTO> collectionInfoDTOS) {
        try {
            for (int i = 0; i < collectionInfoDTOS.size(); i++) {
                ItemAntiqueTopicNew.CollectionInfoDTO collectionInfoDTO =
                    collectionInfoDTOS.get(i);
                // An already-flagged collection ends reporting for the rest of the list.
                if (collectionInfoDTO.isReport()) return;
                HotTopicShowData reportShowData = new HotTopicShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "",
                    "");
                reportShowData.setItem_pos(String.valueOf(i));
                reportShowData.setSpecialid(specialId);
                // No content id is set here, while the hot-topic variant also sets content_id.
                reportShowData.setItem_type(String.valueOf(collectionInfoDTO.getItemType()));
                reportShowData.setItem_id(collectionInfoDTO.getItemId());
                reportShowData.setArtifactid(collectionInfoDTO.getCollectionId());
                collectionInfoDTO.setReport(true);
                EventTracker.reportShow(new ReportParams().add("page",
                    "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents",
                        EventTracker.toJsonFiltered(reportShowData,
                            "channel_id")));
            }
        } catch (Exception e) {

        }


    }

    /**
     * Sends one event per hot-topic collection. item_pos is the index in the passed list, which
     * matches the topic's own list because reportHeaderList slices from index 0.
     */
    public static void reportHotTopicInfos(HeaderRvData headerRvData, String specialId, List<ItemHotTopic.CollectionInfoDTO> collectionInfoDTOS) {
        try {
            for (int i = 0; i < collectionInfoDTOS.size(); i++) {
                ItemHotTopic.CollectionInfoDTO collectionInfoDTO = collectionInfoDTOS.get(i);
                if (collectionInfoDTO.isReport()) return;
                HotTopicShowData reportShowData = new HotTopicShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "",
                    "");
                reportShowData.setItem_pos(String.valueOf(i));
                reportShowData.setSpecialid(specialId);
                reportShowData.setItem_type(String.valueOf(collectionInfoDTO.getItemType()));
                reportShowData.setItem_id(collectionInfoDTO.getItemId());
                reportShowData.setContent_id(String.valueOf(collectionInfoDTO.getConId()));
                reportShowData.setArtifactid(collectionInfoDTO.getCollectionId());
                collectionInfoDTO.setReport(true);
                EventTracker.reportShow(new ReportParams().add("page",
                    "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents",
                        EventTracker.toJsonFiltered(reportShowData,
                            "channel_id")));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds NearExhibitionShowData with the no-argument constructor and fills the module fields
     * through setters. It then follows the same flag-and-send loop, stopping at the first flagged
     * entry.
     */
    public static void reportNearExhibitionInfos(HeaderRvData headerRvData, List<ItemNearExhibition.ShowInfoDTO> showInfoDTOS) {
        try {
            for (int i = 0; i < showInfoDTOS.size(); i++) {
                ItemNearExhibition.ShowInfoDTO showInfoDTO = showInfoDTOS.get(i);
                if (showInfoDTO.isReport()) return;
                NearExhibitionShowData reportShowData = new NearExhibitionShowData();
                reportShowData.setMod_id(String.valueOf(headerRvData.getModuleId()));
                reportShowData.setMod_type(String.valueOf(headerRvData.getModuleType()));
                reportShowData.setMod_position(String.valueOf(headerRvData.getModulePos()));
                reportShowData.setItem_pos(String.valueOf(i));
                reportShowData.setExhibitionid(showInfoDTO.getExhibitionId());
                reportShowData.setItem_type(String.valueOf(showInfoDTO.getItemType()));
                reportShowData.setItem_id(showInfoDTO.getItemId());
                reportShowData.setContent_id(String.valueOf(showInfoDTO.getConId()));
                showInfoDTO.setReport(true);
                EventTracker.reportShow(new ReportParams().add("page",
                    "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents",
                        EventTracker.toJsonFiltered(reportShowData,
                            "channel_id")));
            }
        } catch (Exception e) {

        }

    }

    /**
     * partData picks which feeds to send and totalData gives each one its position, so a feed
     * found in partData but not in totalData gets item_pos "-1".
     */
    public static void reportHotFeeds(HeaderRvData headerRvData, List<HotFeedsData> totalData, List<HotFeedsData> partData) {
        try {
            for (HotFeedsData hotFeedsData : partData) {
                if (hotFeedsData.isReport()) return;
                ReportShowData reportShowData = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "",
                    "");
                reportShowData.setItem_pos(String.valueOf(totalData.indexOf(hotFeedsData)));
                // Only the video id is attached, read from the feed's video response. A null
                // response throws, and the catch ends the loop with the earlier feeds already sent
                // and flagged.
                reportShowData.setVideo_id(hotFeedsData.getVideoResp().getVideoId());
                hotFeedsData.setReport(true);
                EventTracker.reportShow(new ReportParams().add("page",
                    "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents",
                        EventTracker.toJsonFiltered(reportShowData,
                            "channel_id")));
            }
        } catch (Exception e) {

        }


    }

    /**
     * Sends one event per video, with item_pos as the index in the passed list and the video id
     * from its video response. A flagged video stops the loop.
     */
    public static void reportVideoInfos(HeaderRvData headerRvData,
        List<HeaderVideoInfo> headerVideoInfos) {
        try {
            for (int y = 0; y < headerVideoInfos.size(); y++) {
                HeaderVideoInfo headerVideoInfo = headerVideoInfos.get(y);
                if (headerVideoInfo.isReport()) return;
                ReportShowData reportShowData = new ReportShowData(String.valueOf(headerRvData.getModuleId()),
                    String.valueOf(headerRvData.getModuleType()),
                    String.valueOf(headerRvData.getModulePos()),
                    "",
                    "");
                reportShowData.setItem_pos(String.valueOf(y));
                reportShowData.setItem_type(String.valueOf(headerVideoInfo.getItemType()));
                reportShowData.setItem_id(headerVideoInfo.getItemId());
                reportShowData.setContent_id(String.valueOf(headerVideoInfo.getConId()));
                reportShowData.setVideo_id(headerVideoInfo.getVideoResp().getVideoId());
                headerVideoInfo.setReport(true);
                EventTracker.reportShow(new ReportParams().add("page",
                    "shubo_home")
                    .add("channel_id", headerRvData.getChannelId())
                    .add("contents",
                        EventTracker.toJsonFiltered(reportShowData,
                            "channel_id")));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Batches topic beans into one event like reportTiles, but the loop breaks at the first
     * flagged bean, so beans after it are neither reported nor flagged.
     */
    public static void reportTopicBeans(String channelID, ReportShowData rsd,
        List<ItemTopicBean> dataTiles, String page) {
        ArrayList<ReportShowData> RsdList = new ArrayList<>();
        for (int i = 0; i < dataTiles.size(); i++) {
            if (dataTiles.get(i).isReport()) break;
            ReportShowData tempRsd =
                new ReportShowData(rsd.getMod_id(),
                    rsd.getMod_type(),
                    rsd.getMod_position(),
                    "",
                    "");
            tempRsd.setItem_id(dataTiles.get(i).getItemId());
            // Because the loop stops at the first flagged bean, the positions sent always run
            // contiguously from 0.
            tempRsd.setItem_pos(String.valueOf(i));
            tempRsd.setItem_type(String.valueOf(dataTiles.get(i).getItemType()));
            tempRsd.setContent_id(String.valueOf(dataTiles.get(i).getContId()));
            RsdList.add(tempRsd);
            dataTiles.get(i).setReport(true);
        }
        if (RsdList.isEmpty()) {
            return;
        }
        ReportParams params = new ReportParams().add("page", page)
            .add("channel_id", channelID)
            .add(
                "contents",
                EventTracker.toJsonFiltered(RsdList, "channel_id"));
        EventTracker.reportShow(params);
    }

    /**
     * Calls reportHeaderList with no extra resource record, so the batched event holds only module
     * records.
     */
    public static void reportHeaderLists(ArrayList<HeaderRvData> headerRvDatas,
        String channelId, String page) {
        reportHeaderList(headerRvDatas, channelId, page, null);
    }


}
