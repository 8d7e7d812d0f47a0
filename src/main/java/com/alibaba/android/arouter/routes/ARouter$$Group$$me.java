/*
 * Registers the fifteen activity routes of the "me" group into the route table the router passes
 * in, keyed by full path. Each entry pairs a path with the activity class it opens and the group
 * name "me". None declares parameter types, since each passes null, so the table carries no typed
 * extras for these screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elvitia.mylibrary.FollowFansActivity;
import com.elvitia.mylibrary.IntroEditActivity;
import com.elvitia.mylibrary.MessageActivity;
import com.elvitia.mylibrary.MessageSettingActivity;
import com.elvitia.mylibrary.setting.AboutUsActivity;
import com.elvitia.mylibrary.setting.AccountActivity;
import com.elvitia.mylibrary.setting.AgreementActivity;
import com.elvitia.mylibrary.setting.CurrentPhoneActivity;
import com.elvitia.mylibrary.setting.DevelopToolsActivity;
import com.elvitia.mylibrary.setting.FeedbackActivity;
import com.elvitia.mylibrary.setting.MeSettingActivity;
import com.elvitia.mylibrary.setting.MessageNotificationActivity;
import com.elvitia.mylibrary.setting.PersonalSettingActivity;
import com.elvitia.mylibrary.setting.SecuritySettingActivity;
import com.elvitia.mylibrary.setting.TakeCashSettingActivity;

import java.util.Map;

/**
 * Loaded once the router first needs a path whose first segment is "me"; ARouter$$Root$$mainme
 * maps that segment to this class.
 */
public class ARouter$$Group$$me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry repeats its key as the path argument and uses "me" as its group, so a lookup of
    // "/me/about_us" finds this entry and yields AboutUsActivity; the -1 and Integer.MIN_VALUE
    // pair, priority then extra flags, is the same on every line.
    atlas.put("/me/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/me/about_us", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/account", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/me/account", "me", null, -1, Integer.MIN_VALUE));
    // Path and class name differ here: "/me/develop_set" opens DevelopToolsActivity, so callers
    // must use the path string, not a name taken from the class.
    atlas.put("/me/develop_set", RouteMeta.build(RouteType.ACTIVITY, DevelopToolsActivity.class, "/me/develop_set", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/me/feedback", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/follow_fans", RouteMeta.build(RouteType.ACTIVITY, FollowFansActivity.class, "/me/follow_fans", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/intro_set", RouteMeta.build(RouteType.ACTIVITY, IntroEditActivity.class, "/me/intro_set", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/me/message", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/message_notification", RouteMeta.build(RouteType.ACTIVITY, MessageNotificationActivity.class, "/me/message_notification", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/message_setting", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/me/message_setting", "me", null, -1, Integer.MIN_VALUE));
    // Likewise "/me/mobile_see" leads to CurrentPhoneActivity and "/me/serve_agreement" to
    // AgreementActivity; only the keys are matched.
    atlas.put("/me/mobile_see", RouteMeta.build(RouteType.ACTIVITY, CurrentPhoneActivity.class, "/me/mobile_see", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/personal_setting", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingActivity.class, "/me/personal_setting", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/security_setting", RouteMeta.build(RouteType.ACTIVITY, SecuritySettingActivity.class, "/me/security_setting", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/serve_agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/me/serve_agreement", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/setting", RouteMeta.build(RouteType.ACTIVITY, MeSettingActivity.class, "/me/setting", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/take_cash_set", RouteMeta.build(RouteType.ACTIVITY, TakeCashSettingActivity.class, "/me/take_cash_set", "me", null, -1, Integer.MIN_VALUE));
  }
}
