/*
 * Room type converter that stores the home page module list as one JSON string and rebuilds it on
 * read, giving each module items of the right type. Writing serializes the whole list with
 * fastjson. Reading walks the top-level array, copies each element's moduleType, and parses that
 * module's "datas" array into the bean class that the moduleType picks in the if-chain.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvitia.basecore.model.DataCompetitionBtn;
import com.elvitia.basecore.model.DataPlanAuthor;
import com.elvitia.basecore.model.FeedTabDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.ItemAnimBannerBean;
import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.model.ItemAntiqueStory;
import com.elvitia.basecore.model.ItemAntiqueTopicNew;
import com.elvitia.basecore.model.ItemDigitalProduct;
import com.elvitia.basecore.model.ItemHotTopic;
import com.elvitia.basecore.model.ItemMuseumRecommend;
import com.elvitia.basecore.model.ItemNearExhibition;
import com.elvitia.basecore.model.ItemPlanAnnouncement;
import com.elvitia.basecore.model.ItemPlanPlaylist;
import com.elvitia.basecore.model.ItemReadRecord;
import com.elvitia.basecore.model.ItemTopicBean;
import com.elvitia.basecore.model.ItemVideoRecommend;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.model.TopBannerDataBean;
import com.elvitia.basecore.model.VideoActivityData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeListConverter {

    @TypeConverter
    public String homeListToJson(List<HomeListData> list) {
        return JSON.toJSONString(list);
    }

    // Each module's "datas" is parsed into the bean type matching its moduleType;
    // modules without "datas" are skipped.
    @TypeConverter
    public List<HomeListData> jsonToHomeList(String string) {
        // The result keeps the input order, except for modules removed by the "datas" check; for
        // example, three modules where the second has no "datas" give a two-element list.
        List<HomeListData> list = new ArrayList<>();
        JSONArray topArray = JSON.parseArray(string);
        Iterator<Object> iterator = topArray.iterator();
        while (iterator.hasNext()) {
            HomeListData data = new HomeListData();
            // Every element of the top-level array must be a JSON object; an element of any other
            // JSON type fails this cast with a ClassCastException.
            JSONObject object = (JSONObject) iterator.next();
            // The cast unboxes an Integer. A missing moduleType throws a NullPointerException, and
            // a value fastjson reads as another number type, such as a Long for a very large
            // number, fails the cast.
            int moduleType = (int) object.get("moduleType");
            data.setModuleType(moduleType);

            // The raw array is serialized again so that parseArray can bind its items to the
            // concrete class chosen below.
            JSONArray dataString = (JSONArray) object.get("datas");
            if (dataString == null) continue;
            // Some numbers share a class: 2 and 3 both produce TilesDataBean, and 1002 and 16 both
            // produce ItemAnimBannerBean.
            if (moduleType == 1) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), TopBannerDataBean.class));
            } else if (moduleType == 2) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), TilesDataBean.class));
            } else if (moduleType == 3) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(),  TilesDataBean.class));
            } else if (moduleType == 1001) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), FeedTabDataBean.class));
            } else if (moduleType == 7) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemTopicBean.class));
            } else if (moduleType == 1002||moduleType == 16) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemAnimBannerBean.class));
            } else if (moduleType == 1003) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemAntiqueRecommend.class));
            } else if (moduleType == 1004) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemMuseumRecommend.class));
            } else if (moduleType == 2006) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemVideoRecommend.class));
            } else if (moduleType == 2007) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemHotTopic.class));
            } else if (moduleType == 2008) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemNearExhibition.class));
            } else if (moduleType == 4001) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemReadRecord.class));
            } else if (moduleType == 12) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemPlanAnnouncement.class));
            } else if (moduleType == 2009) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), VideoActivityData.class));
            } else if (moduleType == 2011) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemPlanPlaylist.class));
            } else if (moduleType == 2010) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), DataPlanAuthor.class));
            } else if (moduleType == 13) {
                data.setDatas(JSON.parseArray(dataString.toJSONString(), DataCompetitionBtn.class));
            }else if (moduleType == 2013){
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemAntiqueTopicNew.class));
            }else if (moduleType == 15){
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemDigitalProduct.class));
            }else if (moduleType==1006){
                data.setDatas(JSON.parseArray(dataString.toJSONString(), ItemAntiqueStory.class));
            }
            // A moduleType that matches no branch is still added, with its type set but no datas
            // assigned.
            list.add(data);
        }
        return list;
    }
}
