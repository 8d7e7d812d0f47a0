/*
 * Static helpers that ask the PackageManager and the notification settings about the running app
 * or another package. The version name is fetched once and kept in a static cache. Package lookups
 * report a missing package as false or an empty string rather than throwing. Notification state
 * comes from NotificationManagerCompat on API 24 and up, and from the app-op read through
 * reflection on older releases.
 */
package com.belnono.base.lib.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppUtils {

	/**
	 * Empty means not yet loaded; once filled, every later call returns it without asking
	 * PackageManager, whatever context is passed.
	 */
	public static String versionNameCache = "";

	public static String getVersionName(Context context) {

		if (context == null) {
			// A null context gives null here, while getPackageName returns "".
			return null;
		}

		// A null versionName keeps the cache empty, so the lookup is repeated on the next call.
		if (TextUtils.isEmpty(versionNameCache)) {
			PackageManager pm = context.getPackageManager();
			try {
				versionNameCache = pm.getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return versionNameCache;
	}

	public static boolean isPackageInstalled(Context context, String packageName){

		if (context == null) {
			return false;
		}

		PackageManager pm = context.getPackageManager();
		boolean isPackageExisted = false;
		if (!TextUtils.isEmpty(packageName)){
			try{
				// GET_ACTIVITIES only shapes the returned info; existence is decided by whether
				// NameNotFoundException is thrown.
				pm.getPackageInfo (packageName, PackageManager.GET_ACTIVITIES);
				isPackageExisted = true;
			}catch (PackageManager.NameNotFoundException e){
			}
		}
		return isPackageExisted;
	}

	public static String getAppId() {
		return "YOUR_APP_ID";
	}

	public static String getSdkVersion(Context context) {
		// The context argument is ignored and a fixed string is returned.
		return "2.5.0";
	}

	public static String getPackageName(Context context){
		if (context == null) {
			return "";
		}

		String packageName = "";

		PackageManager pm = context.getPackageManager();
		try {
			// A failed lookup is printed and leaves the result as the empty string.
			packageName += pm.getPackageInfo(context.getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageName;
	}

	/**
	 * 判断是否开启通知权限
	 * @param context
	 * @return 用户是否允许显示
	 */
	public static boolean areNotificationsEnabled(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		} else {
			AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo appInfo = context.getApplicationInfo();
			String pkg = context.getApplicationContext().getPackageName();
			int uid = appInfo.uid;
			Class appOpsClass = null;

			try {
				appOpsClass = Class.forName(AppOpsManager.class.getName());
				Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
				// Any reflection failure below, including a missing method or field, is reported
				// as notifications enabled.
				Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
				if (opPostNotificationValue == null) {
					return true;
				}
				// The field is static, so the object passed to get is ignored.
				int value = (Integer)opPostNotificationValue.get(Integer.class);
				return ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
			} catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
				return true;
			}
		}
	}

}
