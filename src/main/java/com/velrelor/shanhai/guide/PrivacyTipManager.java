/*
 * Builds the privacy consent panel. The body alternates plain string resources with five
 * underlined, coloured, clickable link labels, and each link hands its title and URL to the
 * listener. A UserPrivacyTipsView is then configured with "disagree" on the left and "agree" on
 * the right, both wired to the listener, and shown. The returned view is not attached; the caller
 * adds it to a parent. Separate static helpers keep two preferences: a force-show flag and the
 * last show time in seconds.
 */
package com.velrelor.shanhai.guide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import appcontext.AppContext;
import app.clicks.DoubleClickUtil;
import app.util.PrefsStore;
import task.PolishSource;

import com.velrelor.json.JsonInterface;
import com.velrelor.shanhai.R;

public class PrivacyTipManager {
    /**
     * Preference keys shared by the read and write helpers below; both are public and non-final.
     */
    public static String lastShowTimeKey = "last_show_privacy_tip_time";
    public static String forceShowKey = "force_show_privacy_tip";

    public interface PrivacyTipListener {
        void onLinkClick(String title, String url);

        void onDisagree();

        void onAgree();
    }

    /**
     * All three spans cover the whole string. EXCLUSIVE_EXCLUSIVE keeps text appended after it in
     * the builder from inheriting the link styling.
     */
    public static SpannableString buildLinkSpan(Context context, @StringRes int resId, ClickableSpan clickableSpan) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_0098D5));
        SpannableString ss = new SpannableString(context.getString(resId));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(foregroundColorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Content resources 1, 3, 5, 7, 9 and 11 are plain text, and 2, 4, 6, 8 and 10 become link
     * labels between them.
     */
    public static View buildPrivacyView(Context context, PrivacyTipListener listener, final boolean isLaunchTipView) {


        final UserPrivacyTipsView view = new UserPrivacyTipsView(context);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(context.getString(R.string.user_privacy_agreement_content_1));
        // Each link carries its own title resource and URL; the title string is only resolved when
        // the link is tapped.
        spannableString.append(buildLinkSpan(context, R.string.user_privacy_agreement_content_2, createClickSpan(R.string.user_privacy_user_protect_title, "https://legal.example/protocol/sh_privacy", listener)));

        spannableString.append(context.getString(R.string.user_privacy_agreement_content_3));
        spannableString.append(buildLinkSpan(context, R.string.user_privacy_agreement_content_4, createClickSpan(R.string.user_privacy_user_service_title, "https://legal.example/protocol/sh_user_ser", listener)));
        spannableString.append(context.getString(R.string.user_privacy_agreement_content_5));
        spannableString.append(buildLinkSpan(context, R.string.user_privacy_agreement_content_6, createClickSpan(R.string.user_privacy_user_info_list_title, "https://legal.example/protocol/sh_infolist", listener)));
        spannableString.append(context.getString(R.string.user_privacy_agreement_content_7));
        spannableString.append(buildLinkSpan(context, R.string.user_privacy_agreement_content_8, createClickSpan(R.string.user_privacy_user_permission_title, "https://legal.example/protocol/sh_Permissionlist", listener)));
        spannableString.append(context.getString(R.string.user_privacy_agreement_content_9));
        spannableString.append(buildLinkSpan(context, R.string.user_privacy_agreement_content_10, createClickSpan(R.string.user_privacy_user_third_share_title, "https://legal.example/protocol/sh_sharelist", listener)));
        spannableString.append(context.getString(R.string.user_privacy_agreement_content_11));

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension's pixel result.
        // enableContentScroll and enableContentLinks both set the movement method and the later
        // call wins. LinkMovementMethod extends ScrollingMovementMethod, so the content still
        // scrolls and its links stay clickable.
        view.setTitleText(context.getString(R.string.user_privacy_agreement_title))
                .setTitleTextSize(0, context.getResources().getDimension(R.dimen.font_42))
                .boldTitle()
                .setContentText(spannableString)
                .setContentTextSize(0, context.getResources().getDimension(R.dimen.font_30))
                .setContentGravity(Gravity.START)
                .enableContentScroll()
                .setLeftTextRes(R.string.user_privacy_dont_agree)
                .setRightTextRes(R.string.user_privacy_agree)
                .setButtonTextSize(0, context.getResources().getDimension(R.dimen.font_34))
                .enableContentLinks()
                .setListener(new UserPrivacyTipsView.UserPrivacyTipsListener() {

                    @Override
                    public void onRightClick(UserPrivacyTipsView v) {
                        if (listener != null) {
                            listener.onAgree();
                        }
                    }

                    @Override
                    public void onLeftClick(UserPrivacyTipsView v) {
                        if (listener != null) {
                            listener.onDisagree();
                        }
                    }
                });


        // Must follow setLeftTextRes and setRightTextRes, because show() creates the buttons from
        // those stored texts. Its boolean is ignored: when the activity is finishing, the view is
        // returned with no buttons bound.
        view.show();
        return view;
    }

    /**
     * Rapid repeat taps on a link are dropped; the title is resolved through the application
     * context at tap time.
     */
    public static ClickableSpan createClickSpan(final @StringRes int titleRes, final String url, final PrivacyTipListener listener) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onLinkClick(AppContext.get().getString(titleRes), url);
                }
            }
        };
    }

    public static class ConfigNetMoudle implements JsonInterface {
        private static final long serialVersionUID = 4087251923443205208L;
        long self_layer;
        int letu_switch;

        private ConfigNetMoudle() {}
    }

    public static void onConfigLoaded(PolishSource source) {

    }

    public static boolean isForceShow() {
        // Reads false when the flag was never written.
        return PrefsStore.getBoolean(forceShowKey, false);
    }

    public static void clearForceShow() {
        // Writes false rather than removing the key.
        PrefsStore.putBoolean(forceShowKey, false);
    }

    public static void setForceShow() {
        PrefsStore.putBoolean(forceShowKey, true);
    }

    public static long getLastShowTime() {
        return PrefsStore.getLongOrDefault(lastShowTimeKey);
    }

    public static void recordShowTime() {
        // Stored in whole seconds, so compare it with System.currentTimeMillis() / 1000; for
        // example 5,999 ms is stored as 5.
        PrefsStore.putLong(lastShowTimeKey, System.currentTimeMillis() / 1000);
    }

}
