/*
 * Settings screen that fills a multi-type list adapter with fixed setting rows and routes each row
 * tap by its numeric type to another screen, a web page, a toast or a cache-clearing confirm
 * dialog. On init it also requests a preview config, which may append a switch row whose toggles
 * post the preview mode back to the server. In parallel it starts a background scan of cache
 * files. The scan fills the shared cacheInfo field that the clear path reads; clearing deletes
 * those files on an executor and then rescans, so the clean-cache row shows the new total.
 * onResume and onStop pair up through resumeTime to report how long the page was shown.
 */
package com.cyvenor.mylibrary.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.login.LoginViewModel;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivityMeSettingBinding;
import com.cyvenor.mylibrary.setting.adapter.MeSettingAdapter;
import com.cyvenor.mylibrary.viewmodel.MeSettingViewmodel;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.app.core.bus.ViewModelBus;
import lib.app.core.net.LoginChecker;
import lib.app.core.net.PreviewModeCallback;
import lib.app.core.report.ReportUtils;
import lib.app.core.user.UserDataManager;
import lib.app.core.widget.CommonDialog;
import lib.app.core.widget.ToastUtils;
import lib.app.mine.model.CacheInfo;
import lib.app.mine.model.item.DebugItem;
import lib.app.mine.model.item.DividerItem;
import lib.app.mine.model.item.SettingItem;
import lib.app.mine.model.item.SpaceItem;
import lib.app.mine.model.item.SwitchItem;
import lib.common.base.AppContext;
import lib.common.base.util.FileUtils;
import lib.common.base.util.ListUtils;
import lib.ui.kit.ImageSelector;
import lib.ui.kit.util.AppUtils;

@Route(path = "/me/setting")
public class MeSettingActivity extends BaseActivity<ActivityMeSettingBinding> {
    /**
     * Set in onCreate and used only when the user confirms logout.
     */
    private MeSettingViewmodel viewModel;
    /**
     * Created in onInitData; getCleanCacheItem, updateCacheSize and onPreviewConfigLoaded read it,
     * so they rely on onInitData having run first.
     */
    private MeSettingAdapter adapter;

    /**
     * Result code given to setResult when logout is confirmed.
     */
    private static final int RESULT_LOGOUT_OK = 1;

    @Override
    public ActivityMeSettingBinding createBinding() {
        return ActivityMeSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(MeSettingViewmodel.class);
    }

    /**
     * Set on each resume and read in onStop, so the reported stay spans the latest resume to the
     * stop; resumed at 10000 ms and stopped at 13500 ms reports sptime "3500".
     */
    private long resumeTime;
    @Override
    public void onResume() {
        super.onResume();

        resumeTime = System.currentTimeMillis();

        ReportUtils.reportPageShow(new ReportParams().add("page", "shubo_setupHome"));
    }

    @Override
    public void onStop() {
        super.onStop();

        long stopTime = System.currentTimeMillis();

        ReportUtils.reportPageTime(new ReportParams()
                .add("page", "shubo_setupHome")
                .add("sptime", String.valueOf(stopTime - resumeTime)));
    }

    @Override
    public void onInitData() {
        binding.titleMeSetting.tvTitle.setText(R.string.me_setting);
        binding.titleMeSetting.ivBack.setOnClickListener(this::onBackClick);

        binding.recyclerMeSetting.setLayoutManager(new LinearLayoutManager(this));
        // Starts with the static rows; loadPreviewConfig may append a divider and switch row to
        // the same adapter later.
        adapter = new MeSettingAdapter(buildSettingItems());
        // Registers the logout view as a child click target; without it the child click listener
        // below is not called for that view.
        adapter.addChildClickViewIds(R.id.tv_setting_logout);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows that are not SettingItem, such as dividers, spaces and the debug row, fall
                // through with no action.
                Object itemObj = adapter.getItem(position);
                if (itemObj instanceof SettingItem) {
                    SettingItem item = (SettingItem) itemObj;
                    // Dispatch by type: 1 opens the account screen or the login screen when logged
                    // out, 2 notifications, 3 security, 5 feedback, 4 and 7 open the row's URL in
                    // the web screen, 8 only shows a toast and 6 asks before clearing cache.
                    if (item.getType() == 1) {
                        if (UserDataManager.getInstance().isLogin()) {
                            ARouter.getInstance().build("/me/account").navigation(MeSettingActivity.this);
                        } else {
                            ARouter.getInstance().build("/base_core/login").navigation(MeSettingActivity.this);
                        }
                    } else if (item.getType() == 2) {
                        ARouter.getInstance().build("/me/message_notification").navigation(MeSettingActivity.this);

                    } else if (item.getType() == 3) {

                        ARouter.getInstance().build("/me/security_setting").navigation(MeSettingActivity.this);
                    } else if (item.getType() == 5) {
                        ARouter.getInstance().build("/me/feedback").navigation(MeSettingActivity.this);
                    } else if (item.getType() == 4 || item.getType() == 7) {
                        ARouter.getInstance().build("/app/web")
                                .withString("web_url", item.getUrl())
                                .navigation(MeSettingActivity.this);
                    } else if (item.getType() == 8) {
                        ToastUtils.show("当前已是最新版本");
                    } else if (item.getType() == 6) {
                        showConfirm(getString(R.string.sure_to_clean_cache), getString(R.string.button_no), getString(R.string.clean_cache_yes), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // cacheInfo stays null until the first background scan finishes,
                                // so confirming before that does nothing.
                                if (cacheInfo != null) {
                                    clearFiles(cacheInfo.getItems());
                                }
                            }
                        });
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_setting_logout) {
                    showConfirm(getString(R.string.sure_to_logout_account), getString(R.string.button_no), getString(R.string.button_yes), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Sends the logout request, sets the result, posts "key_login" to
                            // LoginViewModel observers on the bus, then closes the screen.
                            viewModel.logout(presenter);
                            setResult(RESULT_LOGOUT_OK, new Intent());
                            new ViewModelBus().with(LoginViewModel.class).post("key_login", new Object());
                            finish();
                        }
                    });
                }
            }
        });
        binding.recyclerMeSetting.setAdapter(adapter);

        // Both calls finish asynchronously and change adapter rows after the list is already
        // shown.
        loadPreviewConfig();

        loadCacheSizeAsync();
    }

    /**
     * 设置预览模式
     */
    private void setPreviewMode(int value) {
        // Sends {"preview": value} as a POST JSON body; onPreviewSwitch passes 1 for on and 0 for
        // off, and PreviewModeCallback handles the reply.
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("preview", value);
        params.setBodyJson(jsonObject.toJSONString());

        params.setMethod("POST");

        presenter.request(LoginChecker.SET_PREVIEW_URL, params, new PreviewModeCallback());

    }

    /**
     * Opens the picker for one image with cropping, using IMAGE_REQUEST_CODE as the request code.
     */
    private void openImageSelector() {
        ImageSelector.with(this)
                .setRequestCode(LoginChecker.IMAGE_REQUEST_CODE)
                .setSingle(true)
                .setCrop(true)
                .start();
    }

    /**
     * Replaced whole by each scan on an executor thread; holds only files found with a size above
     * zero.
     */
    private CacheInfo cacheInfo;

    /**
     * getCleanCacheItem finds the cache row by type 6, not by position, and preview rows are
     * appended after the last row built here.
     */
    private List<MultiItemEntity> buildSettingItems() {
        List<MultiItemEntity> items = new ArrayList<>();

        MultiItemEntity line = new DividerItem();
        items.add(line);

        items.add(new SettingItem(1, getString(R.string.account_and_safe), ""));

        line = new DividerItem();

        items.add(line);

        items.add(new SettingItem(3, getString(R.string.security_setting), ""));

        line = new DividerItem();
        items.add(line);

        items.add(new SettingItem(4, getString(R.string.user_agreement_1), "", "https://terms.example/protocol/sh_privacy"));
        items.add(new SpaceItem());
        items.add(new SettingItem(4, getString(R.string.user_agreement_2), "", "https://terms.example/protocol/sh_server"));
        items.add(new SpaceItem());
        items.add(new SettingItem(4, getString(R.string.user_agreement_3), "", "https://terms.example/protocol/sh_rule"));
        items.add(new SpaceItem());
        items.add(new SettingItem(4, getString(R.string.user_agreement_4), "", "https://terms.example/protocol/sh_infolist"));
        items.add(new SpaceItem());
        items.add(new SettingItem(4, getString(R.string.user_agreement_5), "", "https://terms.example/protocol/sh_Permissionlist"));
        items.add(new SpaceItem());
        items.add(new SettingItem(4, getString(R.string.user_agreement_6), "", "https://terms.example/protocol/sh_sharelist"));
        items.add(new SpaceItem());
        items.add(new SettingItem(4, getString(R.string.user_agreement_7), "", "https://terms.example/protocol/sh_AISEC_userules"));

        line = new DividerItem();
        items.add(line);

        items.add(new SpaceItem());
        items.add(new SettingItem(6, getString(R.string.clean_cache), ""));
        items.add(new SpaceItem());
        // Shows "V" plus the version name, e.g. "V1.2.0".
        items.add(new SettingItem(8, getString(R.string.update_version), "V" + AppUtils.getVersionName(this)));
        items.add(new SpaceItem());
        items.add(new SettingItem(7, getString(R.string.about_us), "", "https://h5.example/about-us"));

        // Login state is read once while building; the list is not rebuilt if it changes later.
        if (UserDataManager.getInstance().isLogin()) {
            items.add(new DebugItem());
        }

        return items;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadCacheSizeAsync() {
        // Scans off the main thread; calculateCacheSize posts the total back through
        // ThreadManager.post.
        ThreadManager.getCommonExecutorService().execute(this::calculateCacheSize);
    }

    private void refreshCacheAsync() {
        // Called from CacheClearTask on an executor thread; queues refreshCacheAsyncInner through
        // ThreadManager.post, the same route the scan uses to reach updateCacheSize.
        ThreadManager.post(this::refreshCacheAsyncInner);
    }

    /** 更新缓存大小汇总信息 */
    private void updateCacheSize(long size) {
        // Without a type-6 row the size is dropped and nothing is redrawn.
        SettingItem clearItem = getCleanCacheItem();
        if (clearItem != null) {
            clearItem.setDesc(FileUtils.formatSize(size));
            // The row's index is not tracked, so every row is redrawn.
            adapter.notifyDataSetChanged(); // 强制刷新
        }
    }

    /**
     * Returns the first SettingItem of type 6, or null when the list is empty or has none.
     */
    private SettingItem getCleanCacheItem() {
        if (adapter.getData().isEmpty()) {
            return null;
        }
        List<MultiItemEntity> items = adapter.getData();
        for (Object i : items) {
            if (i instanceof SettingItem) {
                SettingItem item = (SettingItem) i;
                if (item.getType() == 6) {
                    return item;
                }
            }
        }
        return null;
    }

    private void calculateCacheSize() {
        // Null entries and files of size zero or less are skipped; when getCacheFiles returns an
        // empty list, items stays unset. Two kept files of 2048 and 1024 bytes give a total of
        // 3072.
        List<File> files = FileUtils.getCacheFiles(AppContext.getContext());
        CacheInfo info = new CacheInfo();
        if (!ListUtils.isEmpty(files)) {
            info.items = new ArrayList<>();
            for (File f : files) {
                if (f == null) {
                    continue;
                }
                long s = FileUtils.getFileSize(f);
                if (s <= 0) {
                    continue;
                }
                CacheInfo.CacheFile cf = new CacheInfo.CacheFile();
                cf.file = f;
                cf.size = s;
                info.items.add(cf);
            }
        }
        // Published before summing so that clearFiles can use this scan's file list.
        cacheInfo = info;
        long totalSize = 0;
        if (cacheInfo != null && !ListUtils.isEmpty(cacheInfo.items)) {
            for (CacheInfo.CacheFile cf : cacheInfo.items) {
                if (cf == null) {
                    continue;
                }
                totalSize += cf.size;
            }
        }
        // Copied to an effectively final local so the lambda can capture it.
        long finalSize = totalSize;
        ThreadManager.post(() -> updateCacheSize(finalSize));
    }

    private void refreshCacheAsyncInner() {
        // With no earlier scan there is nothing to clear and no rescan is started.
        if (cacheInfo != null) {
            cacheInfo.clear();
            loadCacheSizeAsync();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Content uses 15 dip text and the dialog can be dismissed; a null listener makes confirm only
     * close the dialog.
     */
    private void showConfirm(String content, String cancel, String confirm, OnConfirmListener confirmListener) {
        CommonDialog confirmDialog = new CommonDialog(this);
        confirmDialog.setContent(content).setContentTextSize(TypedValue.COMPLEX_UNIT_DIP, 15).setCancelText(cancel).setConfirmText(confirm).setCancelable(true).setClickListener(new CommonDialog.ClickListener(confirmDialog) {
            @Override
            public void onConfirmClick() {
                // Runs the dialog's own confirm handling before the caller's callback.
                super.onConfirmClick();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        }).show();
    }

    /**
     * Holds the activity weakly, so a finished activity can be collected while deletion runs;
     * files are still deleted, but no rescan follows.
     */
    public static final class CacheClearTask implements Runnable {
        private Reference<MeSettingActivity> activityRef;
        private List<CacheInfo.CacheFile> files;

        public CacheClearTask(MeSettingActivity activity, List<CacheInfo.CacheFile> files) {
            this.activityRef = new WeakReference<>(activity);
            this.files = files;
        }

        @Override
        public void run() {
            if (!ListUtils.isEmpty(files)) {
                for (CacheInfo.CacheFile f : files) {
                    if (f == null) {
                        continue;
                    }
                    FileUtils.delete(f.file);
                }
            }
            // Empties the list passed in from clearFiles and drops the reference after deleting.
            if (files != null) {
                files.clear();
                files = null;
            }
            if (activityRef.get() != null) {
                activityRef.get().refreshCacheAsync();
            }
        }
    }

    /**
     * Returns false only when no scan has finished; a null or empty list still schedules the task,
     * which then just triggers a rescan.
     */
    private boolean clearFiles(List<CacheInfo.CacheFile> items) {
        if (cacheInfo == null) {
            return false;
        }
        // 异步清理缓存
        ThreadManager.getCommonExecutorService().execute(new CacheClearTask(this, items));
        return true;
    }

    private void loadPreviewConfig() {
        ImgoHttpParams params = new ImgoHttpParams();
        presenter.request(LoginChecker.PREVIEW_CONFIG_URL, params, new ImgoHttpCallBack<String>() {
            @Override
            public void success(@Nullable String result) {
                // An empty response becomes null, so onPreviewConfigLoaded skips parsing.
                onPreviewConfigLoaded(TextUtils.isEmpty(result) ? null : result);
            }
        });
    }

    private void onPreviewConfigLoaded(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(config);
                // optInt yields 0 when the key is absent, so the switch appears only when btShow
                // is exactly 1; cmsPreview gives its starting state.
                int btShow = jsonObject.optInt("btShow");
                if (btShow == 1) {
                    int cmsPreview = jsonObject.optInt("cmsPreview");
                    SwitchItem switchItem = new SwitchItem("预览模式", cmsPreview);

                    // Appended after all existing rows; each successful load adds another divider
                    // and switch pair.
                    adapter.addData(new DividerItem());
                    adapter.addData(switchItem);

                    // 加监听
                    adapter.setSwitchListener(this::onPreviewSwitch);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The position is unused; checked maps to preview value 1 and unchecked to 0.
     */
    private void onPreviewSwitch(int position, boolean checked) {
        setPreviewMode(checked ? 1 : 0);
    }
}
