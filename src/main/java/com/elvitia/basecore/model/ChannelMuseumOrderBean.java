/*
 * Holds museum reservation data as address labels and a flat list of museum items. getMuseumList
 * filters those items by a region name. Each item whose province or city equals that name is
 * copied into a new list, with its report flag reset.
 */
package com.elvitia.basecore.model;

import android.text.TextUtils;

import com.velrelor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 博物馆预约信息
 */
public class ChannelMuseumOrderBean implements JsonInterface {
    private static final long serialVersionUID = -4509308225790792185L;

    public List<AddrLabelBean> addrLabel;
    public List<ItemsBean> items;

    public List<ItemsBean> getMuseumList(String province) {
        // An empty or null region returns null, and so does a region with no matching item, so
        // callers must handle null rather than an empty list.
        if (TextUtils.isEmpty(province)) return null;
        List<ItemsBean> result = null;
        if (items != null && !items.isEmpty()) {
            for (ItemsBean bean : items) {
                // A match on either field is enough; "X" selects an item with province "X" as well
                // as one with city "X".
                if (TextUtils.equals(province, bean.province) || TextUtils.equals(province, bean.city)) {
                    if (result == null) result = new ArrayList<>();
                    // Each match gets a new ItemsBean, so setting isReportShow on the returned
                    // items leaves the stored items untouched; field values are copied by
                    // reference.
                    ItemsBean item = new ItemsBean();
                    item.id = bean.id;
                    item.museumName = bean.museumName;
                    item.appointType = bean.appointType;
                    item.jumpURL = bean.jumpURL;
                    item.jumpUserId = bean.jumpUserId;
                    item.museumImg = bean.museumImg;
                    item.province = bean.province;
                    item.city = bean.city;
                    item.isReportShow = false;
                    result.add(item);
                }
            }
        }

        return result;
    }

    public static class ItemsBean implements JsonInterface {
        private static final long serialVersionUID = -1603846864831577227L;
        public String id;
        public String museumName;
        public int appointType;
        public String jumpURL;
        public String jumpUserId;
        public String museumImg;
        public String province;
        public String city;
        /**
         * transient keeps this flag out of Java serialization.
         */
        public transient boolean isReportShow = false;
    }

    public static class AddrLabelBean implements JsonInterface {
        private static final long serialVersionUID = 934513354067224180L;
        public String labelName;
        public int labelType;
    }
}
