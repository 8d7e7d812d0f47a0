/*
 * Backs the main screen: it sends a request for LoginChecker.API_NAV through a caller-supplied
 * PlayParams and reports which bottom tab is being shown. The KEY_ constants are keys for values
 * kept through putValue, which only forwards to BaseViewModel.
 */
package com.cyvenor.basecore.message;

import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;

import l.l.a.l.ViewModelDelegate;
import l.l.a.q.LoginChecker;
import l.l.a.q.ResponseCallback;
import l.l.a.r.ReportUtils;
import l.l.s.PlayParams;

public class MainActivityViewModel extends BaseViewModel {
    public static final String KEY_NAV = "key_nav";
    public static final String KEY_FORUM_IS_VIDEO = "key_forum_is_video";
    public static final String KEY_INSTANT_IS_TALK = "key_instant_is_talk";

    /**
     * Empty body: this class takes nothing from the delegate.
     */
    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {
    }

    @Override
    public void putValue(String key, Object data) {
        super.putValue(key, data);
    }

    public void fetchData(PlayParams playParams) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("key", "value");
        // The reply goes to a new ResponseCallback, not to this view model.
        playParams.requestData(LoginChecker.API_NAV, params, new ResponseCallback());
    }

    /**
     * Maps a fragment's class name to the page, element id and tab label for the report. For a
     * name outside the five cases, all three stay empty but the report is still sent; for example,
     * "VideoFragment" reports page "". A null target throws NullPointerException at the switch.
     */
    public void reportTabShow(String target) {
        String element_id = "";
        String element_content = "";
        String page="";
        switch (target){
            case "HomeFragment":
                page="shubo_home";
                element_id="home_tab";
                element_content="首页tab";
                break;
            case "InteractMainFragment":
                page="shubo_interactHome";
                element_id="interact_tab";
                element_content="互动tab";
                break;
            case "ShoppingFragment":
                page="shubo_collectiblesHome";
                element_id="mall_tab";
                element_content="商城tab";
                break;
            case "MineFragment":
                page="shubo_myCurator";
                element_id="my_tab";
                element_content="我的tab";
                break;
            case "ForumMainFragment":
                page="shubo_community";
                element_id="community_tab";
                element_content="社区tab";
                break;
        }
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id(element_id);
        reportShowData.setElement_content(element_content);
        // The element id and label travel together as one JSON string under contents, beside the
        // page key.
        ReportParams reportParams = new ReportParams()
                .add("page", page)
                .add("contents", ReportUtils.toJson(reportShowData));
        ReportUtils.report(reportParams);
    }
}
