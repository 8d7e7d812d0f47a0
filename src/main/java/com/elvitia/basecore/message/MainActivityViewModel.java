/*
 * Keeps main-screen state in the key-value store inherited from BaseViewModel. fetchBottomNav
 * requests the bottom navigation list and stores it under KEY_NAV. The boolean getters and setters
 * read and write the update-check and dialog flags under their own keys, and the getters return
 * false until the matching setter has run. reportTabShow maps the name of the shown tab fragment
 * to page and element identifiers and sends a click event through EventTracker.
 */
package com.elvitia.basecore.message;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.model.BottomNavBean;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import analytics.EventTracker;

import java.util.List;

/**
 * @description: MainActivity数据ViewModel
 */
public class MainActivityViewModel extends BaseViewModel {
    /**
     * Keys for the shared main-screen state; KEY_NAV holds the List<BottomNavBean> written by
     * fetchBottomNav.
     */
    public static final String KEY_NAV = "key_nav";
    public static final String KEY_FORUM_IS_VIDEO = "key_forum_is_video";
    public static final String KEY_INSTANT_IS_TALK = "key_instant_is_talk";
    public static final String KEY_SELECT_FORUM_PAGE = "key_select_forum_page";
    public static final String KEY_MINE_VIDEO_DELETE_SUC = "key_mine_video_delete_suc";

    public static final String KEY_OTHER_USER_UNREGISTER = "key_other_user_unregister";

    /**
     * Boolean flags read by the is... methods and written by the matching set... methods below.
     */
    public static final String KEY_IS_DIALOG_SHOWING = "key_is_dialog_showing";
    public static final String KEY_IS_CHECKED_UPDATE = "key_is_checked_update";
    public static final String KEY_IS_CHECK_UPDATE_SHOWED = "key_is_check_update_showed";

    @Override
    public void handleIntent(IntentData intent) {
    }

    /**
     * Sends an empty parameter set to the bottom-nav URL; this callback overrides only onSuccess,
     * so it writes KEY_NAV only when the request succeeds.
     */
    public void fetchBottomNav(TaskRequestBuilder taskStarter) {
        ImgoHttpParams params = new ImgoHttpParams();
        taskStarter.request(ApiUrls.BOTTOM_NAV_URL, params, new ImgoHttpCallBack<List<BottomNavBean>>() {

            @Override
            public void onSuccess(List<BottomNavBean> bottomNavBeans) {
                putValue(KEY_NAV, bottomNavBeans);
            }
        });
    }

    /**
     * getValueOrDefault supplies false when the key has no value, and the cast unboxes the stored
     * Boolean.
     */
    public boolean isUpdateChecked() {
        return (boolean) getValueOrDefault(KEY_IS_CHECKED_UPDATE, false);
    }

    public boolean isDialogShowing() {
        return (boolean) getValueOrDefault(KEY_IS_DIALOG_SHOWING, false);
    }

    public boolean isCheckUpdateShowed() {
        return (boolean) getValueOrDefault(KEY_IS_CHECK_UPDATE_SHOWED, false);
    }

    /**
     * currentFragment must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void reportTabShow(String currentFragment) {
        String pageName = "";
        String elementId = "";
        String elementContent = "";
        // A fragment name that matches no case leaves all three strings empty, and the event is
        // still sent with an empty page and element.
        switch (currentFragment) {
            case "HomeFragment":
                pageName = "shubo_home";
                elementId = "home_tab";
                elementContent = "首页tab";
                break;
            case "InteractMainFragment":
                pageName = "shubo_interactHome";
                elementId = "interact_tab";
                elementContent = "互动tab";
                break;
            case "ShoppingFragment":
                pageName = "shubo_collectiblesHome";
                elementId = "mall_tab";
                elementContent = "商城tab";
                break;
            case "AllLibraryHomeFragment":
                pageName = "shubo_artifactLib";
                elementId = "artifactLib_tab";
                elementContent = "文物库tab";
                break;
            case "ForumMainFragment":
                pageName = "shubo_community";
                elementId = "community_tab";
                elementContent = "社区tab";
                break;
            case "MineFragment":
                pageName = "shubo_myCurator";
                elementId = "my_tab";
                elementContent = "我的tab";
                break;
        }

        // The element id and content go into a ReportShowData, which toJsonFiltered turns into
        // JSON and sends as the contents parameter beside the page name.
        ReportShowData showData = new ReportShowData();
        showData.setElement_id(elementId);
        showData.setElement_content(elementContent);

        EventTracker.reportNewClick(new ReportParams()
                .add("page", pageName)
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    public void clearSelectForumPage() {
        // Resets the value under KEY_SELECT_FORUM_PAGE by storing null instead of a page.
        putValue(KEY_SELECT_FORUM_PAGE, null);
    }

    public void setUpdateChecked(boolean checked) {
        putValue(KEY_IS_CHECKED_UPDATE, checked);
    }

    public void setDialogShowing(boolean checked) {
        putValue(KEY_IS_DIALOG_SHOWING, checked);
    }

    public void setCheckUpdateShowed(boolean checked) {
        putValue(KEY_IS_CHECK_UPDATE_SHOWED, checked);
    }


    /**
     * Delegates unchanged to BaseViewModel.putValue; it is declared public so callers outside the
     * class can write any key.
     */
    @Override
    public void putValue(String key, Object newValue) {
        super.putValue(key, newValue);
    }
}
