/*
 * Sends analytics events through the shared PlayerStatisticReporter instance under a fixed event
 * name per method. Most methods first tag the caller's params with an "event" code and a "bid";
 * buffer and heartbeat reports send params unchanged. reportPageView also keeps the static
 * currentPage and lastPage pair, so each page-view report carries the page reported before it.
 * sessionId() lazily creates one random id for the process. toJsonFiltered serializes objects to
 * JSON while dropping excluded properties and blank or "null" strings; HttpReporter builds its
 * request bodies with it.
 */
package analytics;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.elvitia.basecore.report.ReportParams;

import player.statistics.PlayerStatisticReporter;

import java.util.UUID;

public class EventTracker {

    /**
     * Page identifiers that callers put under the "page" key. They are plain strings, and
     * reportPageView tracks whatever value arrives, not only these.
     */
    public static final String PAGE_HOME = "shubo_home"; //首页
    public static final String PAGE_JINGWEI = "shubo_jingwei";
    public static final String PAGE_PERSONAL_SUGGEST = "shubo_personalSuggest";
    public static final String PAGE_SPECIAL_LIST = "shubo_specialList";
    public static final String PAGE_APPT_COLLECTION = "shubo_apptCollection";
    public static final String PAGE_ARTIFACT_LIB = "shubo_artifactLib";
    public static final String PAGE_ARTIFACT_TOPIC = "shubo_artifactTopic";
    public static final String PAGE_ARTIFACT_HOME = "shubo_artifactHome";
    public static final String PAGE_ARTIFACT_CREATE_DET = "shubo_artifactCreateDet";
    public static final String PAGE_ARTIFACT_START = "shubo_artifactStart";
    public static final String PAGE_ARTIFACT_START_DETAIL = "shubo_artifactStartDetail";
    public static final String PAGE_ARTIFACT_CALENDAR_LIST = "shubo_artifactCalendarList";
    public static final String PAGE_MY_CURATOR = "shubo_myCurator"; //我的策展人
    public static final String PAGE_TOP = "shubo_top";
    public static final String PAGE_ARTIFACT_DETAIL = "shubo_artifactDetail"; //藏品详情
    public static final String PAGE_ARTIFACT_ENTITY = "shubo_artifactEntity";
    public static final String PAGE_ARTIFACT_LINE_DRAFT = "shubo_artifactLineDraft";
    public static final String PAGE_ARTIFACT_AI_FACE = "shubo_artifactAiFace";
    public static final String PAGE_TOPIC_DETAIL = "shubo_topicDetail";
    public static final String PAGE_KACHA_PHOTOGRAPH = "shubo_kachaPhotograph";
    public static final String PAGE_KACHA_IDENT_CONFIRM = "shubo_kachaIdentConfirm";
    public static final String PAGE_DRAFTS = "shubo_drafts";//草稿列表
    public static final String PAGE_WXB_HOME = "shubo_wxbHome";
    public static final String PAGE_INTERACT_HOME = "shubo_interactHome";//互动页
    public static final String PAGE_MAIL_HOME = "shubo_mailHome";//信箱页
    public static final String PAGE_COMMUNITY = "shubo_community";//社区
    public static final String PAGE_PERMISSION_SET = "shubo_permissionSet"; //权限设置页
    public static final String PAGE_PUSH_SET = "shubo_pushSet";//推送设置页
    public static final String PAGE_DIGITAL_MALL = "digitalMall"; //数字商城
    public static final String PAGE_SEARCH = "shubo_search";
    public static final String PAGE_SEARCH_VIDEO = "shubo_searchVedio";
    public static final String PAGE_SEARCH_POST = "shubo_searchPost";
    public static final String PAGE_SEARCH_ARTIFACT = "shubo_searchArtifact";
    public static final String PAGE_SUGGEST_SEARCH = "shubo_suggestSearch";
    public static final String PAGE_SEARCH_RESULT = "shubo_searchResult";
    public static final String PAGE_SEND_EXPLAIN = "shubo_sendExplain";
    public static final String PAGE_SEND_VIDEO = "shubo_sendVideo";
    public static final String PAGE_V_PLAY_LIST = "shubo_vPlayList";
    public static final String PAGE_EXPLAIN = "shubo_explain";
    public static final String PAGE_EDIT_EXPLAIN = "shubo_editExplain";//编辑讲解
    public static final String PAGE_SETUP_HOME = "shubo_setupHome"; //设置
    public static final String PAGE_SERVICE_AGREEMENT = "shubo_serviceAgreement"; //服务协议


    /**
     * Event codes written under the "event" key, one for each report method that tags its params.
     */
    private static final String EVENT_PV = "pv";
    private static final String EVENT_SHOW = "show";
    private static final String EVENT_CLICK = "click";
    private static final String EVENT_ERROR = "error";
    private static final String EVENT_STAY = "stay";
    private static final String EVENT_VV = "vv";
    private static final String EVENT_START = "st";


    /**
     * Values for the "bid" key. BID_DEFAULT goes on click, page-view, show, stay and play reports;
     * BID_ERROR goes on error and start reports.
     */
    private static final String BID_DEFAULT = "52.1.1";
    private static final String BID_ERROR = "52.13.20";

    /**
     * reportPageView rewrites both page fields on every call: currentPage holds the last page
     * reported and lastPage the one before it. Both start empty.
     */
    public static String currentPage = "";
    public static String lastPage = "";
    /**
     * Empty until sessionId() first runs. Because the field is public, resetting it to empty makes
     * the next call generate a new id.
     */
    public static String sessionId = "";

    /**
     * Returns the process-wide session id. It creates a random UUID string whenever the field is
     * null or empty, since TextUtils.isEmpty covers both cases, and otherwise returns the same
     * string again.
     */
    public static String sessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /**
     * 上报卡顿事件
     *
     * @param params 数据
     */
    public static void reportEventBuffer(ReportParams params) {
        // Buffer events, like heartbeats, go out with the caller's params as given; no event or
        // bid key is added.
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_buffer", params, null);
    }

    /**
     * 上报点击事件
     *
     * @param params 数据
     */
    public static void reportNewClick(ReportParams params) {
        // The add calls chain on the passed object, so params must not be null here or in any
        // other tagging method.
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_newclick", params
                        .add("event", EVENT_CLICK).add("bid", BID_DEFAULT), null);
    }

    /**
     * 上报错误信息
     *
     * @param params 数据
     */
    public static void reportErrorEvent(ReportParams params) {
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_error", params
                        .add("event", EVENT_ERROR).add("bid", BID_ERROR), null);
    }

    /**
     * 上报心跳事件
     *
     * @param params 数据
     */
    public static void reportHeartbeat(ReportParams params) {
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_hb", params, null);
    }

    /**
     * 上报页面浏览事件，并记录上一个页面
     *
     * @param params 数据
     */
    public static void reportPageView(ReportParams params) {
        // Shifts the history before sending. If page A and then page B are reported, the second
        // call sends lastp=A and leaves currentPage=B; the very first call sends lastp as an empty
        // string.
        lastPage = currentPage;
        currentPage = params.get("page");
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_newpv", params
                        .add("event", EVENT_PV).add("lastp", lastPage).add("bid", BID_DEFAULT), null);
    }

    /**
     * 上报曝光事件
     *
     * @param params 数据
     */
    public static void reportShow(ReportParams params) {
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_show", params
                        .add("event", EVENT_SHOW).add("bid", BID_DEFAULT), null);
    }


    /**
     * 上报启动事件
     */
    public static void reportStart() {
        // Builds a fresh params object, so start reports carry only the event and bid keys, with
        // BID_ERROR as the bid.
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_newst", new ReportParams()
                        .add("event", EVENT_START).add("bid", BID_ERROR), null);
    }


    /**
     * 上报页面停留时间
     *
     * @param params 数据
     */
    public static void reportStay(ReportParams params) {
        // PageTimer fills in page and sptime before calling this method, which then adds event and
        // bid.
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_stay", params
                        .add("event", EVENT_STAY).add("bid", BID_DEFAULT), null);
    }


    /**
     * 上报播放事件
     *
     * @param params 数据
     */
    public static void reportVv(ReportParams params) {
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .sendEventWithParams("event_vv", params
                        .add("event", EVENT_VV).add("bid", BID_DEFAULT), null);
    }


    /**
     * 序列化为 JSON，跳过指定属性以及空字符串和 "null" 值
     */
    public static String toJsonFiltered(Object entity, final String... excludePropertyName) {
        // The filter runs once per property, and returning false drops that property. Example:
        // with excluded name "id" and properties id="7", a="", b="null", c="x", only c is written.
        // Non-string values, including null, pass the filter; an empty varargs list excludes
        // nothing.
        return JSON.toJSONString(entity, new PropertyFilter() {
            @Override
            public boolean apply(Object object, String name, Object value) {
                boolean b = true;
                // Name matching is exact and case-sensitive, and a match rejects the property
                // before its value is examined.
                for (String excluded : excludePropertyName) {
                    if (name.equals(excluded)) return false;
                }
                if (value instanceof String) {
                    String text = (String) value;
                    // True when text is empty or equals "null".
                    if (!(!text.isEmpty() && !text.equals("null"))) {
                        b = false;
                    }
                }
                return b;
            }
        });
    }
}
