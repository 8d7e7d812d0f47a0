/*
 * Wraps one list-shaped module of a scrolling list together with that module's identifiers, so a
 * single holder type can carry many kinds of content. The constructor reads its type argument,
 * casts the incoming list to the element type of the matching branch and stores it in exactly one
 * data field, leaving the rest null. It then records the type as itemType along with the module
 * id, module type, module position and channel. Readers check getItemType() first and then call
 * the getter tied to that type, since the other list getters return null. Module name, extras,
 * position and the report and cache flags are filled in only later, through setters.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.DataCompetitionBtn;
import com.elvitia.basecore.model.DataPlanAuthor;
import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.model.ItemAntiqueStory;
import com.elvitia.basecore.model.ItemAntiqueTopicNew;
import com.elvitia.basecore.model.ItemDigitalProduct;
import com.elvitia.basecore.model.ItemHotTopic;
import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.basecore.model.ItemNearExhibition;
import com.elvitia.basecore.model.ItemPlanAnnouncement;
import com.elvitia.basecore.model.ItemPlanPlaylist;
import com.elvitia.basecore.model.ItemReadRecord;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ItemVideoRecommend;
import com.elvitia.basecore.model.ModuleExtras;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.TopBannerDataBean;
import com.elvitia.basecore.model.VideoActivityData;

import java.util.List;

/**
 * 封装的数据类
 */

public class HeaderRvData implements JsonInterface {
    /**
     * Item-type codes compared by the constructor and returned by getItemType(). The numbers do
     * not follow declaration order: TYPE_JG is 3 while TYPE_BANNER_FLAT is 4, and
     * TYPE_ANIM_BANNER_STORY is 39. Each code must stay distinct, because if two codes were equal,
     * the first matching branch in the constructor would decide which field receives the list.
     */
    public static final int TYPE_3D = 1;

    /**
     * TYPE_BANNER, TYPE_BANNER_FLAT and TYPE_JG all store into dataTiles, so the list alone cannot
     * tell these three apart; only itemType does.
     */
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_BANNER_FLAT = 4;
    public static final int TYPE_JG = 3;

    public static final int TYPE_TOPIC = 5;
    public static final int TYPE_ANIM_BANNER = 6;
    public static final int TYPE_ANIM_BANNER_STORY = 39;
    public static final int TYPE_ANTIQUE_RECOMMEND = 7;
    public static final int TYPE_MUSEUM_RECOMMEND = 8;
    public static final int TYPE_VIDEO_RECOMMEND = 9;

    public static final int TYPE_HOT_TOPIC = 16;
    public static final int TYPE_NEAR_EXHIBITION = 17;
    /**
     * TYPE_RED_TOPIC and TYPE_HOME_RESOURCE_ONE have no branch in the constructor, so a holder
     * built with either code keeps every data list null and carries only its type and module
     * fields.
     */
    public static final int TYPE_RED_TOPIC = 18;
    public static final int TYPE_HOME_RESOURCE_ONE = 19;

    public static final int TYPE_PLAN_ANNOUNCEMENT = 20;
    public static final int TYPE_PLAN_HOT_RANK = 21;
    public static final int TYPE_PLAN_AUTHOR = 22;
    public static final int TYPE_PLAN_PLAYLIST = 23;
    public static final int TYPE_READ_RECORD = 24;
    public static final int TYPE_PLAN_BTN = 25;
    /**
     * TYPE_PLAN_PLACEHOLDER stores TilesDataBean elements in dataPlanPlaceholder, a field separate
     * from dataTiles even though the element type is the same.
     */
    public static final int TYPE_PLAN_PLACEHOLDER = 32;
    /**
     * TYPE_PLAN_NEW_RANK shares the dataPlanHotRank field with TYPE_PLAN_HOT_RANK, so only
     * itemType separates the two rankings.
     */
    public static final int TYPE_PLAN_NEW_RANK = 33;

    public static final int TYPE_DYNAMIC_PIC = 34;

    public static final int TYPE_ANTIQUE_TOPIC_NEW = 35;

    public static final int TYPE_DIGITAL_PRODUCT = 36;

    public static final int TYPE_ANTIQUE_STORY = 37;

    public static final int TYPE_ANTIQUE_STORY_BIG = 38;

    /**
     * TYPE_FOOTER also has no constructor branch, so the list passed in for it is dropped and only
     * the type and module fields are kept.
     */
    public static final int TYPE_FOOTER = 40;

    /**
     * dataTd and dataDynamicPic share the element type TopBannerDataBean but are filled by
     * different codes: TYPE_3D (1) fills dataTd and TYPE_DYNAMIC_PIC (34) fills dataDynamicPic.
     */
    private List<TopBannerDataBean> dataTd;
    private List<TilesDataBean> dataTiles;
    private List<TopBannerDataBean> dataDynamicPic;
    private List<ItemTopicBean> dataTopic;
    /**
     * The six lists from dataAnimBanner through dataNearExhibition have getters but no setters, so
     * the constructor is the only place they are assigned.
     */
    private List<ItemAnimBannerBean> dataAnimBanner;
    private List<ItemAntiqueRecommend> dataAntiqueRecommend;
    private List<ItemMuseumRecommend> dataMuseumRecommend;
    private List<ItemVideoRecommend> dataVideoRecommend;
    private List<ItemHotTopic> dataHotTopic;
    private List<ItemNearExhibition> dataNearExhibition;

    // 节目单
    private List<ItemPlanAnnouncement> dataPlanAnnouncement;
    private List<VideoActivityData> dataPlanHotRank;
    private List<DataPlanAuthor> dataPlanAuthor;
    private List<ItemPlanPlaylist> dataPlanPlaylist;
    private List<ItemReadRecord> dataReadRecord;
    private List<DataCompetitionBtn> dataCompetitionBtn;
    private List<TilesDataBean> dataPlanPlaceholder;

    //文物品评
    private List<ItemAntiqueTopicNew> dataAntiqueTopicNew;

    //数字大家
    private List<ItemDigitalProduct> dataDigitalProduct;

    //文物里的故事
    private List<ItemAntiqueStory> dataAntiqueStory;


    /**
     * itemType decides which data field the constructor fills. Changing it later through
     * setItemType does not move the list into another field.
     */
    private int itemType;
    private int moduleType;
    private int moduleId;
    private int modulePos;

    /**
     * Separate from modulePos, which the constructor sets. This value is assigned only through
     * setPosition and stays 0 until then.
     */
    private int position;

    private String moduleName;
    private String channelId;

    /**
     * 是否有td缓存
     */
    private boolean isTdCache;

    /**
     * Both report flags start false and change only through setReport and setReportModule; nothing
     * in this class reads them.
     */
    private boolean isReport;
    private boolean isReportModule;

    /**
     * Null until attached after construction through the chaining setter setModuleExtras.
     */
    private ModuleExtras moduleExtras;

    @Override
    public String toString() {
        // Prints only dataTd, dataTiles, dataTopic, isTdCache and itemType. For any other type,
        // the three lists print as null and the list that actually holds the data is left out.
        return "HeaderRvData{" +
                "dataTd=" + dataTd +
                ", dataTiles=" + dataTiles +
                ", dataTopic=" + dataTopic +
                ", isTdCache=" + isTdCache +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * T is unchecked: each branch casts the raw list to a fixed element type. Passing elements of
     * the wrong class is therefore not caught here; it surfaces as a ClassCastException only when
     * an element is later read as the expected type. For example, type 4 (TYPE_BANNER_FLAT) routes
     * the list into dataTiles, and getDataTiles() then returns that same list object. A type with
     * no branch stores no list at all.
     */
    public <T> HeaderRvData(List<T> list, int moduleType, int moduleId, int modulePos, String channelId, int type) {
        if (type == TYPE_3D) {
            this.dataTd = (List<TopBannerDataBean>) list;

        } else if (type == TYPE_BANNER || type == TYPE_BANNER_FLAT || type == TYPE_JG) {
            this.dataTiles = (List<TilesDataBean>) list;

        } else if (type == TYPE_TOPIC) {
            this.dataTopic = (List<ItemTopicBean>) list;

        } else if (type == TYPE_ANIM_BANNER || type == TYPE_ANIM_BANNER_STORY) {
            this.dataAnimBanner = (List<ItemAnimBannerBean>) list;

        } else if (type == TYPE_ANTIQUE_RECOMMEND) {
            this.dataAntiqueRecommend = (List<ItemAntiqueRecommend>) list;

        } else if (type == TYPE_MUSEUM_RECOMMEND) {
            this.dataMuseumRecommend = (List<ItemMuseumRecommend>) list;

        } else if (type == TYPE_VIDEO_RECOMMEND) {
            this.dataVideoRecommend = (List<ItemVideoRecommend>) list;

        } else if (type == TYPE_HOT_TOPIC) {
            this.dataHotTopic = (List<ItemHotTopic>) list;

        } else if (type == TYPE_NEAR_EXHIBITION) {
            this.dataNearExhibition = (List<ItemNearExhibition>) list;

        } else if (type == TYPE_PLAN_ANNOUNCEMENT) {
            this.dataPlanAnnouncement = (List<ItemPlanAnnouncement>) list;

        } else if (type == TYPE_PLAN_PLAYLIST) {
            this.dataPlanPlaylist = (List<ItemPlanPlaylist>) list;

        } else if (type == TYPE_PLAN_HOT_RANK || type == TYPE_PLAN_NEW_RANK) {
            this.dataPlanHotRank = (List<VideoActivityData>) list;

        } else if (type == TYPE_PLAN_AUTHOR) {
            this.dataPlanAuthor = (List<DataPlanAuthor>) list;

        } else if (type == TYPE_READ_RECORD) {
            this.dataReadRecord = (List<ItemReadRecord>) list;

        } else if (type == TYPE_PLAN_BTN) {
            this.dataCompetitionBtn = (List<DataCompetitionBtn>) list;
        } else if (type == TYPE_PLAN_PLACEHOLDER) {
            this.dataPlanPlaceholder = (List<TilesDataBean>) list;
        } else if (type == TYPE_DYNAMIC_PIC) {
            this.dataDynamicPic = (List<TopBannerDataBean>) list;
        } else if (type == TYPE_ANTIQUE_TOPIC_NEW) {
            this.dataAntiqueTopicNew = (List<ItemAntiqueTopicNew>) list;
        } else if (type == TYPE_DIGITAL_PRODUCT) {
            this.dataDigitalProduct = (List<ItemDigitalProduct>) list;
        } else if (type == TYPE_ANTIQUE_STORY || type == TYPE_ANTIQUE_STORY_BIG) {
            this.dataAntiqueStory = (List<ItemAntiqueStory>) list;
        }

        // Assigned after the branch chain and unconditionally, so even types with no branch get
        // their metadata recorded.
        this.itemType = type;
        this.moduleId = moduleId;
        this.moduleType = moduleType;
        this.modulePos = modulePos;
        this.channelId = channelId;

    }


    public String getChannelId() {
        return channelId;
    }

    public List<ItemAnimBannerBean> getDataAnimBanner() {
        return dataAnimBanner;
    }

    public List<ItemAntiqueRecommend> getDataAntiqueRecommend() {
        return dataAntiqueRecommend;
    }

    public List<ItemAntiqueStory> getDataAntiqueStory() {
        return dataAntiqueStory;
    }

    public List<ItemAntiqueTopicNew> getDataAntiqueTopicNew() {
        return dataAntiqueTopicNew;
    }

    public List<DataCompetitionBtn> getDataCompetitionBtn() {
        return dataCompetitionBtn;
    }


    public List<ItemDigitalProduct> getDataDigitalProduct() {
        return dataDigitalProduct;
    }

    public List<TopBannerDataBean> getDataDynamicPic() {
        return dataDynamicPic;
    }

    public List<ItemHotTopic> getDataHotTopic() {
        return dataHotTopic;
    }

    public List<ItemMuseumRecommend> getDataMuseumRecommend() {
        return dataMuseumRecommend;
    }

    public List<ItemNearExhibition> getDataNearExhibition() {
        return dataNearExhibition;
    }

    public List<ItemPlanAnnouncement> getDataPlanAnnouncement() {
        return dataPlanAnnouncement;
    }

    public List<DataPlanAuthor> getDataPlanAuthor() {
        return dataPlanAuthor;
    }

    public List<VideoActivityData> getDataPlanHotRank() {
        return dataPlanHotRank;
    }

    public List<TilesDataBean> getDataPlanPlaceholder() {
        return dataPlanPlaceholder;
    }

    public List<ItemPlanPlaylist> getDataPlanPlaylist() {
        return dataPlanPlaylist;
    }

    public List<ItemReadRecord> getDataReadRecord() {
        return dataReadRecord;
    }

    /**
     * Returns the stored list reference itself, as every data getter here does, so a caller's
     * changes to the list are seen by anyone else reading this holder.
     */
    public List<TopBannerDataBean> getDataTd() {
        return dataTd;
    }

    public List<TilesDataBean> getDataTiles() {
        return dataTiles;
    }

    public List<ItemTopicBean> getDataTopic() {
        return dataTopic;
    }

    public List<ItemVideoRecommend> getDataVideoRecommend() {
        return dataVideoRecommend;
    }

    /**
     * ItemAntiqueStoryFeed overrides this and computes the result from its own isLarge field,
     * ignoring the stored itemType.
     */
    public int getItemType() {
        return itemType;
    }

    public ModuleExtras getModuleExtras() {
        return moduleExtras;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModulePos() {
        return modulePos;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getPosition() {
        return position;
    }


    public boolean isReport() {
        return isReport;
    }

    public boolean isReportModule() {
        return isReportModule;
    }

    public boolean isTdCache() {
        return isTdCache;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDataAntiqueStory(List<ItemAntiqueStory> dataAntiqueStory) {
        this.dataAntiqueStory = dataAntiqueStory;
    }

    public void setDataAntiqueTopicNew(List<ItemAntiqueTopicNew> dataAntiqueTopicNew) {
        this.dataAntiqueTopicNew = dataAntiqueTopicNew;
    }

    public void setDataCompetitionBtn(List<DataCompetitionBtn> dataCompetitionBtn) {
        this.dataCompetitionBtn = dataCompetitionBtn;
    }

    public void setDataDigitalProduct(List<ItemDigitalProduct> dataDigitalProduct) {
        this.dataDigitalProduct = dataDigitalProduct;
    }

    public void setDataDynamicPic(List<TopBannerDataBean> dataDynamicPic) {
        this.dataDynamicPic = dataDynamicPic;
    }

    public void setDataPlanAnnouncement(List<ItemPlanAnnouncement> dataPlanAnnouncement) {
        this.dataPlanAnnouncement = dataPlanAnnouncement;
    }

    public void setDataPlanAuthor(List<DataPlanAuthor> dataPlanAuthor) {
        this.dataPlanAuthor = dataPlanAuthor;
    }

    public void setDataPlanHotRank(List<VideoActivityData> dataPlanHotRank) {
        this.dataPlanHotRank = dataPlanHotRank;
    }

    public void setDataPlanPlaceholder(List<TilesDataBean> dataPlanPlaceholder) {
        this.dataPlanPlaceholder = dataPlanPlaceholder;
    }

    public void setDataPlanPlaylist(List<ItemPlanPlaylist> dataPlanPlaylist) {
        this.dataPlanPlaylist = dataPlanPlaylist;
    }

    public void setDataReadRecord(List<ItemReadRecord> dataReadRecord) {
        this.dataReadRecord = dataReadRecord;
    }

    public void setDataTd(List<TopBannerDataBean> dataTd) {
        this.dataTd = dataTd;
    }

    public void setDataTiles(List<TilesDataBean> dataTiles) {
        this.dataTiles = dataTiles;
    }

    public void setDataTopic(List<ItemTopicBean> dataTopic) {
        this.dataTopic = dataTopic;
    }

    /**
     * Updates only the type code. The list stays in whichever field the constructor chose, so
     * afterwards getItemType() and the populated getter can disagree.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns this so the call can be chained directly after the constructor, unlike the other
     * setters, which return void.
     */
    public HeaderRvData setModuleExtras(ModuleExtras moduleExtras) {
        this.moduleExtras = moduleExtras;
        return this;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModulePos(int modulePos) {
        this.modulePos = modulePos;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setReportModule(boolean reportModule) {
        isReportModule = reportModule;
    }

    public void setTdCache(boolean tdCache) {
        isTdCache = tdCache;
    }

}
