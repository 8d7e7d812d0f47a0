package com.elvitia.mylibrary.viewmodel;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.db.AppDatabase;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.model.MessageConfig;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import app.account.UserSession;

import app.api.ApiUrls;

import app.util2.FileUtils;

import analytics.EventTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.common.ImageLoader2;
import app.common.ToastUtils;

import app.device5.ServiceFactory;

import app.thread.CpuThreadPool;

import appcontext.AppContext;

import intent.IntentData;

/**
 * 个人中心
 */
public class MineFragmentViewmodel extends BaseViewModel {

    public static final String TAG = "MineFragmentViewmodel";
    public static final String SECOND_FLOOR_DIR = AppContext.getContext().getCacheDir().getAbsolutePath() + "/secondFloor/";


    public static final String KEY_ME_DATA = "key_me_data";
    public static final String KEY_UNREAD = "key_unread";
    public static final String KEY_SECOND_FLOOR = "key_second_floor";
    public boolean isOtherUser = false;
    public static long lastShowTime = 0;
    /**
     * 曝光上报防抖时间间隔
     */
    public static final int SHOW_INTERVAL = 2000;

    @Override
    public void handleIntent(IntentData intent) {

    }

    public static boolean isShowThrottled() {
        long time = System.currentTimeMillis();
        if (0 < (time - lastShowTime) && (time - lastShowTime) < SHOW_INTERVAL) {
            return true;
        }
        lastShowTime = time;
        return false;
    }

    /**
     * 获取用户数据
     */
    public void requestUserInfo(final TaskRequestBuilder taskStarter, String url, String targetUid) {
        ImgoHttpParams params = new ImgoHttpParams();
        if (url.equals(ApiUrls.OTHER_USER_INFO)) {
            params.put("targetUid", targetUid);
            isOtherUser = true;
        }
        taskStarter.request(url, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                if (userData == null) return;
                if (TextUtils.isEmpty(userData.getToken())) {
                    userData.setToken(UserSession.getInstance().getToken());
                }
                if (TextUtils.isEmpty(userData.getUid())) {
                    userData.setUid(UserSession.getInstance().getUserId());
                }
                putValue(KEY_ME_DATA, userData);
                if (isOtherUser) return;
                UserSession.getInstance().saveUserData(userData);
                CpuThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase.getInstance().userDao().insert(userData);
                    }
                });
            }
        });
    }

    /**
     * 查询页面模块配置数据
     */
    public void requestSecondFloor(TaskRequestBuilder taskStarter) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "myHome");
        taskStarter.request(ApiUrls.PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {

            @Override
            public void onResult(@Nullable List<ModuleDataBean> moduleDataBeans, int httpCode, int errorNumber, @Nullable String errorInfo, @Nullable Throwable throwable) {
                super.onResult(moduleDataBeans, httpCode, errorNumber, errorInfo, throwable);
                putValue(KEY_SECOND_FLOOR, null);
            }

            @Override
            public void onSuccess(List<ModuleDataBean> moduleDataBeans) {
                if (moduleDataBeans == null) {
                    putValue(KEY_SECOND_FLOOR, null);
                    return;
                }
                ItemCardBean itemCardBean = ModuleParser.parseCardType11(moduleDataBeans);
                if (itemCardBean != null && itemCardBean.getSubContents() != null) {
                    TilesDataBean tilesDataBean = itemCardBean.getSubContents().get(0);
                    cacheSecondFloorImage(tilesDataBean);
                    putValue(KEY_SECOND_FLOOR, tilesDataBean);
                } else {
                    putValue(KEY_SECOND_FLOOR, null);
                }
            }
        });
    }

    /**
     * 打开二维码扫描
     */
    public void openScan(final Context context) {
        if (context instanceof Activity) {
            PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(context, ServiceFactory.ENVIRONMENT_CHECKS);
            boolean hasCameraPermission = permissionChecker.hasPermission(context, Manifest.permission.CAMERA);
            if (hasCameraPermission) {
                ARouter.getInstance().build("/app/scan").navigation(context);
            } else {
                permissionChecker.requestPermission((Activity) context, Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void onGranted(String permission, boolean reqSingle) {
                        ARouter.getInstance().build("/app/scan").navigation(context);
                    }

                    @Override
                    public void onDenied(String permission, boolean reqSingle, boolean isDoubleCheck) {
                        if (reqSingle) {
                            ToastUtils.show(R.string.permission_camera_guide);
                        }
                    }
                }, new PermissionTipModel(context.getString(R.string.permission_camera_title), context.getString(R.string.permission_camera_content)));
            }
        }
    }

    /**
     * 判断各模块的消息未读状态
     */
    public void requestMessageUnread(TaskRequestBuilder taskStarter) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("bizPageType", "sidebar");
        params.put("needMessageUnread", "1");
        taskStarter.request(ApiUrls.MESSAGE_CONFIG, params, new ImgoHttpCallBack<MessageConfig>() {

            @Override
            public void onSuccess(MessageConfig messageConfig) {
                putValue(KEY_UNREAD, messageConfig);
            }
        });
    }

    /**
     * 第二楼层图片本地化处理
     */
    public final void cacheSecondFloorImage(final TilesDataBean bean) {
        if (!TextUtils.isEmpty(bean.getContentImage())) {
            final String fileName = FileUtils.toFileName(bean.getContentImage());
            final File imageFile = new File(SECOND_FLOOR_DIR, fileName);
            if (imageFile.exists()) {
                bean.setLocalImgPath(imageFile.getAbsolutePath());
            } else {
                ImageLoader2.loadBitmap(AppContext.getContext(), bean.getContentImage(), new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!imageFile.exists()) {
                                    synchronized (MineFragmentViewmodel.class) {
                                        if (!imageFile.exists()) {
                                            File file = saveBitmap(bitmap, SECOND_FLOOR_DIR, fileName);
                                            if (file != null && file.exists()) {
                                                bean.setLocalImgPath(file.getAbsolutePath());
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        bean.setLocalImgPath("");
                    }
                });
            }
        } else {
            bean.setLocalImgPath("");
        }
    }

    /**
     * 保存图片
     */

    public final File saveBitmap(Bitmap bitmap, String dir, String fileName) {
        FileOutputStream outputStream = null;
        File file = null;
        try {
            File path = new File(dir);
            if (!path.exists()) {
                path.mkdir();
            }
            File tem = new File(path, fileName + "_temp");
            outputStream = new FileOutputStream(tem);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            file = new File(path, fileName);
            if (!(tem.renameTo(file))) {
                tem.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 首页分发活动上报
     */
    public static void reportActivityClick(String element_id, String element_content, String url) {
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id(element_id);
        reportShowData.setUrl(url);
        reportShowData.setElement_content(element_content);
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", EventTracker.toJsonFiltered(reportShowData))
        );
    }

    /**
     * 首页模块上报
     */
    public static void reportModuleClick(String element_id, String element_content) {
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id(element_id);
        reportShowData.setElement_content(element_content);
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", EventTracker.toJsonFiltered(reportShowData))
        );
    }

    /**
     * 首页模块上报
     */
    public static void reportModuleShow(String element_id, String element_content) {
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id(element_id);
        reportShowData.setElement_content(element_content);
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", EventTracker.toJsonFiltered(reportShowData))
        );
    }

    public void reportExperienceClick() {
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_content("点击文物阅历");
        reportShowData.setElement_id("artifact_experience");
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", EventTracker.toJsonFiltered(reportShowData))
        );
    }

    public void reportExperienceShow() {
        if (isShowThrottled()) return;
        ReportShowData reportShowData = new ReportShowData();
        reportShowData.setElement_id("artifact_experience");
        reportShowData.setElement_content("文物阅历曝光");
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", EventTracker.toJsonFiltered(reportShowData))
        );
    }

    public void reportRedDot(TaskRequestBuilder taskStarter, String redDotType) {
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("redDotType", redDotType);
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.RED_DOT, params, new ImgoHttpCallBack<Object>() {


            @Override
            public void onSuccess(Object voidObject) {

            }
        });
    }
}
