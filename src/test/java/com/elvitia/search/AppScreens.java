package com.elvitia.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account.UserSession;
import app.api.ApiUrls;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import backend.BackendServer;

import com.elvitia.basecore.login.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;

/**
 * Test support for the screen tests of these modules: the backend stand-in started outside the
 * sandbox (as StartApp does), screens opened from their ARouter paths as the app opens them, and
 * the texts that a screen shows.
 */
public final class AppScreens {

    public static final String BACKEND_KEY = "shanhai.backend.server";

    /** Starts the backend stand-in on a free port before the app's classes load. */
    public static ExternalResource backend() {
        return new ExternalResource() {
            private BackendServer server;

            @Override
            protected void before() throws Throwable {
                server = BackendServer.start(0).pointAppHere();
                System.getProperties().put(BACKEND_KEY, server);
            }

            @Override
            protected void after() {
                System.getProperties().remove(BACKEND_KEY);
                server.stop();
            }
        };
    }

    /** The base address of the backend stand-in, as the app's hosts point at it. */
    public static String baseUrl() {
        return System.getProperty("shanhai.server");
    }

    private AppScreens() {
    }

    /** Signs the phone in with the code that the server sent to it, and keeps the session. */
    public static void signIn(String phone) throws Exception {
        TaskRequestBuilder http = new TaskRequestBuilder(ApplicationProvider.getApplicationContext(), new TaskManager(true), null);
        http.request(ApiUrls.SMS_CODE_URL, new HttpParams().put("mobile", phone), new Result<JsonVoid>());
        settle(1000);
        Object server = System.getProperties().get(BACKEND_KEY);
        String code = (String) server.getClass().getMethod("lastCodeFor", String.class).invoke(server, phone);
        Result<JsonObject> user = new Result<JsonObject>() {
        };
        http.request(ApiUrls.SMS_LOGIN, new HttpParams().setMethod("POST")
                .setBodyJson("{\"mobile\":\"" + phone + "\",\"mobileCode\":\"" + code + "\"}"), user);
        settle(1000);
        UserSession.getInstance().saveUserData(new Gson().fromJson(user.data, UserData.class));
    }

    /** The backend stand-in's store, reached by reflection: the stand-in runs on a class loader of its own. */
    public static Object backendStore() throws Exception {
        Object server = System.getProperties().get(BACKEND_KEY);
        Object router = server.getClass().getMethod("router").invoke(server);
        return router.getClass().getMethod("store").invoke(router);
    }

    /** Adds a row, given as JSON text, to a table of the backend stand-in's store. */
    public static void backendInsert(String table, String json) throws Exception {
        Object store = backendStore();
        ClassLoader backend = store.getClass().getClassLoader();
        Object row = backend.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        store.getClass().getMethod("insert", String.class, backend.loadClass("com.google.gson.JsonObject")).invoke(store, table, row);
    }

    static class Result<T> extends HttpCallBack<T> {
        T data;

        @Override
        public void onCachedResult(T param) {
        }

        @Override
        public void onSuccess(T param) {
            data = param;
        }

        @Override
        public void onFailure(T param, int httpStatus, int code, String msg, Throwable ex) {
        }
    }

    /**
     * Under Robolectric ARouter's interceptor service, which sets its interceptors up on a pool
     * thread, may never mark them ready, and every navigation then waits for ever. This sets them
     * up on the main thread as that service does, once per run.
     */
    public static void readyRouterInterceptors() throws Exception {
        // ARouter is set up once per run but each test has its own application: the app's own
        // navigations without a context start from ARouter's, so it is this test's application.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, ApplicationProvider.getApplicationContext());
        Field ready = InterceptorServiceImpl.class.getDeclaredField("interceptorHasInit");
        ready.setAccessible(true);
        if ((boolean) ready.get(null)) {
            return;
        }
        settle(200);
        if ((boolean) ready.get(null)) {
            return;
        }
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field indexField = warehouse.getDeclaredField("interceptorsIndex");
        indexField.setAccessible(true);
        Field listField = warehouse.getDeclaredField("interceptors");
        listField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Integer, Class<? extends IInterceptor>> index = (Map<Integer, Class<? extends IInterceptor>>) indexField.get(null);
        @SuppressWarnings("unchecked")
        List<IInterceptor> interceptors = (List<IInterceptor>) listField.get(null);
        interceptors.clear();
        for (Class<? extends IInterceptor> type : index.values()) {
            IInterceptor interceptor = type.getConstructor().newInstance();
            interceptor.init(ApplicationProvider.getApplicationContext());
            interceptors.add(interceptor);
        }
        ready.set(null, true);
    }

    /** Opens the screen of an ARouter path, from the given screen or the application. */
    public static Activity open(Activity from, String path, Bundle extras) throws Exception {
        readyRouterInterceptors();
        ARouter.getInstance().build(path).with(extras == null ? new Bundle() : extras)
                .navigation(from == null ? ApplicationProvider.getApplicationContext() : from);
        // The interceptors run on ARouter's pool; the start comes back to the main thread.
        for (int i = 0; i < 10; i++) {
            settle(500);
            Activity started = next();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    /** Starts the screen that the app asked for last, or returns null if it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller.get();
    }

    /** Lets time pass: the main looper's due tasks and real time for background (network) work. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The texts shown in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first shown view whose text is the given text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type in a view tree, or null. */
    public static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
