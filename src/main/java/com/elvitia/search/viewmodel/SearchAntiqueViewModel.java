/*
 * Requests one page of antique search results for a keyword and page number chosen by the caller,
 * and keeps no paging state of its own. The first page is posted under KEY_SEARCH_ANTIQUE and
 * later pages under KEY_SEARCH_ANTIQUE_MORE. Both carry the feeds that ModuleParser builds from
 * the response.
 */
package com.elvitia.search.viewmodel;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import app.api.ApiUrls;

import intent.IntentData;

public class SearchAntiqueViewModel extends SearchBaseViewModel {

  public static final String KEY_SEARCH_ANTIQUE = "key_search_antique";// 搜索古玩数据

  public static final String KEY_SEARCH_ANTIQUE_MORE = "key_search_antique_more";// 接口更多数据


  @Override
  public void handleIntent(IntentData intent) {

  }


  public void searchAntique(TaskRequestBuilder mTaskStarter, String keyword, int page) {
    if (mTaskStarter == null) {
      return;
    }

    ImgoHttpParams params = new ImgoHttpParams();
    params.put("q", keyword);
    params.put("page", page);
    mTaskStarter.request(ApiUrls.SEARCH_ANTIQUE, params, new ImgoHttpCallBack<ModuleDataBean>() {
      @Override
      public void onResult(@Nullable ModuleDataBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        super.onResult(resultData, httpStatus, code, info, e);
        // A 200 code posts an empty HomeDataBean; any other code posts null to the same key.
        if (code == 200) {
          putValue(KEY_SEARCH_ANTIQUE, new HomeDataBean());
        } else {
          putValue(KEY_SEARCH_ANTIQUE, null);
        }
      }

      @Override
      public void onSuccess(ModuleDataBean dataBean) {
        // A null body posts nothing to either key.
        if (dataBean == null) {
          return;
        }
        // Example: page 1 (or 0) goes to KEY_SEARCH_ANTIQUE, and page 2 or higher goes to
        // KEY_SEARCH_ANTIQUE_MORE.
        if (page > 1) {
          putValue(KEY_SEARCH_ANTIQUE_MORE, ModuleParser.parseFeeds(dataBean));
        } else {
          putValue(KEY_SEARCH_ANTIQUE, ModuleParser.parseFeeds(dataBean));
        }
      }

      @Override
      public void onComplete(@Nullable HttpResponseObject result, @Nullable Object extra, @Nullable Throwable throwable) {
        setRequestInfo((HttpTraceObject) extra, result);
        super.onComplete(result, extra, throwable);
      }
    });

  }



}
