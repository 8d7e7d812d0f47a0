/*
 * Loads the module data for a home channel tab and publishes each result through putValue under
 * HOME_DATA_KEY, STORY_FEED_KEY or READ_RECORD_KEY, with null meaning a failed or empty load.
 * Channel loads can first post the database copy and then the network copy. If the network answers
 * before the database read finishes, the request is repeated without the database. Channel pages
 * and story feed pages use their own page counters, each guarded by an AtomicBoolean so only one
 * request of each kind runs at a time. Tile images are downloaded once and kept as PNG files under
 * SECOND_FLOOR_CACHE_DIR.
 */
package com.elvitia.mylibrary.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.common.ImageLoader2;
import app.common.ToastUtils;
import app.util.PrefsStore;
import app.common.task.TaskRequestBuilder;

import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.ChannelModuleEntityV2;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ItemReadRecord;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.thread.GlobalThreadPriority;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.HomeStoryFeedResponse;

import app.api.ApiUrls;

import app.util2.FileUtils;
import app.util.CollectionUtils;
import app.util.Logger;

import intent.IntentData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.thread.CpuThreadPool;

import appcontext.AppContext;

/**
 * 功能 : <p> 首页内容集合 viewmodel
 */
public class HomeCollectionFragmentViewmodel extends BaseViewModel {


    /**
     * HOME_DATA_KEY
     * <p>
     * 首页数据 key
     */
    public static final String HOME_DATA_KEY = "key_home_data";
    /**
     * 阅读记录 key
     */
    public static final String READ_RECORD_KEY = "key_read_record";

    /**
     * STORY_FEED_KEY
     * <p>
     * 剧情feed流的 key
     */
    public static final String STORY_FEED_KEY = "key_story_feed";


    /**
     * 二楼缓存路径
     */
    public static final String SECOND_FLOOR_CACHE_DIR = AppContext.getContext().getCacheDir().getAbsolutePath() + "/secondFloor/";

    /**
     * readRecordPosition
     * <p>
     * 阅读历史的position
     */
    public Integer readRecordPosition = null;


    /**
     * 当前tab 页，页码
     */
    public int page = 1;

    /**
     * 是否 有下一页
     */
    public boolean hasNext = false;

    /**
     * 剧情 feed 页码
     */
    public int storyPage = 1;

    /**
     * 是否有下一页 数据
     */
    public boolean hasNextStoryFeed = false;


    /**
     * Guards channel paging. Set in loadChannelPage and cleared in that request's onComplete, or
     * just before it hands over to a repeated request, so one channel page request runs at a time.
     */
    public AtomicBoolean isLoadingPage = new AtomicBoolean(false);

    /**
     * Guards story feed paging. It is set in requestStoryFeed and cleared in that request's
     * onComplete, so loadMoreStoryFeed and refreshStoryFeed start nothing while a story request is
     * running.
     */
    public AtomicBoolean isLoadingStoryFeed = new AtomicBoolean(false);


    /**
     * Sets page back to 1 and hasNext to true before calling loadChannelPage. If a channel request
     * is still running, loadChannelPage returns early and no request starts, but the reset values
     * remain.
     */
    public void refresh(TaskRequestBuilder taskStarter, boolean needLoadDb, final String pageCode, final String channelId) {
        if (taskStarter == null) return;
        page = 1;
        hasNext = true;
        loadChannelPage(taskStarter, needLoadDb, pageCode, channelId);
    }


    /**
     * Loads every module of a channel in one request, with no paging. With needLoadDb set, a
     * high-priority pool task first posts the stored HomeDataBean, marked as cache, and then the
     * network result replaces it.
     */
    public void loadHomeData(final TaskRequestBuilder taskStarter, final boolean needLoadDb, final String pageCode, final String channelId) {
        if (taskStarter == null) return;
        // Shared by the database task and the network callback, so the callback can tell whether
        // the cached bean was already posted.
        AtomicBoolean cacheLoaded = new AtomicBoolean(false);
        // 查询本地数据库，优先加载数据库缓存的数据
        if (needLoadDb) {
            CpuThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    HomeDataBean bean = CollectionDatabase.getInstance().homeDataDao().findByChannelId(channelId);
                    if (bean != null) {
                        bean.setCache(true);
                        putValue(HOME_DATA_KEY, bean);
                    }
                    cacheLoaded.set(true);
                }
            }, GlobalThreadPriority.HIGH);
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", pageCode);
        if (!TextUtils.isEmpty(channelId))
            params.put("channelId", channelId);
        // 读取缓存的定位信息
        String locationStr = PrefsStore.getString("", "sp_show_location", "");
        if (!TextUtils.isEmpty(locationStr)) {
            params.put("latitude", locationStr.split(",")[0]);
            params.put("longitude", locationStr.split(",")[1]);
        }
        taskStarter.request(ApiUrls.HOME_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onResult(@Nullable List<ModuleDataBean> resultData, int httpStatus, int code, @Nullable String info,
                                 @Nullable Throwable e) {
                // Shows the network error toast and posts null under HOME_DATA_KEY, the value this
                // class posts for a failed load.
                super.onResult(resultData, httpStatus, code, info, e);
                ToastUtils.show(R.string.network_error);
                putValue(HOME_DATA_KEY, null);
            }

            @Override
            public void onSuccess(List<ModuleDataBean> moduleDataBeans) {
                if (moduleDataBeans != null) {
                    // 网络数据先于数据库缓存到达时，不再读库并重新请求
                    if (cacheLoaded.get() || !needLoadDb) {
                        // 数据解析
                        HomeDataBean bean = ModuleParser.parseHomeDatasWithExtras(moduleDataBeans);
                        bean.setChannelId(channelId);
                        putValue(HOME_DATA_KEY, bean);
                        // Without a channel id the bean is still posted but not stored, because
                        // the database lookup is keyed by channelId.
                        if (TextUtils.isEmpty(channelId)) {
                            return;
                        }
                        CpuThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // 更新数据库缓存
                                CollectionDatabase.getInstance().homeDataDao().insert(bean);
                            }
                        });
                    } else {
                        Logger.log("HomeCollectionFragmentViewmodel", "网络数据先到");
                        // The network won the race, so this response is dropped and the request is
                        // sent again with needLoadDb false. The second response then takes the
                        // publishing branch directly.
                        loadHomeData(taskStarter, false, pageCode, channelId);
                        cacheLoaded.set(true);
                    }
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
                // extra is cast to HttpTraceObject so the base view model can record the trace
                // with the response.
                setRequestInfo((HttpTraceObject) extra, result);
                super.onComplete(result, extra, throwable);
            }
        });
    }

    /**
     * 加载频道页标签对应的分页数据
     */
    public final void loadChannelPage(TaskRequestBuilder taskStarter, boolean needLoadDb, final String pageCode, final String channelId) {
        // Fetches the page stored in the page field. The database copy is read only for page 1,
        // and the same arrival-order check as in loadHomeData is applied before posting.
        if (taskStarter == null) return;
        // 正在分页加载，禁止分页
        if (isLoadingPage.get()) {
            return;
        }
        isLoadingPage.set(true);
        // Snapshot of the requested page. refresh can reset page while this request is in flight,
        // so the callbacks must not read the field.
        final int mCurrentRequestPage = page;
        final AtomicBoolean cacheLoaded = new AtomicBoolean(false);
        // Set when this request hands over to a repeated request. Its onComplete then leaves
        // isLoadingPage alone, because the flag now belongs to the new request.
        final AtomicBoolean handedOver = new AtomicBoolean(false);
        // 查询本地数据库，优先加载数据库缓存的数据
        if (needLoadDb && mCurrentRequestPage == 1) {
            CpuThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    HomeDataBean bean = CollectionDatabase.getInstance().homeDataDao().findByChannelId(channelId);
                    if (bean != null) {
                        bean.setCache(true);
                        putValue(HOME_DATA_KEY, bean);
                    }
                    cacheLoaded.set(true);
                }
            }, GlobalThreadPriority.HIGH);
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", pageCode);
        if (!TextUtils.isEmpty(channelId))
            params.put("channelId", channelId);
        // For example, after refresh and one loadMoreChannelPage call, this sends page=2.
        params.put("page", page);
        // 读取缓存的定位信息
        String locationStr = PrefsStore.getString("", "sp_show_location", "");
        if (!TextUtils.isEmpty(locationStr)) {
            params.put("latitude", locationStr.split(",")[0]);
            params.put("longitude", locationStr.split(",")[1]);
        }
        taskStarter.request(ApiUrls.CHANNEL_MODULES_V2, params, new ImgoHttpCallBack<ChannelModuleEntityV2>() {
            @Override
            public void onResult(@Nullable ChannelModuleEntityV2 resultData, int httpStatus, int code, @Nullable String info,
                                 @Nullable Throwable e) {
                // Same failure handling as loadHomeData: a toast, then null under HOME_DATA_KEY.
                super.onResult(resultData, httpStatus, code, info, e);
                ToastUtils.show(R.string.network_error);
                putValue(HOME_DATA_KEY, null);
            }

            @Override
            public void onSuccess(ChannelModuleEntityV2 moduleDataBeans) {
                // A null entity or an empty contents list is posted as null, the same as a
                // failure.
                if (moduleDataBeans != null && !CollectionUtils.isEmpty(moduleDataBeans.contents)) {
                    // 网络数据先于数据库缓存到达时，不再读库并重新请求
                    if (mCurrentRequestPage == 1 && !cacheLoaded.get() && needLoadDb) {
                        Logger.log("HomeCollectionFragmentViewmodel", "网络数据先到");
                        handedOver.set(true);
                        isLoadingPage.set(false);
                        loadChannelPage(taskStarter, false, pageCode, channelId);
                        cacheLoaded.set(true);
                    } else {
                        // hasNext follows the server's flag only for responses that are actually
                        // posted.
                        hasNext = moduleDataBeans.hasNext;
                        // 数据解析
                        HomeDataBean bean = ModuleParser.parseHomeDatasWithExtras(moduleDataBeans.contents);
                        bean.setChannelId(channelId);
                        putValue(HOME_DATA_KEY, bean);
                        if (TextUtils.isEmpty(channelId)) {
                            return;
                        }
                        // Only the first page replaces the database copy, matching the page-1-only
                        // read above.
                        if (mCurrentRequestPage == 1) {
                            CpuThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新数据库缓存
                                    CollectionDatabase.getInstance().homeDataDao().insert(bean);
                                }
                            });
                        }
                    }
                } else {
                    putValue(HOME_DATA_KEY, null);
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
                setRequestInfo((HttpTraceObject) extra, result);
                super.onComplete(result, extra, throwable);
                // Cleared here unless already handed over to a repeated request. The next page can
                // be requested only after this request completes.
                if (!handedOver.get()) {
                    // The guard is released only here, so the next page can be requested once this
                    // request has finished, whether it succeeded or failed.
                    isLoadingPage.set(false);
                }
            }
        });
    }

    /**
     * storyPage is increased only when no story request is running, so a rejected call never skips
     * a page. For example, page 1 becomes 2, and page=2 is requested.
     */
    public void loadMoreStoryFeed(final TaskRequestBuilder taskStarter, String url) {
        if (taskStarter == null) return;
        if (isLoadingStoryFeed.get()) return;
        storyPage++;
        requestStoryFeed(taskStarter, url);
    }

    /**
     * Requests the page stored in storyPage from the given url and posts the response, or null on
     * failure, under STORY_FEED_KEY.
     */
    public final void requestStoryFeed(final TaskRequestBuilder taskStarter, String url) {
        if (taskStarter == null) return;
        // 正在分页加载，禁止分页
        if (isLoadingStoryFeed.get()) return;
        isLoadingStoryFeed.set(true);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", storyPage);
        taskStarter.request(url, params, new ImgoHttpCallBack<HomeStoryFeedResponse>() {
            @Override
            public void onSuccess(final HomeStoryFeedResponse bean) {
                // The response is posted as received, without checking for null.
                putValue(STORY_FEED_KEY, bean);
            }

            @Override
            public void onComplete(HttpResponseObject result, Object extra, Throwable throwable) {
                super.onComplete(result, extra, throwable);
                isLoadingStoryFeed.set(false);
            }

            @Override
            public void onResult(@Nullable HomeStoryFeedResponse resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // The failure path posts null under STORY_FEED_KEY.
                putValue(STORY_FEED_KEY, null);
            }
        });
    }

    /**
     * Checks the guard before page++, so a call made while a page is loading leaves page
     * unchanged. For example, page 2 becomes 3 only when the call is accepted.
     */
    public void loadMoreChannelPage(TaskRequestBuilder taskStarter, boolean needLoadDb, final String pageCode, final String channelId) {
        if (taskStarter == null) return;
        // 正在分页加载，禁止分页
        if (isLoadingPage.get()) {
            return;
        }
        page++;
        loadChannelPage(taskStarter, needLoadDb, pageCode, channelId);
    }


    /**
     * This view model takes nothing from the intent.
     */
    @Override
    public void handleIntent(IntentData data) {

    }

    /**
     * Writes the bitmap as PNG to "<imgName>_temp" and renames it to imgName, so a partly written
     * file never appears under the final name. If an exception is thrown before the final path is
     * built, null is returned. Otherwise the returned File may not exist, so the caller checks
     * exists().
     */
    public final File saveBitmap(Bitmap bitmapImage, String dir, String imgName) {
        File file = null;
        FileOutputStream fos = null;
        try {
            File pictureDir = new File(dir);
            if (!pictureDir.exists()) {
                // mkdir creates only the last directory level of dir.
                pictureDir.mkdir();
            }
            String tmpName = imgName + "_temp";
            File tmpFile = new File(pictureDir, tmpName);
            fos = new FileOutputStream(tmpFile);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // get path
            file = new File(pictureDir, imgName);
            if (!tmpFile.renameTo(file)) {
                tmpFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Finds the header item of read-record type and, only if one exists, requests the record. It
     * posts a Pair of that item's position and the record under READ_RECORD_KEY.
     */
    public void loadReadRecord(TaskRequestBuilder taskStarter, ArrayList<HeaderRvData> tempHeadDatas) {
        if (CollectionUtils.isEmpty(tempHeadDatas)) {
            return;
        }
        boolean itemShow = false;
        // The loop does not stop at the first match, so with read-record items at indexes 1 and 3,
        // readRecordPosition ends up as 3.
        for (int i = 0; i < tempHeadDatas.size(); i++) {
            if (tempHeadDatas.get(i).getItemType() == HeaderRvData.TYPE_READ_RECORD) {
                readRecordPosition = i;
                itemShow = true;
            }
        }
        if (itemShow) {
            taskStarter.request(ApiUrls.READ_RECORD, new ImgoHttpParams(), new ImgoHttpCallBack<ItemReadRecord>() {
                @Override
                public void onSuccess(ItemReadRecord readRecordModel) {
                    if (readRecordModel == null)
                        return;
                    // The position is read from the field when the response arrives, not when the
                    // request was sent.
                    Pair<Integer, ItemReadRecord> pair = new Pair<>(readRecordPosition, readRecordModel);
                    putValue(READ_RECORD_KEY, pair);
                }
            });
        }
    }

    /**
     * Fills the tile's local image path. An existing cache file is used at once, otherwise the
     * image is downloaded and saved first. An empty path means no local image is available.
     */
    public void loadTileImage(final TilesDataBean dataBean) {

        boolean hasTileImage = !TextUtils.isEmpty(dataBean.getContentImage());
        if (hasTileImage) {
            // The file name comes from the image URL, so the same URL always maps to the same
            // cache file.
            final String fileName = FileUtils.toCacheFileName(dataBean.getContentImage());
            final File cachedFile = new File(SECOND_FLOOR_CACHE_DIR, fileName);
            if (cachedFile.exists()) {
                // 存在二楼图片缓存
                dataBean.setLocalImgPath(cachedFile.getAbsolutePath());
            } else {
                ImageLoader2.loadBitmap(AppContext.getContext(), dataBean.getContentImage(), new ImageLoader2.ResultCallback<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Double-checked under a class-wide lock, so two downloads of the
                                // same image write the file once. Saves of different images are
                                // also serialized by this lock.
                                if (!cachedFile.exists()) {
                                    synchronized (HomeCollectionFragmentViewmodel.class) {
                                        if (!cachedFile.exists()) {
                                            File file = saveBitmap(bitmap, SECOND_FLOOR_CACHE_DIR, fileName);
                                            if (file != null && file.exists()) {
                                                dataBean.setLocalImgPath(file.getAbsolutePath());
                                            }
                                        } else {
                                            dataBean.setLocalImgPath(cachedFile.getAbsolutePath());
                                        }
                                    }
                                } else {
                                    dataBean.setLocalImgPath(cachedFile.getAbsolutePath());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // A failed download sets the same empty path as a tile with no image.
                        dataBean.setLocalImgPath("");
                    }
                });
            }
        } else {
            dataBean.setLocalImgPath("");
        }
    }

    /**
     * 重置到第一页并重新加载剧情 feed
     */
    public void refreshStoryFeed(TaskRequestBuilder taskStarter, String url) {
        if (taskStarter == null) return;
        // Goes back to the first story page and assumes more pages. requestStoryFeed still returns
        // early if a story request is running.
        storyPage = 1;
        hasNextStoryFeed = true;
        requestStoryFeed(taskStarter, url);
    }

    public int getStoryPage() {
        return storyPage;
    }

    public int getPage() {
        return page;
    }

    /**
     * Within this class, hasNextStoryFeed is changed only by refreshStoryFeed and the setter
     * below.
     */
    public boolean isHasNextStoryFeed() {
        return hasNextStoryFeed;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNextStoryFeed(boolean hasNextStoryFeed) {
        this.hasNextStoryFeed = hasNextStoryFeed;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
