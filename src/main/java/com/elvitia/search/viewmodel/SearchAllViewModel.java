/*
 * Fetches the combined search results one page at a time and posts each result under KEY_SEARCH
 * for observers. search resets the paging state for a new keyword and bumps requestSeq. Each
 * request captures that number, so callbacks from a request made before the latest search are
 * dropped. loading blocks a further request until onComplete for the current search, or a new
 * search, clears it.
 */
package com.elvitia.search.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.search.model.SearchAllEntity;

import app.api.ApiUrls;

public class SearchAllViewModel extends SearchBaseViewModel {

  public static final String KEY_SEARCH = "key_search";// 搜索feed数据

  public int page = 0;
  public boolean hasMore = true;
  public String keyword;
  public boolean loading = false;
  private int requestSeq = 0;

  @Override
  public void handleIntent(IntentData intent) {

  }

  /**
   * A new keyword resets page to 0, so the next request asks for page 1. A request still
   * loading for the previous keyword is superseded and its results are ignored.
   */
  public void search(TaskRequestBuilder taskStarter, String key) {
    page = 0;
    hasMore = true;
    this.keyword = key;
    // Bumped before requestPage, so callbacks that captured the old value stop posting.
    requestSeq++;
    // Cleared so the new request is not blocked by one still running for the old keyword.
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
    final int seq = requestSeq;
    ImgoHttpParams params = new ImgoHttpParams();
    params.put("q", keyword);
    // Pre-increment: after search, page goes from 0 to 1; each further call asks for the next
    // page.
    params.put("page", ++page);
    mTaskStarter.request(ApiUrls.SEARCH_ALL, params, new ImgoHttpCallBack<SearchAllEntity>() {
      @Override
      public void onResult(@Nullable SearchAllEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        super.onResult(resultData, httpStatus, code, info, e);
        if (seq != requestSeq) {
          return;
        }
        // For the current search, each call here ends paging and posts null, whatever the result.
        hasMore = false;
        putValue(KEY_SEARCH, null);
      }

      @Override
      public void onSuccess(SearchAllEntity entityBean) {
        if (seq != requestSeq) {
          return;
        }
        if (entityBean == null || entityBean.list == null || entityBean.list.isEmpty()) {
          hasMore = false;
          putValue(KEY_SEARCH, entityBean);
        } else {
          putValue(KEY_SEARCH, entityBean);
        }
      }

      @Override
      public void onComplete(@Nullable HttpResponseObject result, @Nullable Object extra, @Nullable Throwable throwable) {
        setRequestInfo((HttpTraceObject) extra, result);
        super.onComplete(result, extra, throwable);
        // A stale request that completes does not unblock the newer one.
        if (seq == requestSeq) {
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
