/*
 * Shows the store web page in a web view fragment, with the fragment's title bar hidden and a 50
 * dp bottom margin on the web root. The URL comes from the key_url argument, falling back to
 * ApiUrls.STORE_URL. In preview mode the user id and device id are appended as uid and did query
 * parameters. After a page loads, if notifications are off, a dialog asks to enable them, limited
 * by a day string stored in preferences to the first time and then once per seven days.
 */
package com.velrelor.shanhai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import app.account.UserSession;
import app.api.ApiUrls;
import appcontext.AppContext;
import app.util.PrefsStore;
import app.config5.ConfigManager;
import app.ui.notification.SwitchNotificationDialog;
import app.util.DeviceInfo2;
import app.util.ScreenUtil;

import com.elvitia.h5.WebViewFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StoreFragment extends WebViewFragment {

    public static final String URL_KEY2 = "key_url";

    /**
     * The same formatter writes and parses the stored day, so only day precision is kept.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static void saveNotificationDate(String date) {
        PrefsStore.put("", "sp_switch_notification", date);
    }


    /**
     * The first call records today and returns true. Later calls return true, and record today,
     * only when seven or more whole days have passed: a date stored six days ago gives false, and
     * one stored seven days ago gives true.
     */
    public static boolean shouldShowNotificationPrompt(Context context) {

        String lastDate = PrefsStore.getString("", "sp_switch_notification", null);

        String currentDate = DATE_FORMAT.format(new Date());

        if (lastDate == null) {
            saveNotificationDate(currentDate);
            return true;
        }

        try {
            Date last = DATE_FORMAT.parse(lastDate);
            long diff = DATE_FORMAT.parse(currentDate).getTime() - last.getTime();
            // Both values are parsed from day strings, so their difference counts from midnight to
            // midnight; dividing by 86,400,000 ms turns it into days.
            long daysBetween = diff / (1000 * 60 * 60 * 24);
            if (daysBetween >= 7) {
                saveNotificationDate(currentDate);
                return true;
            }
        } catch (Exception e) {
            // A stored value that fails to parse falls through to false and stays as it is.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // With notifications already enabled, the date check is skipped, so the stored day is not
        // refreshed.
        boolean canNotify = NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled();
        if(canNotify) {
            return;
        }
        if (shouldShowNotificationPrompt(getContext())) {
            new SwitchNotificationDialog(getContext()).show();
        }

    }

    @Override
    public boolean shouldUpdateNavBar() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleVisible(false);
        binding.layoutWebTitle.getRoot().setVisibility(View.GONE);
        String url = getArguments().getString(URL_KEY2, ApiUrls.STORE_URL);
        if (ConfigManager.getInstance().isPreview()) {
            // Joins with "&" when the URL already has a query string, and with "?" otherwise.
            if (url.contains("?")) {
                url = url + "&uid=" + UserSession.getInstance().getUserId() + "&did=" + DeviceInfo2.getDeviceId();
            } else {
                url = url + "?uid=" + UserSession.getInstance().getUserId() + "&did=" + DeviceInfo2.getDeviceId();
            }
        }
        binding.webview.loadUrl(url);

        ViewGroup.LayoutParams params = binding.clWebRoot.getLayoutParams();
        // The margin is applied only when the root's layout params support margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = ScreenUtil.dipToPx(getActivity(), 50);
            binding.clWebRoot.setLayoutParams(params);
        }
    }
}
