package com.velrelor.shanhai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import backend.BackendServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a launcher does, under Robolectric: the application from the manifest,
 * then its launcher activity, and prints what the screen shows. Optional user steps come from the
 * system property "steps", separated by ';':
 * <ul>
 * <li>tap:TEXT - taps (presses and releases at its middle) the shown view whose text, id name or
 * hint is TEXT</li>
 * <li>type:ID=TEXT - types TEXT into the edit box with that id name (or hint)</li>
 * <li>sms:ID=PHONE - types the sign-in code that the server sent to PHONE, as the user reads it</li>
 * <li>open:/route/path - opens a screen from its ARouter path</li>
 * <li>back - presses back</li>
 * <li>wait:MS - lets MS milliseconds pass</li>
 * </ul>
 * The app talks to the backend stand-in (stubs/backend), started here on a free local port before
 * the app's classes load.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="tap:Agree"
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The rule runs outside Robolectric's sandbox, before the application is made; the server is
     * handed to the sandbox's copy of this class through the system properties.
     */
    @ClassRule
    public static final ExternalResource BACKEND = new ExternalResource() {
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
    public static final String BACKEND_KEY = "shanhai.backend.server";

    /** The sign-in code that the server last sent to the phone, asked of the server object. */
    private static String lastCodeFor(String phone) throws Exception {
        Object server = System.getProperties().get(BACKEND_KEY);
        return (String) server.getClass().getMethod("lastCodeFor", String.class).invoke(server, phone);
    }

    /** Milliseconds that each step lets pass, on the main looper and for background work. */
    public static final long SETTLE_MS = Long.getLong("settle", 3000);

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        System.out.println("== application " + app.getClass().getName());
        // The system player under the host has no media of its own: each address it opens plays 20 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        startActivity(launch);
        settle(SETTLE_MS);
        printScreen("start");
        String steps = System.getProperty("steps", "");
        try {
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                runStep(step);
                settle(SETTLE_MS);
                printScreen(step);
            }
        } finally {
            closeAll();
        }
    }

    /**
     * Closes the open screens, as leaving the app does: the main screen is one per process, and one
     * left open would make a later run's main screen give way to it.
     */
    private void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.remove(i);
            if (i == stack.size() && !controller.get().isFinishing()) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    // ------------------------------------------------------------------ steps

    private void runStep(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap": {
                View view = findView(arg, false);
                if (view == null) {
                    System.out.println("!! nothing shown to tap: " + arg);
                    return;
                }
                tap(view);
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View view = findView(arg.substring(0, eq), true);
                if (!(view instanceof EditText)) {
                    System.out.println("!! no edit box: " + arg.substring(0, eq));
                    return;
                }
                view.requestFocus();
                ((EditText) view).setText(arg.substring(eq + 1));
                break;
            }
            case "sms": {
                int eq = arg.indexOf('=');
                String code = lastCodeFor(arg.substring(eq + 1));
                View view = findView(arg.substring(0, eq), true);
                if (code == null || !(view instanceof EditText)) {
                    System.out.println("!! no code sent to " + arg.substring(eq + 1) + " or no edit box " + arg.substring(0, eq));
                    return;
                }
                view.requestFocus();
                ((EditText) view).setText(code);
                break;
            }
            case "open":
                // From the top screen, or from the application when every screen is closed; a query
                // string gives the screen's extras, as a link does.
                ARouter.getInstance().build(Uri.parse(arg)).navigation(stack.isEmpty() ? ApplicationProvider.getApplicationContext() : top());
                break;
            case "back": {
                if (stack.isEmpty()) {
                    System.out.println("!! no screen to go back from");
                    return;
                }
                Activity activity = top();
                if (activity instanceof ComponentActivity) {
                    ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "host": {
                // A host app's part, with the wallet inside it: host:wallet=ADDRESS starts the wallet
                // through its open API and opens a wallet address; host:page=METHOD is the shown
                // wallet page's script calling the wallet (a phone's web engine runs it; none runs
                // here); host:crash=TEXT is a thread of the app dying of an uncaught exception, and
                // the service that the crash starts runs as Android runs it.
                Application app = ApplicationProvider.getApplicationContext();
                String value = arg.substring(arg.indexOf('=') + 1);
                if (arg.startsWith("page=")) {
                    ((com.belnono.money.web.dsbridge.DWebView) findView("web", false)).call(value, "{\"_dscbstub\":\"answer\"}");
                } else if (arg.startsWith("crash=")) {
                    Thread crash = new Thread(() -> {
                        throw new IllegalStateException(value);
                    });
                    crash.start();
                    crash.join();
                    List<Intent> started = shadowOf(app).getAllStartedServices();
                    Intent service = started.get(started.size() - 1);
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                            .create().startCommand(0, 1);
                } else {
                    com.belnono.openapi.MLAPIFactory.createMLAPI(app, app.getPackageName()).registerApp(app.getPackageName(), "", "");
                    com.belnono.common.config.SchemeManager.getInstance().jumpToActivity(stack.isEmpty() ? app : top(), value);
                }
                break;
            }
            default:
                System.out.println("!! unknown step: " + step);
        }
    }

    /**
     * The shown view whose text, id name or hint matches; the topmost window (a dialog over its
     * screen) is searched first.
     */
    private View findView(String key, boolean editOnly) {
        String id = key.replaceFirst("^R\\.id\\.", "").replaceFirst("^id/", "");
        List<View> roots = windowsOfTop();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View exact = search(roots.get(i), key, id, editOnly, true);
            if (exact != null) {
                return exact;
            }
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View partial = search(roots.get(i), key, id, editOnly, false);
            if (partial != null) {
                return partial;
            }
        }
        return null;
    }

    private View search(View view, String key, String id, boolean editOnly, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (!editOnly || view instanceof EditText) {
            if (id.equals(idName(view))) {
                return view;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String text = String.valueOf(textView.getText()).trim();
                String hint = textView.getHint() == null ? "" : textView.getHint().toString().trim();
                if (exact ? (text.equals(key) || hint.equals(key)) : (!key.isEmpty() && (text.contains(key) || hint.contains(key)))) {
                    return view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), key, id, editOnly, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger does: a press and a release at its middle, dispatched to its window
     * so that the view on top there takes them (touch listeners, clicks). A view without a size is
     * clicked through the control it labels.
     */
    private static void tap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            controlOf(view).performClick();
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * The control that a shown text labels: the view itself or the nearest ancestor that takes
     * taps, or, in the nearest ancestor that holds one, the tappable view laid over the text (as a
     * tab's click area is).
     */
    private static View controlOf(View view) {
        for (View level = view; level != null; level = level.getParent() instanceof View ? (View) level.getParent() : null) {
            if (level.isClickable()) {
                return level;
            }
            View inside = firstClickable(level);
            if (inside != null) {
                return inside;
            }
        }
        return view;
    }

    private static View firstClickable(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!child.isShown()) {
                continue;
            }
            if (child.isClickable()) {
                return child;
            }
            View inside = firstClickable(child);
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ activities

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void startActivity(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("!! no activity for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        // A singleTask or singleTop screen that is already open gets the intent as a new one, as
        // Android delivers it, with the screens above it closed.
        ActivityInfo info = ApplicationProvider.getApplicationContext().getPackageManager().getActivityInfo(component, 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(component.getClassName())
                        && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || i == stack.size() - 1)) {
                    boolean wasTop = i == stack.size() - 1;
                    while (stack.size() - 1 > i) {
                        ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                        System.out.println("== close " + above.get().getClass().getName());
                        above.pause().stop().destroy();
                    }
                    System.out.println("== new intent for " + component.getClassName());
                    if (wasTop) {
                        stack.get(i).newIntent(intent);
                    } else {
                        stack.get(i).newIntent(intent).restart().start().resume();
                    }
                    return;
                }
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        System.out.println("== open " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
    }

    /**
     * Lets time pass: runs the main looper's due tasks, gives background work (network) real time,
     * opens the screens that were started and closes the finished ones.
     */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!stack.isEmpty()) { for (View r : windowsOfTop()) { tmpScroll(r); } }
            Intent next;
            while ((next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null) {
                startActivity(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
                System.out.println("== close " + finished.get().getClass().getName());
                finished.pause().stop().destroy();
                if (!stack.isEmpty() && !top().isFinishing()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
            }
            if (stack.isEmpty()) {
                return;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    // ------------------------------------------------------------------ printing

    private List<View> windowsOfTop() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        // The screen's own window and its dialogs carry the screen's token.
        IBinder token = top().getWindow().getAttributes().token;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (root.isShown() && lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).token == token) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static void tmpScroll(View v) { v.computeScroll(); if (v instanceof ViewGroup) { for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tmpScroll(((ViewGroup) v).getChildAt(i)); } }

    private void printScreen(String after) {
        System.out.println();
        System.out.println("==== screen after [" + after + "]: "
                + (stack.isEmpty() ? "(no screen)" : top().getClass().getName()));
        for (View root : windowsOfTop()) {
            System.out.println("-- window " + root.getClass().getSimpleName());
            print(root, 1);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("-- toast: " + toast);
            lastToast = toast;
        }
        System.out.flush();
    }

    private static void print(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            System.out.println("  ".repeat(depth) + line);
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth);
            }
        }
    }

    /**
     * One line for a view that shows something or takes a tap: its text, hint or description, its
     * type and its id; null for plain containers.
     */
    private static String describe(View view) {
        String id = idName(view);
        String type = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                return "\"" + text.toString().replace('\n', ' ') + "\"  (" + type + (id == null ? "" : " #" + id) + ")";
            }
            if (view instanceof EditText) {
                return "[" + (textView.getHint() == null ? "" : textView.getHint()) + "]  (" + type + (id == null ? "" : " #" + id) + ")";
            }
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            return "<" + view.getContentDescription() + ">  (" + type + (id == null ? "" : " #" + id) + ")";
        }
        if (id != null && (view.isClickable() || view instanceof ImageView)) {
            return "(" + type + " #" + id + (view.isClickable() ? ", tappable" : "") + ")";
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
