/*
 * Starts app screens by path through one of two mechanisms: an ARouter Postcard once init has
 * succeeded, or a PendingRoute that looks the path up in the static routes map and starts the
 * class with a plain Intent. RouteBuilder decides between them when createByName runs, then
 * forwards each extra to whichever object exists, and build hands both to a Router. navigate turns
 * library callbacks into NavigationCallback calls and sends interruptions to the InterruptHandler.
 * init should run early, because the Application it stores is also what the fallback path uses for
 * non-Activity starts.
 */
package router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import app.route.RouteFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Router {

    /**
     * Written by init and inject and read without a lock by RouteBuilder, so volatile makes the
     * latest value visible across threads.
     */
    public static volatile boolean initialized;
    /**
     * Held weakly so the Application is not kept alive; inject uses it to retry init, and navigate
     * uses it to start a fallback route when the context is not an Activity.
     */
    public static WeakReference<Application> appRef;

    /**
     * Either field may be null; each holds the same object the builder filled, so later calls on
     * the builder still change what this Router will send.
     */
    public Postcard postcard;
    public PendingRoute pending;
    public InterruptHandler interceptor;

    public Router(RouteBuilder builder){
        this.postcard = builder.postcard;
        this.pending = builder.pending;
        this.interceptor = builder.interceptor;
    }

    /**
     * Runs the library setup at most once per successful attempt; if it throws, initialized stays
     * false so a later init or inject can try again.
     */
    public static synchronized void init(Application application, boolean debug) {
        try {
            if (!initialized) {
                if (debug) {
                    ARouter.openLog();     // 打印日志
                    ARouter.openDebug();   // 开启调试模式
                    ARouter.printStackTrace();
                }
                // Stored before ARouter.init, so the Application is still known to inject even
                // when setup throws.
                appRef = new WeakReference<>(application);
                ARouter.init(application);
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }
    }

    /**
     * Lazily initializes the library without debug output when an earlier init failed, then asks
     * it to fill the object's injected fields.
     */
    public static void inject(Object object) throws InitException{
        // A missing library instance means setup never completed, so the flag is reset to force a
        // retry below.
        if(ARouter.getInstance() == null){
            initialized = false;
        }
        if(!initialized && appRef != null){
            Application application = appRef.get();
            if(application == null){
                // The Application was already collected, so nothing is injected and no error is
                // raised.
                return;
            }
            init(application,false);
        }
        try{
            ARouter.getInstance().inject(object);
        }catch (Exception e){
            // Any failure during injection, whatever its cause, reaches the caller as this
            // InitException.
            throw new InitException("ARouter::Init::Invoke init(context) first!");
        }
    }

    /**
     * The branch is chosen by whichever of postcard or pending the builder filled when
     * createByName ran, not by the init state at call time. requestCodeOrFlagValue
     * is used only as a request code for an Activity context; NO_FLAG means none.
     */
    public Object navigate(Context context, int requestCodeOrFlagValue, NavigationCallback callback){
        // When both fields are null this branch is still taken, but the inner check fails and the
        // method returns null without navigating.
        if (postcard != null || pending == null) {
            if(postcard != null){
                if(context instanceof Activity){
                    // The result of this call is not returned; the Activity branch always ends at
                    // the final return null.
                    postcard.navigation((Activity) context, requestCodeOrFlagValue, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            if(callback != null){
                                callback.onArrival(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            if(callback != null){
                                callback.onFound(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            // Interruptions go only to the builder's handler, which gets the
                            // caller's callback; with no handler set, nobody is told about the
                            // interruption.
                            if(getInterceptor()!= null){
                                getInterceptor().onInterrupt(new RouteInfo(postcard), callback);
                            }
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            if(callback != null){
                                callback.onLost(new RouteInfo(postcard));
                            }
                        }
                    });
                }else{
                    // With a non-Activity or null context the request code is not passed on, and
                    // whatever the library returns is handed back to the caller.
                    return postcard.navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            if(callback != null){
                                callback.onArrival(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            if(callback != null){
                                callback.onFound(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            if(getInterceptor()!= null){
                                getInterceptor().onInterrupt(new RouteInfo(postcard), callback);
                            }
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            if(callback != null){
                                callback.onLost(new RouteInfo(postcard));
                            }
                        }
                    });
                }
            }
        } else {
            // ARouter not ready: start the mapped activity class directly
            if(context instanceof Activity ){
                // NO_FLAG (-1) arrives here as the request code when none was given, and Android
                // treats a negative request code as a plain start that sends no result back.
                pending.startForResult((Activity)  context, requestCodeOrFlagValue);
            }else{
                // The passed context is not used here: the stored Application starts the screen,
                // so nothing happens if init never ran or the Application was collected.
                if(appRef != null){
                    Application app = appRef.get();
                    if(app != null){
                        pending.start(app);
                    }
                }
            }
        }
        return null;
    }

    @Deprecated
    public Object navigateDefault(){
        // A null context always takes the non-Activity branch on both paths.
        return navigate(null, NO_FLAG, null);
    }

    public Object navigateFrom(Context context){
        return navigate(context, NO_FLAG, null);
    }

    public Object navigateFromWithCallback(Context context, NavigationCallback callback){
        return navigate(context, NO_FLAG, callback);
    }

    public Object navigateCallback(NavigationCallback callback){
        return navigate(null, NO_FLAG, callback);
    }

    /**
     * Only this entry point passes a real request code through navigate.
     */
    public Object navigateForResult(Activity activity, int requestCode){
        return navigate(activity, requestCode, null);
    }

    private static boolean isInitialized(){
        return initialized;
    }

    private InterruptHandler getInterceptor(){
        return interceptor;
    }

    /**
     * Maps exact route paths to fully qualified Activity class names, for the fallback path only;
     * routes registered solely with the library are unknown here.
     */
    public static Map<String, String> routes;
    static {
        routes = new HashMap<>();
        //普通页面
        routes.put("/mglogin/ImgoLoginActivity", "com.cyvenor.ui.login.main.ImgoLoginActivity");
        routes.put("/mgtv/WebActivity", "com.cyvenor.ui.browser.WebActivity");
        routes.put("/mgtv/WebActivityTransparent", "com.cyvenor.ui.browser.WebActivityTransparent");
        routes.put("/mgtv/HalfWebActivity", "com.cyvenor.ui.browser.HalfWebActivity");
        routes.put("/mgtv/ImgoOpenActivity", "com.cyvenor.ui.browser.ImgoOpenActivity");
        routes.put("/mgtv/personalmainpage", "com.cyvenor.ui.upgc.UpgcHomePageActivity");
        routes.put("/mgtv/VodPlayerPageActivity", "com.cyvenor.ui.player.VodPlayerPageActivity");
        routes.put("/mgtv/InteractVodActivity", "com.cyvenor.ui.interactvod.InteractVodActivity");
        //房间聊天
        routes.put("/mgtv/ChatRoomActivity", "com.cyvenor.ui.player.chatroom.ChatRoomActivity");
        //消息中心
        routes.put("/mgtv/MessageCenterNewActivity", "com.cyvenor.ui.me.newmessage.MessageCenterNewActivity");
        //发帖
        routes.put("/fantuan/FantuanPublishActivity", "com.cyvenor.ui.fantuan.create.FantuanPublishActivity");
        //扫一扫
        routes.put("/mgtv/MeLoginCaptureActivity", "com.cyvenor.ui.login.CaptureActivity");
        routes.put("/mgtv/ImmersivePlayActivity", "com.cyvenor.ui.channel.immersive.ImmersivePlayActivity");

        routes.put("/mgtv/MeSettingActivity", "com.cyvenor.ui.me.setting.MeSettingActivity");
        //播放历史
        routes.put("/mgtv/PlayRecordActivity", "com.cyvenor.ui.player.record.PlayRecordActivity");
        //离线缓存
        routes.put("/mgtv/OfflineCenterActivity", "com.cyvenor.ui.download.OfflineCenterActivity");
        //后门
        routes.put("/mgtv/BackDoorActivity", "com.cyvenor.ui.other.BackDoorActivity");

        //数字人首页
        routes.put("/digital/DigitalMainActivity", "com.cyvenor.digital.ui.DigitalMainActivity");
        //壁纸首页
        routes.put("/wallpaper/WallpaperHomeActivity", "com.cyvenor.wallpaper.ui.WallpaperHomeActivity");
    }

    /**
     * Raw map type, so PendingRoute casts each value back to String.
     */
    static Map getRoutes(){
        return routes;
    }

    /**
     * Sentinel for both no flags and no request code.
     */
    public static final int NO_FLAG = -1;

    /**
     * Fallback route built while the library is not initialized: a resolved Activity class plus
     * the extras and flags to launch it with.
     */
    public static class PendingRoute {
        public Class destination;
        public Bundle extras;
        public int flags;

        /**
         * An unknown path, or a class name that cannot be loaded, leaves destination null, and
         * start and startForResult then do nothing.
         */
        public PendingRoute(String uri){
            flags = NO_FLAG;
            extras = new Bundle();
            // Exact string match, so a path with a query or a trailing slash finds no class.
            String className = (String)getRoutes().get(uri);
            if(!TextUtils.isEmpty(className)){
                try {
                    destination = Class.forName(className);
                }catch (ClassNotFoundException e){
                    e.printStackTrace();
                }
            }else{
                destination = null;
            }
        }

        public void putString(@Nullable String key, @Nullable String value) {
            extras.putString(key, value);
        }

        public void putFloat(@Nullable String key, @Nullable float value) {
            extras.putFloat(key, value);
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void putExtras(@Nullable Bundle bundle) {
            if(bundle != null){
                extras.putAll(bundle);
            }
        }

        public void putBoolean(@Nullable String key, @Nullable boolean value) {
            extras.putBoolean(key, value);
        }

        public void putBundle(@Nullable String key, @Nullable Bundle value) {
            extras.putBundle(key, value);
        }

        public void putInt(@Nullable String key, @Nullable int value) {
            extras.putInt(key, value);
        }

        public void putLong(@Nullable String key, @Nullable long value) {
            extras.putLong(key, value);
        }

        public void putParcelable(@Nullable String key, @Nullable Parcelable value) {
            extras.putParcelable(key, value);
        }

        /**
         * When flags is NO_FLAG and the context is an Application, FLAG_ACTIVITY_NEW_TASK is set,
         * which Android needs in order to start an Activity from outside one. Setting flags to 0
         * instead replaces that default with 0.
         */
        public void start(@NonNull Context context) {
            if(destination == null){
                return;
            }
            try {
                Intent intent = new Intent(context, destination);
                intent.putExtras(extras);
                if (flags != NO_FLAG)
                    intent.setFlags(flags);
                else if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Flags follow the same rules as start; the request code is passed straight to
         * startActivityForResult.
         */
        public void startForResult(Activity context, int requestCode) {
            if(destination == null){
                return;
            }
            try {
                Intent intent = new Intent(context, destination);
                intent.putExtras(extras);
                if (flags != NO_FLAG)
                    intent.setFlags(flags);
                else if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivityForResult(intent, requestCode);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Call createByName first, because the with methods only store values once a postcard or
     * pending route exists; createByRequest may come at any point before build.
     */
    public static class RouteBuilder implements RouteFactory {

        public Postcard postcard;
        public InterruptHandler interceptor;
        public PendingRoute pending;

        @Override
        public RouteBuilder createByName(@NonNull String pathOrUri) {
            if(Router.isInitialized()){
                this.postcard = ARouter.getInstance().build(pathOrUri);
            }else{
                this.pending = new PendingRoute(pathOrUri);
            }
            return this;
        }

        @Override
        public RouteBuilder createByRange(int enterAnim, int exitAnim) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withTransition(enterAnim, exitAnim);
                }
            }
            return this;
        }

        @Override
        public RouteBuilder createByRequest(InterruptHandler handler) {
            // The handler is consulted only on the library path, since the pending path never
            // reports an interruption.
            interceptor = handler;
            return this;
        }

        public RouteBuilder withExtras(@Nullable Bundle bundle) {
            // Each with method checks the init state at call time, not which object createByName
            // made. If init succeeds after createByName, postcard is null and pending is skipped,
            // so the value is not stored anywhere.
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.with(bundle);
                }
            }else{
                if(pending != null){
                    pending.putExtras(bundle);
                }
            }
            return this;
        }

        public RouteBuilder withString(@Nullable String key, @Nullable String value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withString(key, value);
                }
            }else{
                if(pending != null){
                    pending.putString(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withBoolean(@Nullable String key, @Nullable boolean value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withBoolean(key, value);
                }
            }else{
                if(pending != null){
                    pending.putBoolean(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withFloat(@Nullable String key, @Nullable float value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withFloat(key, value);
                }
            }else{
                if(pending != null){
                    pending.putFloat(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withInt(@Nullable String key, @Nullable int value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withInt(key, value);
                }
            }else{
                if(pending != null){
                    pending.putInt(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withLong(@Nullable String key, @Nullable long value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withLong(key, value);
                }
            }else{
                if(pending != null){
                    pending.putLong(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withParcelable(@Nullable String key, @Nullable Parcelable value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withParcelable(key, value);
                }
            }else{
                if(pending != null){
                    pending.putParcelable(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withBundle(@Nullable String key, @Nullable Bundle value) {
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withBundle(key, value);
                }
            }else{
                if(pending != null){
                    pending.putBundle(key, value);
                }
            }
            return this;
        }

        public RouteBuilder withFlags(int flagValue) {
            // On the pending path any value other than NO_FLAG, 0 included, replaces the
            // FLAG_ACTIVITY_NEW_TASK default that start would otherwise add.
            if(Router.isInitialized()){
                if(postcard != null){
                    postcard.withFlags(flagValue);
                }
            }else{
                if(pending != null){
                    pending.setFlags(flagValue);
                }
            }
            return this;
        }

        /**
         * The Router receives this builder's current objects by reference, not copies of them.
         */
        public Router build(){
            return new Router(this);
        }

    }

}
