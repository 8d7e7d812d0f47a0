/*
 * These tests check that the app's resources and manifest match what its code expects. They cover
 * a generated view binding inflating its layout, format strings taking their callers' arguments,
 * the launcher and deep-link activities resolving, and every ARouter activity route and two
 * started services being declared. Each check reads the package manager or inflates with a themed
 * context. No backend rule is used, so nothing here reaches the network.
 */
package com.velrelor.shanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.cyvenor.dolphin.manager.DolphinService;
import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.velrelor.shanhai.push.SzPushService;
import com.velrelor.shanhai.route.RouterMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application.class takes the place of the manifest's application class, so none of the app's
 * start-up code runs. Resources and the manifest still come from the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * The wrapper applies AppTheme, so layouts that read theme attributes inflate as they do in
     * the app.
     */
    private final Context context = new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    @Test
    public void bindingFindsTheViewsOfItsLayout() {
        CommonTitleBinding binding = CommonTitleBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.ivBack);
        assertNotNull(binding.ivRight);
        binding.tvTitle.setText("t");
        assertEquals("t", binding.tvTitle.getText().toString());
    }

    @Test
    public void formatStringsTakeTheArgumentsTheirCallersPass() {
        // The count must appear in the result, which shows the string has a placeholder for one
        // number.
        assertTrue(context.getString(R.string.vod_more_comment, 12).contains("12"));
        String length = context.getString(R.string.kaca_edit_name_length, 3, 10);
        assertTrue(length.contains("3") && length.contains("10"));
    }

    @Test
    public void manifestNamesTheLauncherAndTheDeepLinkActivity() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> main = pm.queryIntentActivities(launcher, 0);
        // Exactly one activity may answer the launcher intent.
        assertEquals(1, main.size());
        assertEquals("com.velrelor.shanhai.beta.BetaVerifyActivity", main.get(0).activityInfo.name);

        // The dm scheme link must resolve to a single activity inside the app's own package.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dm://search/main"))
                .setPackage(context.getPackageName());
        List<ResolveInfo> open = pm.queryIntentActivities(link, 0);
        assertEquals(1, open.size());
        assertEquals("com.velrelor.shanhai.route.DMOpenActivity", open.get(0).activityInfo.name);
    }

    /** Each screen that a route names, and each service that the app starts, is in the manifest. */
    @Test
    public void everyRoutedScreenAndStartedServiceIsDeclared() throws Exception {
        // Route tables load in two steps: each root table fills group names to group classes, then
        // each group class fills paths to RouteMeta. Tables whose names end in arouterapi are left
        // out.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (String table : RouterMap.TABLES) {
            if (table.contains("$$Root$$") && !table.endsWith("arouterapi")) {
                ((IRouteRoot) Class.forName(RouterMap.PACKAGE + table).getDeclaredConstructor().newInstance()).loadInto(groups);
            }
        }
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            group.getDeclaredConstructor().newInstance().loadInto(routes);
        }
        PackageManager pm = context.getPackageManager();
        List<String> missing = new ArrayList<>();
        for (RouteMeta route : routes.values()) {
            try {
                // Only activity routes need a manifest entry; routes of other types are not
                // checked.
                if (route.getType() == RouteType.ACTIVITY) {
                    // getActivityInfo throws NameNotFoundException for an undeclared activity,
                    // which adds the route's path to missing.
                    pm.getActivityInfo(new ComponentName(context, route.getDestination()), 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(route.getPath());
            }
        }
        for (Class<?> service : new Class<?>[]{DolphinService.class, SzPushService.class}) {
            try {
                pm.getServiceInfo(new ComponentName(context, service), 0);
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(service.getName());
            }
        }
        // Requiring more than 50 routes makes the test fail if the tables load nothing, since an
        // empty route map would otherwise pass with nothing missing.
        assertTrue(missing.toString(), routes.size() > 50 && missing.isEmpty());
    }
}
