/*
 * Fetches the museum side categories, and the museum list for one category, and publishes the
 * results through putValue under two keys. The side request publishes its parsed bean unchanged
 * under KEY_SIDE_DATA. The list request rebuilds a flat mList: an optional intro row, then the
 * museums of every tag in order, or a placeholder row when there are no tags. The finished list is
 * attached to the category bean as mData, and that category bean, not the response, is published
 * under KEY_LIST_DATA.
 */
package com.elvitia.alllibrary.museum.pick.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.elvitia.alllibrary.museum.pick.data.MuseumItemBean;
import com.elvitia.alllibrary.museum.pick.data.MuseumListBean;
import com.elvitia.alllibrary.museum.pick.data.MuseumSideBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import app.util.CollectionUtils;

import java.util.ArrayList;

public class MuseumPickFragmentViewModel extends BaseViewModel {

    public static final String KEY_SIDE_DATA
            = "key_get_museum_side_data";
    public static final String KEY_LIST_DATA
            = "key_get_museum_list_data";

    public void loadMuseumList(TaskRequestBuilder taskStarter, MuseumSideBean.MuseumSideItemBean bean) {
        if (taskStarter == null || bean == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        // The category id is the only request parameter; it is also stamped onto every list item
        // as mListId.
        params.put("id", bean.id);

        taskStarter.request(ApiUrls.MUSEUM_LIST, params,new ImgoHttpCallBack<MuseumListBean>() {

            @Override
            public void onResult(@Nullable MuseumListBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                //失败和空数据
                bean.mData = new MuseumListBean();
                bean.mData.mList = new ArrayList<>();
                if (!TextUtils.isEmpty(bean.intro)) {
                    MuseumItemBean introItem = new MuseumItemBean();
                    introItem.mItemType = -1;
                    introItem.tagName = bean.intro;
                    bean.mData.mList.add(introItem);
                }
                //加载失败或者空数据
                MuseumItemBean errorItem = new MuseumItemBean();
                errorItem.mItemType = -2;
                bean.mData.mList.add(errorItem);
                putValue(KEY_LIST_DATA, bean);
            }

            @Override
            public void onDataReceived(MuseumListBean listBean) {
                // A null body publishes nothing from this callback.
                if (listBean == null) {
                    return;
                }
                // Any mList that came with the response is discarded and rebuilt here.
                listBean.mList = new ArrayList<>();
                //列表内容，如果有介绍，需要添加一条假的介绍数据
                if (!TextUtils.isEmpty(bean.intro)) {
                    MuseumItemBean introItem = new MuseumItemBean();
                    introItem.mItemType = -1;
                    introItem.tagName = bean.intro;
                    listBean.mList.add(introItem);
                }
                //空数据
                if (CollectionUtils.isEmpty(listBean.museumTag)) {
                    MuseumItemBean errorItem = new MuseumItemBean();
                    errorItem.mItemType = -2;
                    listBean.mList.add(errorItem);
                } else {
                    //简化数据，直接两级遍历到底，做列表数据拼接
                    for (MuseumListBean.MuseumTagBean tagBean : listBean.museumTag) {
                        if (CollectionUtils.isEmpty(tagBean.museumInfo)) {
                            continue;
                        }
                        for (MuseumItemBean itemBean : tagBean.museumInfo) {
                            itemBean.mInitial = tagBean.initial;
                            itemBean.mTitle = tagBean.title;
                            itemBean.mListId = bean.id;
                            if (listBean.mList == null) {
                                listBean.mList = new ArrayList<>();
                            }
                            listBean.mList.add(itemBean);
                        }
                    }
                }
                bean.mData = listBean;
                putValue(KEY_LIST_DATA, bean);
            }

        });

    }

    public void loadMuseumSide(TaskRequestBuilder taskStarter) {
        if (taskStarter == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        taskStarter.request(ApiUrls.MUSEUM_SIDE, params, new ImgoHttpCallBack<MuseumSideBean>() {
            @Override
            public void onDataReceived(MuseumSideBean listBean) {
                putValue(KEY_SIDE_DATA, listBean);
            }

            @Override
            public void onResult(@Nullable MuseumSideBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
            }
        });
    }

    @Override
    public void handleIntent(IntentData intentData) {

    }
}
