/*
 * Holds a page of publishable activities along with paging fields. Each DataBean also acts as a
 * picker option, showing its name and returning its id as the option value.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

import java.util.Collections;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class PublishActivityListBean implements JsonInterface {
    public int page;
    public int pageSize;
    /**
     * Boxed Boolean, so unboxing it while it is null throws NullPointerException.
     */
    public Boolean hasNext;
    public List<DataBean> data;

    public final static class DataBean implements JsonInterface, OptionDataSet {
        public String color;
        public String createdAt;
        public String cover;
        public String endAt;
        public String id;
        public String name;
        public int term;
        public String termCreatedAt;
        public int  onlineStatus;
        //是否支持图片添加文字
        public int  isSupplyText;
        //前台是否支持文字ai辅助
        public int  isTickUseAI;
        //前台是否支持海外用户
        public int overseas;

        public String startAt;

        /**
         * The text shown for this option in the picker.
         */
        @Override
        public CharSequence getCharSequence() {
            return name;
        }

        /**
         * A flat option with no second-level choices.
         */
        @Override
        public List<? extends OptionDataSet> getSubs() {
            return Collections.emptyList();
        }

        @Override
        public String getValue() {
            return id;
        }

        /**
         * True only when isTickUseAI equals 1; 0, 2 or any other value gives false.
         */
        public boolean needSelectAiTips(){
            return isTickUseAI == 1;

        }

        /**
         * True only when isSupplyText equals 1.
         */
        public boolean needSupplyText(){
            return isSupplyText == 1;
        }
    }


}
