package com.velrelor.shanhai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.main_forum.ForumScreens;
import com.elvitia.mylibrary.LibraryScreensTest;

import backend.BackendServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
 * <li>pick:FILE - answers the system screen that waits for the user: a picture picker gets the
 * picture FILE (a plain one is made there when the file is missing), a video picker the video FILE
 * as the media store's address, a crop screen writes FILE to its output</li>
 * <li>back - presses back</li>
 * <li>wait:MS - lets MS milliseconds pass</li>
 * </ul>
 * The app talks to the backend stand-in (stubs/backend), started here on a free local port before
 * the app's classes load. The host plays the system's part as a phone does: the screen is a common
 * phone's, a tap first scrolls its view into the window, the user allows each permission that the
 * app asks for, the media store keeps rows, and a screen's result goes back to the screen that
 * asked for it.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="tap:Agree"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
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
    /** For each screen in the stack, the intent that asked for its result, or null. */
    private final List<Intent> requests = new ArrayList<>();
    /** The intent of the system screen (picker, crop) that waits for the user. */
    private Intent waiting;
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
        Robolectric.setupContentProvider(LibraryScreensTest.MediaRows.class, MediaStore.AUTHORITY);
        // Frames are drawn only as time passes, as on a phone, so an endless animation does not
        // keep the main thread busy.
        ShadowChoreographer.setPaused(true);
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
            requests.remove(i);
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
                // Not shown yet: the user scrolls the screen's list down a page at a time to find it.
                for (int page = 0; view == null && page < 10 && scrollDown(); page++) {
                    view = findView(arg, false);
                }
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
                // string gives the screen's extras, as a link does (its values may hold a ':').
                int query = arg.indexOf('?');
                Uri route = new Uri.Builder().encodedPath(query < 0 ? arg : arg.substring(0, query))
                        .encodedQuery(query < 0 ? null : arg.substring(query + 1)).build();
                ARouter.getInstance().build(route).navigation(stack.isEmpty() ? ApplicationProvider.getApplicationContext() : top());
                break;
            case "pick":
                answerSystemScreen(new File(arg));
                break;
            case "back": {
                if (stack.isEmpty()) {
                    System.out.println("!! no screen to go back from");
                    return;
                }
                // The back key goes to the topmost window (a dialog, or the screen with its drawer),
                // which closes what it shows or goes back.
                List<View> windows = windowsOfTop();
                View window = windows.get(windows.size() - 1);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
                    // host:page=METHOD=DATA: the page's data (JSON) goes with the call.
                    String[] call = value.split("=", 2);
                    ((com.belnono.money.web.dsbridge.DWebView) findView("web", false)).call(call[0],
                            "{\"_dscbstub\":\"answer\"" + (call.length > 1 ? ",\"data\":" + call[1] : "") + "}");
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

    /** Scrolls the largest list of the top screen that can go further down by two thirds of it. */
    private boolean scrollDown() {
        View list = null;
        for (View root : windowsOfTop()) {
            list = largestScrollable(root, list);
        }
        if (list == null) {
            return false;
        }
        list.scrollBy(0, list.getHeight() * 2 / 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return true;
    }

    private static View largestScrollable(View view, View best) {
        if (!view.isShown()) {
            return best;
        }
        if (view.canScrollVertically(1) && (best == null || view.getHeight() * view.getWidth() > best.getHeight() * best.getWidth())) {
            best = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                best = largestScrollable(((ViewGroup) view).getChildAt(i), best);
            }
        }
        return best;
    }

    /**
     * The shown view whose text, id name or hint matches; the topmost window (a dialog over its
     * screen) is searched first, and of several matches the first on the shown page (not on a pager
     * page beside it) is taken.
     */
    private View findView(String key, boolean editOnly) {
        String id = key.replaceFirst("^R\\.id\\.", "").replaceFirst("^id/", "");
        List<View> roots = windowsOfTop();
        for (boolean exact : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> found = new ArrayList<>();
                search(roots.get(i), key, id, editOnly, exact, found);
                for (View view : found) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    if (location[0] >= 0 && location[0] < view.getRootView().getWidth()) {
                        return view;
                    }
                }
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
        }
        return null;
    }

    private void search(View view, String key, String id, boolean editOnly, boolean exact, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (!editOnly || view instanceof EditText) {
            if (id.equals(idName(view))) {
                found.add(view);
                return;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String text = String.valueOf(textView.getText()).trim();
                String hint = textView.getHint() == null ? "" : textView.getHint().toString().trim();
                if (exact ? (text.equals(key) || hint.equals(key)) : (!key.isEmpty() && (text.contains(key) || hint.contains(key)))) {
                    found.add(view);
                    return;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                search(group.getChildAt(i), key, id, editOnly, exact, found);
            }
        }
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
        // A view that lies (partly) outside its window is scrolled into it first, as a user does:
        // its scrolling parents are asked to show it, and a collapsing header scrolls too.
        Rect shown = new Rect();
        View root = view.getRootView();
        int[] location = new int[2];
        if (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        view.getLocationInWindow(location);
        if (location[1] < 0 || location[1] + view.getHeight() > root.getHeight()) {
            scrollHeaders(view, root);
        }
        ForumScreens.touch(view);
    }

    /**
     * Scrolls a collapsing header so that the view comes inside the window: a header that holds
     * the view moves it towards the window's middle, one that lies above the view's list collapses.
     */
    private static void scrollHeaders(View view, View root) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // How far the view's middle lies from the window's middle, where bars don't cover it.
        int overflow = location[1] + view.getHeight() / 2 - root.getHeight() / 2;
        for (AppBarLayout bar : headersIn(root, new ArrayList<>())) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
            boolean holds = false;
            for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                holds |= parent == bar;
            }
            if (holds && behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior offsets = (AppBarLayout.Behavior) behavior;
                offsets.setTopAndBottomOffset(Math.max(-bar.getTotalScrollRange(), Math.min(0, offsets.getTopAndBottomOffset() - overflow)));
            } else if (!holds) {
                bar.setExpanded(overflow < 0, false);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<AppBarLayout> headersIn(View view, List<AppBarLayout> found) {
        if (view instanceof AppBarLayout && view.isShown()) {
            found.add((AppBarLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                headersIn(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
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
        startActivity(intent, -1);
    }

    /**
     * Opens the screen that the intent names; a request code of 0 or more asks for its result. The
     * system's own screens are played by the host: a permission request is allowed at once, and a
     * picker or crop screen waits for the user's pick step.
     */
    private void startActivity(Intent request, int requestCode) throws Exception {
        Intent intent = new Intent(request);
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && !stack.isEmpty()) {
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(names);
            System.out.println("== allow " + String.join(", ", names));
            shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                if (requestCode >= 0 && !stack.isEmpty()) {
                    System.out.println("== system screen waits for the user (pick:FILE): " + intent);
                    waiting = request;
                } else {
                    System.out.println("!! no activity for " + intent);
                }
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
                        requests.remove(requests.size() - 1);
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
        requests.add(requestCode >= 0 ? request : null);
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
            // The host draws nothing, so each window is drawn here: scrolls that run while drawing
            // (a pager turning to a page) move on as on a phone.
            for (View root : windowsOfTop()) {
                root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            }
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivityForResult()) != null) {
                shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
                startActivity(next.intent, next.requestCode);
                shadowOf(Looper.getMainLooper()).idle();
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
                Intent request = requests.remove(requests.size() - 1);
                System.out.println("== close " + finished.get().getClass().getName());
                finished.pause().stop().destroy();
                if (request != null && !stack.isEmpty()) {
                    // Its result goes back to the screen that asked for it, before that one resumes.
                    shadowOf(top()).receiveResult(request, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                }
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

    /**
     * The user's answer on the system screen that waits: a picker hands back the picture file, a
     * crop screen writes it to the output that the app gave (a media row's file or a file).
     */
    private void answerSystemScreen(File picture) throws Exception {
        if (waiting == null || stack.isEmpty()) {
            System.out.println("!! no system screen waits for the user");
            return;
        }
        boolean video = String.valueOf(waiting.getType()).startsWith("video/");
        if (!picture.exists()) {
            if (video) {
                // A video picker lists only the phone's videos; none is made up.
                System.out.println("!! no video " + picture + " on the phone");
                return;
            }
            Bitmap plain = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.rgb(159, 184, 192));
            try (OutputStream out = new FileOutputStream(picture)) {
                plain.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Intent request = waiting;
        Intent result = new Intent().setData(Uri.fromFile(picture.getAbsoluteFile()));
        if (video) {
            // A phone's picker answers a video with its media store address, read with permission.
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Media.DATA, picture.getAbsolutePath());
            result = new Intent().setData(top().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            String path = output.getPath();
            if ("content".equals(output.getScheme())) {
                try (Cursor row = top().getContentResolver().query(output, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    path = row != null && row.moveToFirst() ? row.getString(0) : null;
                }
            }
            File target = new File(path);
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(picture); OutputStream out = new FileOutputStream(target)) {
                in.transferTo(out);
            }
            result = new Intent().setData(output);
        }
        // The system screen closes; the screen under it asked for the answer.
        waiting = null;
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, result);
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
        if (view instanceof ProgressBar && id != null) {
            ProgressBar bar = (ProgressBar) view;
            return "(" + type + " #" + id + " " + bar.getProgress() + "/" + bar.getMax() + ")";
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
