/*
 * Fetches video search results page by page and posts each page, or null when nothing is left,
 * under KEY_SEARCH. searchSeq changes only in search, so later-page requests for one keyword share
 * a number, while callbacks from requests made for an earlier keyword are ignored. loading blocks
 * further requests until onComplete for the current search, or a new search, clears it.
 */
package com.elvitia.search.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.search.model.SearchFeedEntity;

import app.api.ApiUrls;

public class SearchVideoViewModel extends SearchBaseViewModel {

  public static final String KEY_SEARCH = "key_search";// 搜索视频feed数据

  public int page = 0;
  public boolean hasMore = true;
  public String keyword;
  public boolean loading = false;
  private int searchSeq = 0;

  @Override
  public void handleIntent(IntentData intent) {

  }


  /**
   * A new keyword resets page to 0, so the next request asks for page 1. A request still loading
   * for an earlier search is superseded and its results are ignored.
   */
  public void search(TaskRequestBuilder taskStarter, String key) {
    page = 0;
    this.keyword = key;
    // Bumped before the new request so callbacks from older searches see a mismatch.
    searchSeq++;
    loading = false;
    requestPage(taskStarter);
  }

  public void requestPage(TaskRequestBuilder mTaskStarter) {
    if (mTaskStarter == null) {
      return;
    }
    if (loading) { // 防止连续刷新
      return;
    }
    loading = true;
    final int seq = searchSeq;

    ImgoHttpParams params = new ImgoHttpParams();
    params.put("q", keyword);
    // Pre-increment: the first request after search sends page 1, and the next sends 2.
    params.put("page", ++page);
    mTaskStarter.request(ApiUrls.SEARCH_VIDEO, params, new ImgoHttpCallBack<SearchFeedEntity>() {
      @Override
      public void onResult(@Nullable SearchFeedEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        // Whenever the base class calls this for the current search, paging ends and null is posted to KEY_SEARCH.
        super.onResult(resultData, httpStatus, code, info, e);
        if (seq != searchSeq) {
          return;
        }
        hasMore = false;
        putValue(KEY_SEARCH, null);
      }

      @Override
      public void onSuccess(SearchFeedEntity dataBean) {
        if (seq != searchSeq) {
          return;
        }
        // Example: a page with 20 contents and hasNext false is posted and stops further paging;
        // an empty contents list posts null.
        if (dataBean == null || dataBean.contents == null
          || dataBean.contents.isEmpty()) {
          hasMore = false;
          putValue(KEY_SEARCH, null);
        } else {
          hasMore = dataBean.hasNext;
          putValue(KEY_SEARCH, dataBean);
        }
      }

      @Override
      public void onComplete(@Nullable HttpResponseObject result, @Nullable Object extra, @Nullable Throwable throwable) {
        setRequestInfo((HttpTraceObject) extra, result);
        super.onComplete(result, extra, throwable);
        // An older search that completes does not clear the flag held by the current one.
        if (seq == searchSeq) {
          loading = false;
        }
      }
    });
  }

  public int getPage() {
    return page;
  }

  public boolean isHasMore() {
    return hasMore;
  }

}
