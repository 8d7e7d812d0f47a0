/*
 * Runs the game museum screen. onLoadData sends a user who is not logged in to the login route;
 * otherwise it loads the meta resources while a loading bar shows combined progress. Once loading
 * is done, a GameCuratorFragment is placed and the page named by the sid, id and page extras is
 * opened. Progress comes from two sources, resource loading and fragment setup. These are held in
 * loadProgress and fragmentProgress and merged in updateLoadingProgress, which also finishes the
 * fragment and loads booth tiles once both are complete. A login-finish broadcast either restarts
 * loading or closes the screen, and each new intent re-injects the extras and routes again.
 */
package com.velrelor.shanhai.game;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.ActivityGameMainBinding;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.view.GameCuratorFragment;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mylibrary.model.ChannelDataBean;

import app.api.ApiUrls;
import app.util.PrefsStore;
import app.download.ElfCallback;
import download.ProgressListener;
import app.game.GameAudioManager;
import app.game.MetaResourceManager;
import app.gamecenter.ToastHelper;
import app.account.UserSession;
import app.util.Logger;
import app.util.ScreenUtil;

import app.api.ApiPaths;
import config.ElfConstants;
import config.ElfConstants2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/game/main")
public class GameMainActivity extends BaseActivity<ActivityGameMainBinding> {

    /**
     * These are filled by ARouter injection. routeToPage nulls sessionId and itemId after acting
     * on them, so each value opens its page only once.
     */
    @Autowired(name = "sid")
    public String sessionId;
    @Autowired(name = "id")
    public String itemId;
    @Autowired(name = "page")
    public String pageName;

    /**
     * This is null when registration failed, in which case onDestroy skips unregistering.
     */
    public LoginFinishReceiver loginReceiver;


    /**
     * The fragment stays null until resources have loaded and attachCuratorFragment runs.
     * onNewIntent and updateLoadingProgress both check for this.
     */
    public GameCuratorFragment curatorFragment;
    /**
     * loadProgress is set by the resource download and forced to 1.0 on success. fragmentProgress
     * comes from the fragment's own progress listener.
     */
    public float loadProgress = 0.0f;
    public float fragmentProgress = 0.0f;
    /**
     * The flag is read after loading succeeds, so that no fragment is attached to a screen that
     * has already been closed.
     */
    public boolean finished = false;

    /**
     * This returns false when no page extra was given.
     */
    public boolean isPage(String name) {
        if (pageName != null) {
            return pageName.equals(name);
        }
        return false;
    }

    @Override
    public ActivityGameMainBinding createViewBinding() {
        return ActivityGameMainBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void finish() {
        super.finish();
        finished = true;
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    /**
     * Makes two chained requests. The channel list is scanned for the first channel coded
     * neverClosesMuseum that has a non-empty id. The module list is then searched for the module
     * whose channel id equals that id parsed as an int; for example, "12" matches a module with
     * getChannelId() of 12. That module's contents become the tile list. The callback receives
     * null when either list is null or nothing matches, and onError on an HTTP failure.
     */
    public void loadTiles(ElfCallback callback) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("pageCode", "myHomeGame");
        getTaskStarter().request(ApiUrls.CHANNEL_LIST, httpParams, new ImgoHttpCallBack<List<ChannelDataBean>>() {
            @Override
            public void onFailure(@Nullable List<ChannelDataBean> channelList, int httpStatus, int code,
                    @Nullable String msg, @Nullable Throwable throwable) {
                super.onFailure(channelList, httpStatus, code, msg, throwable);
                callback.onError(null, " httpStatus:" + httpStatus + " code:" + code);
            }

            @Override
            public void onDataReceived(List<ChannelDataBean> channelList) {
                if (channelList == null) {
                    callback.onSuccess(null);
                    return;
                }
                for (int i = 0; i < channelList.size(); i++) {
                    ChannelDataBean cDatabean = channelList.get(i);
                    // Integer.parseInt below requires the matching channel id to be numeric.
                    if (!cDatabean.getChannelCode().equals("neverClosesMuseum") || cDatabean.getChannelId().isEmpty()) {
                        continue;
                    }
                    int moduleId = Integer.parseInt(cDatabean.getChannelId());
                    ImgoHttpParams params = new ImgoHttpParams();
                    params.put("pageCode", "myHomeGame");
                    // The module request sends the same pageCode as the channel request. The
                    // module is then matched to the channel on the client side by moduleId.
                    getTaskStarter().request(ApiUrls.MODULE_LIST, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
                        @Override
                        public void onFailure(@Nullable List<ModuleDataBean> moduleList, int httpStatus, int code,
                                @Nullable String msg, @Nullable Throwable throwable) {
                            super.onFailure(moduleList, httpStatus, code, msg, throwable);
                            callback.onError(null, " httpStatus:" + httpStatus + " code:" + code);
                        }

                        @Override
                        public void onDataReceived(List<ModuleDataBean> moduleList) {
                            if (moduleList == null) {
                                callback.onSuccess(null);
                                return;
                            }
                            for (ModuleDataBean m : moduleList) {
                                if (m.getChannelId() == moduleId) {
                                    ArrayList<TilesDataBean> tiles = new ArrayList<>();

                                    // Each element of the module's JSON array is parsed through
                                    // ModuleParser and cast to TilesDataBean.
                                    JsonArray jArray = (JsonArray) m.getContents();
                                    for (int i = 0; i < jArray.size(); i++) {
                                        tiles.add((TilesDataBean) ModuleParser.parseObject(2, jArray.get(i)));
                                    }
                                    callback.onSuccess(tiles);
                                    return;
                                }
                            }
                            callback.onSuccess(null);
                        }
                    });
                    // Only the first matching channel is used. The onSuccess(null) below runs only
                    // when no channel matched, so the callback fires once per call.
                    return;
                }
                callback.onSuccess(null);
            }

        });
    }

    /**
     * Checked in this order. A non-blank sid with page "bag" submits the sid, and a non-blank id
     * with page "detail" fetches and opens that item. Otherwise the page alone picks the bag
     * preview, the manual preview or the fragments view, and any other page does nothing. For
     * example, page "bag" with no sid opens the bag preview.
     */
    public final void routeToPage() {
        if (sessionId != null && !sessionId.isBlank() && isPage("bag")) {
            curatorFragment.onSidSubmit(sessionId);
            sessionId = null;
        } else if (itemId != null && !itemId.trim().isEmpty() && isPage("detail")) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("id", itemId);
            curatorFragment.getTaskStarter().request(ApiPaths.ELF_DETAIL, params, new ImgoHttpCallBack<ElfBean>() {
                @Override
                public void onDataReceived(ElfBean bean) {
                    curatorFragment.openElfDetail(bean);
                }
            });
            // itemId is cleared as soon as the request is sent, not when its answer arrives.
            itemId = null;
        } else if (isPage("bag")) {
            curatorFragment.openElfPreview(true, ElfConstants.BAG_STYLES, null, false);
        } else if (isPage("manual")) {
            curatorFragment.openElfPreview(false, ElfConstants.MANUAL_STYLES, null, false);
        } else if (isPage("fragments")) {
            curatorFragment.onDebrisClick();
        }
    }

    /**
     * Both parts are reset, so a restart after login begins the bar at zero.
     */
    public final void startLoading() {
        fragmentProgress = 0.0f;
        loadProgress = 0.0f;
        updateLoadingProgress();
        loadGame();
    }

    public final void loadGame() {
        MetaResourceManager metaResourceManager = MetaResourceManager.getInstance();
        // The error and success callbacks move to the UI thread before showing a toast, finishing
        // or touching fragments.
        metaResourceManager.fetchMetaUrl(getApplicationContext(), new ElfCallback() {

            private void showErrorAndFinish() {
                ToastHelper.showToast(GameMainActivity.this, "网络错误，请重试");
                // The screen closes one second after the toast is shown.
                getHandler().postDelayed(() -> finishActivity(), 1000);
            }

            private void finishActivity() {
                finish();
            }

            private void attachCuratorIfNeeded() {
                try {
                    // When it runs first after loading, curatorFragment is still null, so
                    // updateLoadingProgress only moves the bar (to 0.9) before the fragment is
                    // created. An exception is only logged, and the loading screen stays.
                    if (!finished) {
                        updateLoadingProgress();
                        attachCuratorFragment();
                    }
                } catch (Exception e) {
                    Log.e(tag, "toGameCuratorFragment: ", e);
                }
            }

            @Override
            public void onProgress(float progress) {
                loadProgress = progress;
                updateLoadingProgress();
            }

            @Override
            public void onError(Object data, String msg) {
                metaResourceManager.clearResource();
                runOnUiThread(() -> showErrorAndFinish());
            }

            @Override
            public void onSuccess(Object data) {
                loadProgress = 1.0f;
                runOnUiThread(() -> attachCuratorIfNeeded());
            }
        });
    }

    public final void attachCuratorFragment() {
        Logger.info(tag, "Ikkyu meta game initData: sid: " + sessionId + " id:" + itemId + " page:" + pageName);
        // The fragment's onStart routes to the requested page each time it starts, and its
        // destruction closes this activity.
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                GameMainActivity.this.finish();
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                routeToPage();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {

            }
        };
        curatorFragment = new GameCuratorFragment(new ProgressListener() {
            @Override
            public void onProgress(float progress) {
                fragmentProgress = progress;
                updateLoadingProgress();
            }
        });
        curatorFragment.getLifecycle().addObserver(observer);
        FragmentManager manager = getSupportFragmentManager();
        // The back-stack name is the one onCreate pops when the activity is restored.
        manager.beginTransaction().replace(R.id.game_main_layout, curatorFragment).addToBackStack("Fragment-Game-Main").commit();
    }


    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A museum restored after a turn has lost its listener and observer; it is built again
        // once the resources have loaded.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate("Fragment-Game-Main", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Resets the META_GAME_GUIDE preference to -1 on every create.
        PrefsStore.put("", "META_GAME_GUIDE", -1);
        Window window = getWindow();
        int sdkVersion = Build.VERSION.SDK_INT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (sdkVersion >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set. On M and later this call leaves
            // fullscreen plus stable layout; earlier releases keep only the fullscreen flag.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // scale is the screen width divided by 375dp in pixels, capped at 1.5. For example, a
        // 1080px screen at density 3 has 375dp = 1125px, which gives about 0.96.
        int screenWidth = ScreenUtil.getScreenWidth2(this);
        int p_100 = ScreenUtil.dipToPx(this, 375f);
        ElfConstants2.scale = Math.min((float) screenWidth / p_100, 1.5f);
        // p_100 is reused for 118dp. itemScale is itemRatio times the screen width over that
        // width, capped at 1.1; at density 3, 118dp is 354px.
        p_100 = ScreenUtil.dipToPx(this, 118f);
        ElfConstants2.itemScale = Math.min((ElfConstants2.itemRatio * screenWidth) / p_100, 1.1f);

        Logger.info(tag, "initData: IkkyuMetaGame scale：" + ElfConstants2.scale + " itemScale_1_3:" + ElfConstants2.itemScale);

        // If registration throws, loginReceiver is null and onDestroy skips unregistering. On API
        // 33 and later, RECEIVER_NOT_EXPORTED keeps other apps from sending this action to the
        // receiver.
        try {
            loginReceiver = new LoginFinishReceiver();
            IntentFilter loginFilter = new IntentFilter("action_dm_login_finish");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(loginReceiver, loginFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(loginReceiver, loginFilter);
            }
        } catch (Exception ignore) {
            loginReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        // The audio manager is released when the activity is destroyed, after the background music
        // has been paused and resumed with it through its lifetime.
        GameAudioManager.getInstance().release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because injection reads getIntent() and would otherwise see
        // the old extras.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        Logger.info(tag, "onNewIntent sid: " + sessionId + " id:" + itemId + " page:" + pageName);
        // Before the fragment exists, routing happens later through the fragment's onStart
        // observer.
        if (curatorFragment != null) {
            routeToPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GameAudioManager.getInstance().pauseBgm();
    }

    @Override
    public void onResume() {
        super.onResume();
        GameAudioManager.getInstance().resumeBgm();
    }

    public final void updateLoadingProgress() {
        // Resource loading weighs 90%, fragment setup 10%
        float progress = loadProgress * 0.9f + fragmentProgress * 0.1f;
        Log.i(tag, "updateLoadingProgress: " + progress);
        // For example, loadProgress 1.0 with fragmentProgress 0.5 gives 0.95. In that state
        // onFinish runs, but tiles are not loaded yet.
        if(curatorFragment != null){
            // The 0.9999 threshold allows for float rounding in the weighted sum.
            if(loadProgress >= 0.9999f){
                curatorFragment.onFinish();
            }
            if(progress >= 0.9999f){
                // Tiles are requested only once both parts are complete. onStart2 runs whether the
                // request succeeds, fails or returns no tiles, and comes after the tiles are set
                // when there are any.
                loadTiles(new ElfCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data != null) {
                            ArrayList<TilesDataBean> tileList = (ArrayList<TilesDataBean>) data;
                            if (!tileList.isEmpty()) {
                                curatorFragment.setBoothTiles(tileList);
                            }
                        }
                        curatorFragment.onStart2();
                    }

                    @Override
                    public void onError(Object data, String msg) {
                        curatorFragment.onStart2();
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });

            }
        }
        // The bar is updated on every call, including before the fragment exists.
        viewBinding.gameLoadingLayout.setLoadingProgress(progress);
    }

    @Override
    public void onLoadData() {
        if (!UserSession.getInstance().isLoggedIn()) {
            // The login route opens with request code 1. Its result reaches this screen through
            // LoginFinishReceiver, which starts loading or finishes.
            ARouter.getInstance().build("/base_core/login").navigation(GameMainActivity.this, 1);
        } else {
            startLoading();
        }
    }

    public class LoginFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // After the login-finish broadcast, a logged-in user starts loading from zero;
            // otherwise the screen closes.
            if (intent.getAction().equals("action_dm_login_finish")) {
                if (UserSession.getInstance().isLoggedIn()) {
                    startLoading();
                } else {
                    finish();
                }
            }
        }
    }
}
