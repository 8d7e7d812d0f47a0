/*
 * Builds the settings screen, a RecyclerView of typed rows whose taps route by setting type to
 * other screens, web pages, a cache cleanup, the update dialog or a confirmed logout. onLoadData
 * assembles the fixed rows and then starts three independent loads: a preview-mode config request
 * that may append a switch row, a background cache-size scan, and an update check. The update
 * check's prompter only records the update it finds. The scan, the clear task and the refresh form
 * a loop through the volatile cacheInfo field: scan, show the total on the clean-cache row, delete
 * on confirmation, then scan again. Page-view and stay-time events are sent on resume and stop.
 */
package com.elvitia.mylibrary.setting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.update.proxy.UpdateProxy;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityMeSettingBinding;
import com.elvitia.mylibrary.setting.adapter.MeSettingAdapter;
import com.elvitia.mylibrary.setting.adapter.SettingItem;
import com.elvitia.mylibrary.view.MeSettingFooterView;
import com.elvitia.mylibrary.viewmodel.MeSettingViewmodel;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.widget.UpdateDialogFragment;

import app.api.ApiUrls;
import app.api.VoidCallback;

import app.account.UserSession;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.list.FooterItem;
import app.list.LinkItem;
import app.list.PlaceholderItem;
import app.list.TitleItem;
import app.list.TitleStatusItem;
import app.list.type.TypedItem;

import app.update.DefaultUpdatePrompter;

import app.util.CacheUtil;
import app.util.CollectionUtils;
import app.util.Logger;

import appcontext.AppContext;

import analytics.EventTracker;

import updatecallback.DialogCallback;

import app.common.CommonDialog;
import app.common.ToastUtils;

import app.update.builder.UpdateBuilder;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置
 */
@Route(path = "/me/setting")
public class MeSettingActivity extends BaseActivity<ActivityMeSettingBinding> {

    /**
     * Result code set for the caller after a confirmed logout.
     */
    public static final int LOGOUT_RESULT = 1;
    public MeSettingAdapter adapter;
    /**
     * Written by calculateCache on an executor thread and read by click handlers and the refresh
     * step, hence volatile; it stays null until the first scan finishes.
     */
    public volatile CacheFileList cacheInfo;
    public MeSettingFooterView footerView;
    public MeSettingViewmodel viewModel;
    /**
     * Title taps counted toward opening developer settings; reset whenever more than one second
     * passes between taps.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;
    public static final int DEVELOP_CLICK_COUNT = 7;
    /**
     * These three stay null until the update prompter fires; showUpdateDialog treats a null
     * updateEntity as already up to date.
     */
    public UpdateEntity updateEntity;
    public UpdateProxy updateProxy;
    public PromptEntity promptEntity;


    /**
     * Kept so the update prompter can rewrite this row's description without searching the list.
     */
    public SettingItem versionItem;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped view model; the logout confirmation calls its logout.
        viewModel = getActivityViewModel(MeSettingViewmodel.class);
    }

    public long resumeTime;
    @Override
    public void onResume() {
        super.onResume();
        // Start of the visible period that onStop measures.
        resumeTime = System.currentTimeMillis();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_setupHome"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // sptime is the milliseconds since the last onResume, so each resume and stop pair reports
        // its own stay.
        EventTracker.reportStay(new ReportParams().add("page", "shubo_setupHome").add("sptime", String.valueOf(System.currentTimeMillis()-resumeTime)));
    }

    /**
     * 检查版本更新
     */
    public final void checkVersion(){
        // Runs in auto mode with a custom prompter that shows no dialog. It stores the found
        // update and marks the version row, and the user opens the dialog later by tapping that
        // row.
        UpdateBuilder.newBuild(this)
                .updateUrl(ApiUrls.CHECK_UPDATE)
                .supportBackgroundUpdate(true)
                .param("bizPage", "setting")
                .isAutoMode(true)
                .updatePrompter(new DefaultUpdatePrompter() {
                    @Override
                    public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull UpdateProxy updateProxy, @NonNull PromptEntity promptEntity) {
                        MeSettingActivity.this.updateEntity = updateEntity;
                        MeSettingActivity.this.updateProxy = updateProxy;
                        MeSettingActivity.this.promptEntity = promptEntity;
                        if(versionItem!=null) {
                            versionItem.setDesc(updateEntity.getVersionName()+" | 有新版本");
                            if(adapter!=null) {
                                // Only that one row is redrawn; indexOf gives -1 when the list no
                                // longer holds versionItem, and then nothing is notified.
                                int index = adapter.getData().indexOf(versionItem);
                                if(index>=0) {
                                    adapter.notifyItemChanged(index);
                                }
                            }
                        }
                    }
                })
                .update();
    }

    /**
     * findVersionItem returns the type 6 clean-cache row, so the formatted size is shown on that
     * row; with an empty list or no such row nothing changes.
     */
    private void updateCacheSize(long size) {
        if (null != findVersionItem()) {
            findVersionItem().setDesc(CacheUtil.formatSize(size));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the given cache entries off the UI thread and then asks the activity to scan again.
     * The activity is held weakly so a closed screen can be collected while the task runs.
     */
    public static final class CacheClearTask implements Runnable {

        public Reference<MeSettingActivity> activityRef;
        public List<CacheFileList.CacheFileEntry> files;

        public CacheClearTask(MeSettingActivity activity, List<CacheFileList.CacheFileEntry> caches) {
            activityRef = new WeakReference<>(activity);
            this.files = caches;
        }

        @Override
        public void run() {
            // Null entries are skipped; a null or empty list deletes nothing but still triggers
            // the refresh below.
            if (!CollectionUtils.isEmpty(files)) {
                for (CacheFileList.CacheFileEntry entry : files) {
                    if (null == entry) {
                        continue;
                    }
                    CacheUtil.deleteFile(entry.file);
                }
            }
            if (null != files) {
                // Empties the very list that was passed in, so the caller's list is empty
                // afterwards.
                files.clear();
                files = null;
            }
            // If the activity has been collected, no refresh is posted.
            if (null != activityRef.get()) {
                activityRef.get().postCacheRefresh();
            }
        }
    }

    /**
     * Action run when the user presses the right-hand button of showConfirmDialog.
     */
    public interface ConfirmCallback {
        void onConfirmed();
    }

    /**
     * webview的缓存
     */
    public void clearWebViewCache() {
        // clearCache is an instance method, so a throwaway WebView is created; true also removes
        // disk files, and destroy releases the view at once.
        WebView webView = new WebView(this);
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * h5的词库
     */
    public void clearWebViewDatabase() {
        // Removes saved form entries, HTTP auth credentials and stored usernames and passwords
        // from the WebView database.
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this);
        webViewDatabase.clearFormData();
        webViewDatabase.clearHttpAuthUsernamePassword();
        webViewDatabase.clearUsernamePassword();
    }

    /**
     * h5的localstorage
     */
    public void clearWebStorage() {
        WebStorage webStorage = WebStorage.getInstance();
        // Deletes web storage for every origin, including localStorage.
        webStorage.deleteAllData();
    }

    /**
     * 清除cookie
     */
    public void clearCookies() {
        // Null means no completion callback; flush writes the emptied cookie store to persistent
        // storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleMeSetting.tvTitle.setText(R.string.me_setting);
        viewBinding.titleMeSetting.ivBack.setOnClickListener(this::onBackClicked);

        viewBinding.recyclerMeSetting.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the fixed rows from buildItems; preview-mode rows may be
        // appended later by loadPreviewSwitch.
        adapter = new MeSettingAdapter(buildItems());
        footerView = new MeSettingFooterView(this);
        adapter.addFooterView(footerView);
        // The logout view's clicks go to the child listener below rather than the row listener.
        adapter.addChildClickViewIds(R.id.tv_setting_logout);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Object object = adapter.getItem(position);
                if (object instanceof SettingItem) {
                    SettingItem item = (SettingItem) object;
                    // Setting types map to actions: 1 account (the login screen when signed out),
                    // 2 push, 3 security settings, 6 cache cleanup, 7 about page via the row's
                    // jump URL, 8 update dialog, 9 service agreement with the nav bar hidden, 10
                    // personalized recommendations. Any other type does nothing.
                    if (item.getSettingType() == 1) {
                        if(UserSession.getInstance().isLoggedIn()) {
                            ARouter.getInstance().build("/me/account").navigation(MeSettingActivity.this);
                        } else {
                            ARouter.getInstance().build("/base_core/login").navigation(MeSettingActivity.this);
                        }
                        MeSettingViewmodel.reportElementClick("account_safe", "账号与安全点击");
                    } else if (item.getSettingType() == 2) {
                        ARouter.getInstance().build("/me/message_notification").navigation(MeSettingActivity.this);
                        MeSettingViewmodel.reportElementClick("push_set", "推送设置点击");
                    } else if (item.getSettingType() == 3) {
                        ARouter.getInstance().build("/me/security_setting").navigation(MeSettingActivity.this);
                        MeSettingViewmodel.reportElementClick("permission_set", "权限设置点击");
                    } else if (item.getSettingType() == 7) {
                        ARouter.getInstance().build("/app/web")
                                .withString("web_url", item.getJumpUrl())
                                .navigation(MeSettingActivity.this);
                        MeSettingViewmodel.reportElementClick("us_related", "关于我们点击");
                    } else if (item.getSettingType() == 8) {
                        MeSettingActivity.this.showUpdateDialog();
                        MeSettingViewmodel.reportElementClick("appver_update", "版本更新点击");
                    } else if (item.getSettingType() == 6) {
                        showConfirmDialog(getString(R.string.sure_to_clean_cache),
                                getString(R.string.clean_cache_no), getString(R.string.clean_cache_yes),
                                () -> {
                                    // File deletion needs a finished scan, so before cacheInfo is
                                    // set only the WebView data below is cleared.
                                    if (null != cacheInfo) {
                                        startClearCache(cacheInfo.copyEntries());
                                    }
                                    // 清理WebView缓存
                                    clearWebViewCache();
                                    clearWebViewDatabase();
                                    clearCookies();
                                    clearWebStorage();
                                });
                        // Reported on the tap, before and regardless of the user's choice in the
                        // dialog.
                        MeSettingViewmodel.reportElementClick("clean_cache", "清理缓存点击");
                    } else if(item.getSettingType() == 9) {
                        ARouter.getInstance().build("/app/web")
                                .withString("web_url", "https://www.app.example/protocol/service_agreement")
                                .withBoolean("isHideNavBar", true)
                                .navigation();
                        MeSettingViewmodel.reportElementClick("service_agreement", "服务协议点击");
                    } else if(item.getSettingType() == 10) {
                        ARouter.getInstance().build("/me/personal_setting").navigation(MeSettingActivity.this);
                        MeSettingViewmodel.reportElementClick("personal_suggest", "个性化推荐点击");
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_setting_logout) {

                    // On confirm the order is: logout request, LOGOUT_RESULT for the caller, a new
                    // Object under key_login on the app-scoped LoginViewModel, then close. The
                    // report below fires on the tap, whether or not the user confirms.
                    showConfirmDialog(getString(R.string.sure_to_logout_account),
                            getString(R.string.button_no), getString(R.string.button_yes), () -> {
                                viewModel.logout(taskStarter);
                                setResult(LOGOUT_RESULT, new Intent());
                                ViewModelAccessor viewModelAccessor = new ViewModelAccessor();
                                LoginViewModel appViewModel = viewModelAccessor.getAppViewModel(LoginViewModel.class);
                                appViewModel.putValue("key_login", new Object());
                                finish();
                            });
                    MeSettingViewmodel.reportElementClick("login_exit", "退出登录点击");
                }
            }
        });

        viewBinding.recyclerMeSetting.setAdapter(adapter);

        // The two loads run in parallel, so the preview rows and the cache size may arrive in
        // either order.
        loadPreviewSwitch();
        loadCacheAsync();



        viewBinding.titleMeSetting.tvTitle.setOnClickListener(this::onTitleClicked);
        // Started after the adapter exists, so the prompter can refresh versionItem's row.
        checkVersion();
    }

    // Rapid taps on the title open the developer settings
    private void onTitleClicked(View view) {
        // Example: taps at 0, 500 and 1200 ms count 1, 2 and 3. A tap at 2500 ms comes 1300 ms
        // after the last one, so the count restarts at 1. Seven taps, each within one second of
        // the previous one, open the developer page and reset the count.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime > 1000) {
            clickCount = 0;
        }
        lastClickTime = clickTime;
        clickCount++;
        Logger.debug(this, "clickCount -- "+clickCount);
        if (clickCount >= DEVELOP_CLICK_COUNT) {
            clickCount = 0;
            ARouter.getInstance().build("/me/develop_set").navigation(this);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Rows in display order: a placeholder, account, a TitleItem, the security, push and agreement
     * group, a TitleItem, the cache, version and about group, a TitleItem, personalized
     * recommendations and a TitleItem. A LinkItem and a last TitleItem follow only when logged in.
     */
    public final List<TypedItem> buildItems() {
        List<TypedItem> typedItems = new ArrayList<>();
        typedItems.add(new PlaceholderItem());
        typedItems.add(new SettingItem(1, getString(R.string.account_and_safe), ""));
        typedItems.add(new TitleItem());
        typedItems.add(new SettingItem(3, getString(R.string.security_setting), "", 1));
        typedItems.add(new SettingItem(2, getString(R.string.me_setting_push), "", 2));
        typedItems.add(new SettingItem(9, getString(R.string.me_setting_serve_agreement), "", 3));
        typedItems.add(new TitleItem());
        typedItems.add(new SettingItem(6, getString(R.string.clean_cache), "", 1));
        // Stored in versionItem so checkVersion's prompter can update this row later.
        versionItem = new SettingItem(8, getString(R.string.update_version), "", 2);
        typedItems.add(versionItem);
        // The about row carries its URL as the jump URL that the type 7 click handler reads.
        typedItems.add(new SettingItem(7, getString(R.string.about_us), "",
                "https://h5.app.example/about-us", 3));
        typedItems.add(new TitleItem());
        typedItems.add(new SettingItem(10, getString(R.string.me_setting_personal_rec), ""));
        typedItems.add(new TitleItem());
        if (UserSession.getInstance().isLoggedIn()) {
            typedItems.add(new LinkItem());
            typedItems.add(new TitleItem());
        }
        return typedItems;
    }

    public final SettingItem findVersionItem() {
        // Reads the adapter, so it must run after onLoadData has set it; returns the first type 6
        // row or null.
        if (adapter.getData().isEmpty()) {
            return null;
        }
        for (TypedItem item : adapter.getData()) {
            if (item instanceof SettingItem) {
                if (((SettingItem) item).getSettingType() == 6) {
                    return (SettingItem) item;
                }
            }
        }
        return null;
    }

    public final void loadCacheAsync() {
        // Scanning and summing run on the shared executor; only the display update is handed back
        // through ThreadManager.post.
        ThreadManager.getCommonExecutorService().execute(this::calculateCache);
    }

    private void calculateCache() {
        List<File> caches = CacheUtil.getCacheDirs(AppContext.getContext());
        CacheFileList info = new CacheFileList();
        // With no cache dirs, entries is never filled and the total below stays 0.
        if (!CollectionUtils.isEmpty(caches)) {
            info.entries = new ArrayList<>();
            for (File entry : caches) {
                if (null == entry) {
                    continue;
                }
                // file holds the byte size CacheUtil reports and is stored in the entry's
                // lastModified field; dirs of size 0 or less get no entry, so the clear task never
                // receives them.
                long file = CacheUtil.getFileSize(entry);
                if (file <= 0) {
                    continue;
                }
                CacheFileList.CacheFileEntry entryItem = new CacheFileList.CacheFileEntry();
                entryItem.file = entry;
                entryItem.lastModified = file;
                info.entries.add(entryItem);
            }
        }
        // Set before summing, so a cleanup confirmed from this point on already sees the new list.
        cacheInfo = info;
        // Sums the sizes held in lastModified; for dirs of 2048, 0 and 512 bytes the empty one has
        // no entry and the total is 2560.
        long totalSize = 0;
        if (null != cacheInfo && !CollectionUtils.isEmpty(cacheInfo.entries)) {
            for (CacheFileList.CacheFileEntry entry : cacheInfo.entries) {
                if (null == entry) {
                    continue;
                }
                totalSize += entry.lastModified;
            }
        }
        final long tempSize = totalSize;
        // tempSize is a final local so the lambda can capture it.
        ThreadManager.post(() -> updateCacheSize(tempSize));
    }

    /**
     * 清除缓存
     *
     * @param cacheFiles 缓存文件
     */
    public final boolean startClearCache(List<CacheFileList.CacheFileEntry> cacheFiles) {
        // Returns false until a scan has set cacheInfo; the list passed in goes to the task, which
        // empties it after deleting.
        if (null == cacheInfo) {
            return false;
        }
        ThreadManager.getCommonExecutorService().execute(new CacheClearTask(this, cacheFiles));
        return true;
    }

    public final void loadPreviewSwitch() {
        ImgoHttpParams params = new ImgoHttpParams();
        // Appends a preview-mode switch only when the response JSON has btShow equal to 1, with
        // the switch starting at cmsPreview; an empty response or a parse error leaves the list
        // unchanged.
        taskStarter.request(ApiUrls.PREVIEW_CONFIG, params, new ImgoHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int btShow = jsonObject.optInt("btShow");
                    if (btShow == 1){
                        int cmsPreview = jsonObject.optInt("cmsPreview");
                        TitleStatusItem settingItem = new TitleStatusItem("预览模式", cmsPreview);
                        // Three placeholders, the switch, a TitleItem and a FooterItem are added
                        // after every existing row.
                        adapter.addData(new PlaceholderItem());
                        adapter.addData(new PlaceholderItem());
                        adapter.addData(new PlaceholderItem());
                        adapter.addData(settingItem);
                        // Each toggle sends 1 for on and 0 for off; the position argument is not
                        // used.
                        adapter.setOnSwitchChangedListener((position, isOn) -> {
                                    uploadPreviewMode(isOn? 1 : 0);
                        });
                        FooterItem footerItem = new FooterItem();
                        adapter.addData(new TitleItem());
                        adapter.addData(footerItem);
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    public final void uploadPreviewMode(int previewMode) {
        HttpParams httpParams = new ImgoHttpParams();
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // Sent as a POST with a JSON body such as {"preview":1}; the response goes to a
        // VoidCallback.
        jsonObject.put("preview", previewMode);
        httpParams.setBodyJson(jsonObject.toJSONString());
        httpParams.setMethod("POST");
        taskStarter.request(ApiUrls.PREVIEW_UPDATE, httpParams, new VoidCallback());
    }

    /**
     * Called from CacheClearTask on an executor thread; the refresh itself is passed to
     * ThreadManager.post.
     */
    public final void postCacheRefresh() {
        ThreadManager.post(this::refreshCacheOnUi);
    }

    private void refreshCacheOnUi() {
        if (null != cacheInfo) {
            // The old entries are reset first, and then a new scan replaces cacheInfo and the
            // shown size.
            cacheInfo.resetLastModified();
            loadCacheAsync();
        }
    }

    /**
     * 展示更新框
     */
    public final void showUpdateDialog() {
        // Only the update prompter sets updateEntity; until it does, a toast reports that the app
        // is already current.
        if (updateEntity != null) {
            UpdateDialogFragment.l1(getSupportFragmentManager(), updateEntity, new DialogCallback(updateProxy), promptEntity);
        } else {
            ToastUtils.show("已经是最新版本了");
        }
    }

    /**
     * The callback runs only from the right-button handler, after the dialog's own handling, and a
     * null callback is skipped; tapping outside cancels the dialog without running it.
     */
    public final void showConfirmDialog(String msg, String leftBtnTxt, String rightBtnTxt, ConfirmCallback confirmCallback) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleText(msg)
                .setTitleTextSize(Typeface.BOLD, 15)
                .setLeftText(leftBtnTxt)
                .setRightText(rightBtnTxt)
                .setRightButtonColor(R.color.color_ff04cbcd)
                .setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(commonDialog) {
                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        if (null != confirmCallback) {
                            confirmCallback.onConfirmed();
                        }
                    }
                })
                .showIfActive();
    }

    @Override
    public ActivityMeSettingBinding createViewBinding() {
        return ActivityMeSettingBinding.inflate(LayoutInflater.from(this));
    }
}
