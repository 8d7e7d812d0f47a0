package com.elvitia.main_forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.login.UserData;
import com.elvitia.search.AppScreens;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.account.UserSession;
import app.api.ApiUrls;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import backend.BackendServer;

/**
 * The forum tests' way through the app: the backend stand-in started outside the sandbox (as
 * StartApp does), a phone sign-in through the app's request layer, screens opened from their
 * ARouter paths or intents, and the texts that the shown windows hold.
 */
public class ForumScreens {

    public static final String BACKEND_KEY = "shanhai.backend.server";

    /** Starts the backend stand-in before the app's classes load and points the app at it. */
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

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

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

    /** Signs the phone in with the code that the server sent to it, and keeps the session. */
    public void signIn(String phone) throws Exception {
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

    /** Opens a screen from its ARouter path; a query gives its parameters. */
    public Activity open(String path) throws Exception {
        AppScreens.readyRouterInterceptors();
        ARouter.getInstance().build(Uri.parse(path)).navigation(stack.isEmpty() ? ApplicationProvider.getApplicationContext() : top());
        settle(2000);
        return top();
    }

    /** Closes every screen still open, as a user leaving the app does, so that none is left for the next test. */
    public void closeAll() {
        boolean onTop = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> screen = stack.remove(stack.size() - 1);
            if (!screen.get().isFinishing()) {
                screen.get().finish();
            }
            (onTop ? screen.pause().stop() : screen).destroy();
            onTop = false;
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** As Android does on a configuration change: the top screen is destroyed and built again from its saved state. */
    public Activity recreateTop() {
        return stack.get(stack.size() - 1).recreate().get();
    }

    /** Lets time pass on the main looper and for network work; opens started screens, closes finished ones. */
    public void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            int started = 0;
            while (started++ < 10 && (next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null) {
                start(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private void start(Intent intent) throws ClassNotFoundException, PackageManager.NameNotFoundException {
        System.out.println("== open " + intent);
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        if (bringBack(intent, component)) {
            return;
        }
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
    }

    /**
     * As Android does for a singleTask screen or a FLAG_ACTIVITY_CLEAR_TOP start: the screen already
     * open is brought back, the ones above it are closed and it gets the intent in onNewIntent.
     */
    private boolean bringBack(Intent intent, ComponentName component) throws PackageManager.NameNotFoundException {
        ActivityInfo info = ApplicationProvider.getApplicationContext().getPackageManager().getActivityInfo(component, 0);
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity open = stack.get(i).get();
            if (open.getClass().getName().equals(component.getClassName()) && !open.isFinishing()) {
                boolean onTop = i == stack.size() - 1;
                while (stack.size() > i + 1) {
                    ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                    if (!above.get().isFinishing()) {
                        above.get().finish();
                    }
                    above.pause().stop().destroy();
                }
                if (onTop) {
                    stack.get(i).pause().newIntent(intent).resume();
                } else {
                    stack.get(i).newIntent(intent).restart().start().resume();
                }
                return true;
            }
        }
        return false;
    }

    /** The texts shown in the top screen's windows (its own and its dialogs'), one a line. */
    public String shownTexts() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            collect(root, out);
        }
        return out.toString();
    }

    /** The texts shown inside one view, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The shown view whose text is (or contains) the given text, searching dialogs first. */
    public View find(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = search(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first fragment of the type that the test wants, among the screen's fragments and theirs. */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type, Predicate<T> wanted) {
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f) && wanted.test(type.cast(f))) {
                return type.cast(f);
            }
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + screen);
    }

    /** The shown view with the id, searching dialogs first. */
    public View findById(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger does: a press and a release at its middle, sent to its window, so
     * that a view lying below the window or under another view takes nothing.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps the view, or its nearest tappable parent. */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target == null ? view : target).performClick();
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        IBinder token = top().getWindow().getAttributes().token;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (root.isShown() && lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).token == token) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View search(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
