/*
 * Static helpers for screen geometry, unit conversion, system bar visibility, window flags and
 * screen brightness. Size and density getters read DisplayMetrics from a context, and density and
 * densityDpi are cached in static fields that init fills eagerly and getDensity and getDensityDpi
 * fill on first use. System UI helpers either OR flags into a view's current visibility or replace
 * the whole set, and some of them first require the reflective hasNavigationBar check to pass.
 * Brightness readers query Settings.System. The observer pair registers one ContentObserver for
 * three brightness URIs, tracked by the shared observerRegistered flag, so register and unregister
 * calls must be paired.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;

import cutout.CutoutHelper;
import appcontext.AppContext;

public class ScreenUtil {
   // 计算 childView 相对于 parentView 的位置
   @Nullable
   public static Rect getLocationInView(@Nullable View parentView, @Nullable View childView) {
      if (childView == null || parentView == null) {
         Logger.log("ScreenUtil", "getLocationInView: child or parent was null.");
         return null;
      }

      // Climbing stops at the activity's decor view when the child belongs to an activity;
      // otherwise decorView stays null and the loop runs until parentView or a view with no View
      // parent.
      View decorView = null;
      Context context = childView.getContext();
      if (context instanceof Activity) {
         Activity activity = (Activity) context;
         decorView = activity.getWindow().getDecorView();
      }
      View tmpView = childView;
      Rect parent = new Rect();
      Rect child = new Rect();
      // When both views are the same, the child's hit rect is returned as is, in its own parent's
      // coordinates.
      if (tmpView == parentView) {
         childView.getHitRect(parent);
         return parent;
      }
      // Adds each view's left and top inside its parent on the way up, e.g. a child at left 10
      // inside a container at left 20 inside parentView ends with left 30. Views whose simple
      // class name is NoSaveStateFrameLayout add no offset.
      while (tmpView != decorView && tmpView != parentView) {
         tmpView.getHitRect(child);
         if (!tmpView.getClass().getSimpleName().equals(NO_SAVE_STATE_LAYOUT)) {
            parent.left += child.left;
            parent.top += child.top;
         }
         tmpView = tmpView.getParent() instanceof View ? (View) tmpView.getParent() : null;
         if (tmpView == null) {
            Logger.log("ScreenUtil", "getLocationInView,tmp view is null.");
            break;
         }
         // When the next view sits directly in a ViewPager, the climb jumps to the pager, so that
         // page's own offset inside the pager is never added.
         if (tmpView.getParent() != null && tmpView.getParent() instanceof ViewPager) {
            tmpView = (View) tmpView.getParent();
         }
      }
      // Width and height come from the child's measured size, so the rect only holds real values
      // after measurement.
      parent.right = parent.left + childView.getMeasuredWidth();
      parent.bottom = parent.top + childView.getMeasuredHeight();
      return parent;
   }

   public static final String NO_SAVE_STATE_LAYOUT = "NoSaveStateFrameLayout";
   /**
    * Cached display density and dpi, where 0 means not read yet; getDensity, getDensityDpi and
    * init fill them.
    */
   public static float density;
   public static int densityDpi;
   /**
    * Settings URIs watched by registerBrightnessObserver; the third is looked up by a plain string
    * key rather than a Settings constant.
    */
   public static final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
   public static final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
   public static final Uri AUTO_BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");

   // 隐藏虚拟导航栏
   public static void applyImmersiveFlags(View view, Context context) {
      if (view == null) {
         return;
      }
      // Nothing changes when hasNavigationBar reports false, which includes the case where its
      // reflective lookup fails. Flags are ORed onto the view's current ones, so bits already set
      // stay set.
      if (hasNavigationBar(context)) {
         int uiOptions = view.getSystemUiVisibility();
         uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
         uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
         uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
         uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
         uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
         setSystemUiFlags(view, uiOptions);
      }
   }


   public static void hideNavigationBarIfPresent(View view, Context context) {
      if (view == null) {
         return;
      }
      if (hasNavigationBar(context)) {
         // Replaces the whole flag set with these two, which lay content out behind the navigation
         // bar without hiding the bar; any other bits on the view are cleared.
         int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
         setViewSystemUiFlags(view, uiOptions);
      }
   }

   /**
    *   设置系统UI可见性标志
    */
   public static void setSystemUiFlags(View view, int flag) {
      if (view == null) {
         return;
      }
      // The value becomes the complete visibility set, not a merge with the current flags.
      view.setSystemUiVisibility(flag);
   }

   /**
    * Behaves exactly like setSystemUiFlags.
    */
   public static void setViewSystemUiFlags(View view, int flag) {
      if (view == null) {
         return;
      }
      view.setSystemUiVisibility(flag);
   }

   public static void keepScreenOn(Activity activity) {
      if (activity == null) {
         return;
      }
      Window window = activity.getWindow();
      // FLAG_KEEP_SCREEN_ON holds only while this window is visible, and allowScreenOff clears it.
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   }


   public static void allowScreenOff(Activity activity) {
      if (activity == null) {
         return;
      }
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   }

   public static int getScreenWidth2(Context context) {
      try {
         Context c;
         // An Application context is swapped for the provider's current context when one exists,
         // so the width comes from that context's resources. Any exception, including a null
         // context, yields -1.
         if (context instanceof Application && AppContext.getContextProvider() != null
                 && AppContext.getContextProvider().getCurrentContext() != null) {
            c = AppContext.getContextProvider().getCurrentContext();
         } else {
            c = context;
         }
         int width = c.getResources().getDisplayMetrics().widthPixels;

         Log.d("ScreenUtil", "getScreenWidth() context = " + c.getClass().getSimpleName() + ", width = " + width);
         return width;
      } catch (Exception e) {
         return -1;
      }
   }

   public static int getScreenWidth(Context context) {
      return getScreenWidth2(context);
   }

   public static int getScreenHeight(Context context) {
      return getScreenHeight2(context);
   }

   public static int getScreenHeight2(Context context){
      try {
         Context c;
         // Same context choice and -1 failure value as getScreenWidth2.
         if (context instanceof Application && AppContext.getContextProvider() != null
                 && AppContext.getContextProvider().getCurrentContext() != null) {
            c = AppContext.getContextProvider().getCurrentContext();
         } else {
            c = context;
         }
         int height = c.getResources().getDisplayMetrics().heightPixels;

         Log.d("ScreenUtil", "getScreenHeight() context = " + c.getClass().getSimpleName() + ", height = " + height);
         return height;
      } catch (Exception e) {
         return -1;
      }
   }

   public static Point getRealScreenSize(Context context) {
      Point screenSize = new Point();
      try {
         // getRealSize gives the full display size including system bars. Any failed step makes
         // the method return null rather than a zero point.
         WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
         Display display = wm.getDefaultDisplay();
         DisplayMetrics displayMetrics = new DisplayMetrics();
         display.getMetrics(displayMetrics);
         Point realSize = new Point();
         display.getRealSize(realSize);
         int screenWidth = realSize.x;
         int screenHeight = realSize.y;
         screenSize.x = screenWidth;
         screenSize.y = screenHeight;
      } catch (Exception ignored) {
         ignored.printStackTrace();
         screenSize = null;
      }
      return screenSize;
   }

   /**
    *   判断当前手机是否有导航栏
    */
   public static boolean hasNavigationBar(Context context) {
      boolean hasNavigationBar = false;
      try {
         // Reaches the hidden WindowManagerGlobal service and its hasNavigationBar method by
         // reflection; any exception leaves the result false.
         Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
         Method getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
         getWindowManagerServiceMethod.setAccessible(true);
         Object windowManagerInstance = getWindowManagerServiceMethod.invoke(null);
         Method hasNavigationBarMethod = windowManagerInstance.getClass().getDeclaredMethod("hasNavigationBar");
         hasNavigationBarMethod.setAccessible(true);
         hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerInstance);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return hasNavigationBar;
   }


   /**
    * 检测虚拟导航栏是否存在
    * @param context
    * @return
    */
   public static boolean hasVirtualNavigationBar(Context context){
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      Display defaultDisplay = windowManager.getDefaultDisplay();
      Point size = new Point();
      Point realSize = new Point();
      defaultDisplay.getSize(size);
      defaultDisplay.getRealSize(realSize);
      // Both sides are compared, so this is true when the usable height or width is less than the
      // real one, with the bar at the bottom or at the side.
      return realSize.y != size.y || realSize.x != size.x;
   }

   /**
    * 判断屏幕长短边之比是否不小于 11:6
    */

   public static boolean isTablet(Context context){
      // For 1080 x 2400 the ratio is 2400 / 1080 = 2.22, which passes 11/6 = 1.83; for 1600 x 2560
      // it is 1.6, which fails. When both sizes fail at -1, the ratio is 1.
      int screenWidth = getScreenWidth2(context);
      int screenHeight = getScreenHeight2(context);
      float diagonalLength = screenHeight > screenWidth ? (float)screenHeight/screenWidth : (float)screenWidth/screenHeight;
      return diagonalLength >= (double) 11/6;
   }

   public static float getDensity(Context cx) {
      // The first context to reach here fixes the cached value; later calls ignore cx until init
      // overwrites it.
      if (density == 0) {
         DisplayMetrics dm = cx.getResources().getDisplayMetrics();
         density = dm.density;
      }
      return density;
   }

   public static int getDensityDpi(Context cx) {
      if (densityDpi == 0) {
         DisplayMetrics dm = cx.getResources().getDisplayMetrics();
         densityDpi = dm.densityDpi;
      }
      return densityDpi;
   }


   public static int dipToPx(@NonNull final Context context, float dip) {
      final float density;
      try {
         density = context.getResources().getDisplayMetrics().density;
      } catch (Exception e) {
         return -1;
      }
      // Adding 0.5 before truncation rounds positive values to the nearest int: 10dp at density
      // 2.75 is 27.5, plus 0.5 gives 28. A failing resource lookup returns -1.
      return (int) (dip * density + 0.5f);
   }

   @Px
   public static int dpToPx(@NonNull final Context context, float dp) {
      final float density;
      try {
         density = context.getResources().getDisplayMetrics().density;
      } catch (Exception e) {
         return -1;
      }
      // Same rounding and -1 failure value as dipToPx.
      return (int) (dp * density + 0.5f);
   }

   public static int pxToDp(@NonNull final Context context, float px) {
      final float density;
      try {
         density = context.getResources().getDisplayMetrics().density;
      } catch (Exception e) {
         return -1;
      }
      // 28px at density 2.75 is 10.18, plus 0.5 truncates to 10.
      return (int) (px / density + 0.5f);
   }
   
   public static int getStatusBarHeight(@NonNull final Context context) {
      int result = 0;

      int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      // A missing framework dimen leaves the height at 0.
      if (resId > 0) {
         result = context.getResources().getDimensionPixelSize(resId);
      }

      return result;
   }

   public static int getNavigationBarHeight(@NonNull final Context context) {
      Resources resources = context.getResources();
      int resourceId = resources.getIdentifier("navigation_bar_height","dimen","android");
      // Reads the framework navigation_bar_height dimen in pixels, passing the looked-up id
      // straight to getDimensionPixelSize.
      return resources.getDimensionPixelSize(resourceId);
   }



   //屏幕自动旋转是否关闭
   public static boolean isAutoRotationOff(Context context) {
      try {
         // ACCELEROMETER_ROTATION is 0 when auto-rotate is off; a missing setting reports false.
         return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0;
      } catch (Settings.SettingNotFoundException e) {
         e.printStackTrace();
         return false;
      }
   }

   public static int spToPx(final Context context, float sp) {
      final float scale;
      try {
         // scaledDensity includes the user's font scale, so 14sp at 3.3 gives 46.2, plus 0.5
         // truncates to 46. A failed read returns -1.
         scale = context.getResources().getDisplayMetrics().scaledDensity;
      } catch (Exception e) {
         return -1;
      }
      return (int) (sp * scale + 0.5f);
   }


   public static int pxToSp(final Context context, float pxValue) {
      final float scale;
      try {
         scale = context.getResources().getDisplayMetrics().scaledDensity;
      } catch (Exception e) {
         return -1;
      }
      // Inverse of spToPx, with the same rounding and -1 failure value.
      return (int) (pxValue / scale + 0.5f);
   }


   public static int getDensityDpiRaw(final Context context) {
      try {
         return context.getResources().getDisplayMetrics().densityDpi;
      } catch (Exception e) {
         // Reads the live value on each call, unlike getDensityDpi, which caches; -1 means the
         // metrics could not be read.
         return -1;
      }
   }


   public static int getMinScreenSize(final Context context) {
      // If either side fails with -1, the minimum is -1.
      return Math.min(getScreenWidth2(context), getScreenHeight2(context));
   }


   public static int getMaxScreenSize(final Context context) {
      return Math.max(getScreenWidth2(context), getScreenHeight2(context));
   }


   public static float getAutoBrightnessAdj(Activity activity) {
      float brightness = 0;
      ContentResolver contentResolver = activity.getContentResolver();

      try {
         // The adjustment is read by its string key; any failure, including a missing setting,
         // yields 0.
         brightness = Settings.System.getFloat(
                 contentResolver, "screen_auto_brightness_adj");
      } catch (Exception e) {
         e.printStackTrace();
      }
      return brightness;
   }

   public static boolean isAutoBrightnessMode(Activity activity) {
      int mode = 0;
      try {
         // A missing setting leaves mode at 0, the manual value, so the result is false.
         mode = Settings.System.getInt(
                 activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
      } catch (Settings.SettingNotFoundException e) {
         e.printStackTrace();
      }
      return mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
   }

   public static float getSystemBrightness(Activity activity) {
      int brightness = 0;
      ContentResolver contentResolver = activity.getContentResolver();
      try {
         brightness = Settings.System.getInt(contentResolver,
                 Settings.System.SCREEN_BRIGHTNESS);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Maps the 0..255 setting to a fraction, e.g. 128 / 255 = 0.502; a failed read gives 0.
      return brightness / (float) 255;
   }

   public static float getBrightness(Activity activity) {
      float brightness;
      // In auto mode the adjustment value is preferred, with 0 treated as unset, so the system
      // level is used instead.
      if (isAutoBrightnessMode(activity)) {
         brightness = getAutoBrightnessAdj(activity);// 比例
         if (brightness == 0) {
            brightness = getSystemBrightness(activity);// 比例
         }
      } else {
         brightness = getSystemBrightness(activity);// 比例
      }
      return brightness;
   }


   public static void setScreenBrightness(Activity activity, float brightness) {
      // The value applies only to this window: from 0 to 1 it sets a level, and a negative value
      // such as BRIGHTNESS_OVERRIDE_NONE follows the system setting. The attributes are read,
      // changed and set back so that the window applies them.
      WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
      lp.screenBrightness = brightness;
      activity.getWindow().setAttributes(lp);
   }

   public static void setTransparentStatusBar(Activity activity, boolean isImmersive) {
      //清除透明状态栏标志位
      Window window = activity.getWindow();
      // setStatusBarColor only takes effect with the translucent flag off and
      // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on. LAYOUT_FULLSCREEN lets content draw under the now
      // transparent bar, and these flags replace the decor view's existing ones.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //表示该Window需要自己负责状态栏的绘制。
      window.setStatusBarColor(Color.TRANSPARENT);
   }

   /**
    * One flag shared by all activities and observers. While it is true, registerBrightnessObserver
    * ignores further calls, even with a different observer, until unregisterBrightnessObserver
    * clears it.
    */
   public static boolean observerRegistered = false;

   public static void registerBrightnessObserver(Activity activity, ContentObserver observer) {
      try {
         if (observer != null && !observerRegistered) {
            ContentResolver resolver = activity.getContentResolver();
            // Unregistering first keeps the same observer from being registered twice with the
            // resolver; each URI is then watched without descendants.
            resolver.unregisterContentObserver(observer);
            resolver.registerContentObserver(BRIGHTNESS_MODE_URI,
                    false, observer);
            resolver.registerContentObserver(BRIGHTNESS_URI,
                    false, observer);
            resolver.registerContentObserver(AUTO_BRIGHTNESS_ADJ_URI,
                    false, observer);
            observerRegistered = true;
         }
      } catch (Throwable e) {
         Log.e(TAG, "register BrightnessObserver error! " + e);
      }
   }

   public static void unregisterBrightnessObserver(Activity activity, ContentObserver observer) {
      try {
         if (observer != null) {
            ContentResolver resolver = activity.getContentResolver();
            // The flag is cleared for any non-null observer, whether or not it is the one that was
            // registered.
            resolver.unregisterContentObserver(observer);
            observerRegistered = false;
         }
      } catch (Throwable e) {
         Log.e(TAG, "unregister BrightnessObserver error! " + e);
      }
   }

   public static void setFullScreenMode(Activity activity, boolean enable){
      if (activity == null || activity.isFinishing() || activity.isDestroyed()){
         return;
      }
      View decorView = activity.getWindow().getDecorView();

      // Enabling ORs the hide and layout flags onto the current ones and lets the window extend
      // past the screen limits. On Android P and up, the layout params are read, passed to
      // CutoutHelper with 1, and set back.
      int uiOptions = decorView.getSystemUiVisibility();
      if(enable) {
         uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
         uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
         uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
         uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
         uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
         activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            CutoutHelper.setCutoutMode(lp, 1);
            activity.getWindow().setAttributes(lp);
         }
      }
      else{
         // Disabling clears four of the five bits set above and leaves IMMERSIVE_STICKY set; on P
         // and up, CutoutHelper gets 0.
         uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
         uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
         uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
         uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
         activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            CutoutHelper.setCutoutMode(lp, 0);
            activity.getWindow().setAttributes(lp);
         }
      }
      decorView.setSystemUiVisibility(uiOptions);
   }
   public static void addStatusBarView(Activity activity, ViewGroup viewRoot, int color){
      View view = new View(activity);
      // color goes to setBackgroundResource, so it must be a resource id, not an ARGB value.
      view.setBackgroundResource(color);
      //获取状态栏高度
      int statusBarHeight = getStatusBarHeight(activity);

      ViewGroup.LayoutParams layoutParams =
              new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
      // The status-bar-high view is added at full width as the last child of viewRoot.
      viewRoot.addView(view,layoutParams);
   }
   public static final String TAG = "ScreenUtil";

   /** Reads density and densityDpi from the given context's display. */
   public static void init(Context context) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      // Overwrites any cached values, unlike the lazy getters, which fill them only while they are
      // 0.
      density = dm.density;
      densityDpi = dm.densityDpi;
   }

   public static DisplayMetrics getDisplayMetrics(Context context) {
      return context.getResources().getDisplayMetrics();
   }

   /** Screen layout size large or bigger. */
   public static boolean isLargeScreen(Context context) {
      // Masks out the size bits of screenLayout; both LARGE and XLARGE pass.
      int size = context.getResources().getConfiguration().screenLayout
              & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
      return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
   }

   /** dp to px with the context's display density. */
   public static int dp2px(Context context, float dp) {
      // Delegates to dipToPx, so a failing context also gives -1.
      return dipToPx(context, dp);
   }

   /** dp to px with the system display density. */
   public static int dp2px(float dp) {
      // Uses Resources.getSystem, so it needs no context and takes the system's display density;
      // there is no failure value.
      return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
   }
}
