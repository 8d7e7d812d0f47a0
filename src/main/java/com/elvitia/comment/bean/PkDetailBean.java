/*
 * Holds the data for a titled set of options: each OptionInfo carries a count, a long ID, an order
 * value and text, and the outer bean also records the user's option order. Only plain getters and
 * setters appear, so nothing here checks, sorts or computes these values.
 */
package com.elvitia.comment.bean;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;

import java.util.List;

public class PkDetailBean extends JsonEntity {
    /**
     * Null until setOptionInfoList runs; the setter stores the caller's list reference, so later
     * changes to that list show through the getter.
     */
    private List<OptionInfo> optionInfoList;
    private String title;
    /**
     * An int, so it reads 0 until set; nothing here checks it against the optionOrder values in
     * optionInfoList.
     */
    private int userOptionOrder;

    public List<OptionInfo> getOptionInfoList() {
        return optionInfoList;
    }

    public String getTitle() {
        return title;
    }

    public int getUserOptionOrder() {
        return userOptionOrder;
    }

    public void setOptionInfoList(List<OptionInfo> optionInfoList) {
        this.optionInfoList = optionInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserOptionOrder(int userOptionOrder) {
        this.userOptionOrder = userOptionOrder;
    }

    /**
     * Static nested bean for one entry of optionInfoList, so it holds no reference to an enclosing
     * PkDetailBean.
     */
    public static class OptionInfo implements JsonInterface{
        private int optionCount;
        private long optionID;
        private int optionOrder;
        private String optionText;

        public int getOptionCount() {
            return optionCount;
        }

        public long getOptionID() {
            return optionID;
        }

        public int getOptionOrder() {
            return optionOrder;
        }

        public String getOptionText() {
            return optionText;
        }

        public void setOptionCount(int optionCount) {
            this.optionCount = optionCount;
        }

        public void setOptionID(long optionID) {
            this.optionID = optionID;
        }

        public void setOptionOrder(int optionOrder) {
            this.optionOrder = optionOrder;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }
    }

}
