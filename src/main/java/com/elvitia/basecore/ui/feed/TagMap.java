/*
 * Holds the operation labels attached to a feed entry as a list of OperationLabel items. Each item
 * carries a tag id and name, a tag type given as text, an id and a display name, and a style id.
 * The outer class exposes only a getter, so the list stays null unless it is filled by whatever
 * populates the entity.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;

import java.util.List;

public class TagMap extends JsonEntity {

    private List<OperationLabel> operation_label;

    public List<OperationLabel> getOperation_label() {
        return operation_label;
    }


    /**
     * One label entry with getters and setters and no validation; unset numbers read as 0 and
     * unset strings as null.
     */
    public static class OperationLabel implements JsonInterface {

        private int styleId;
        /**
         * tagId is a long while the type and style ids are ints, so large tag ids must not be
         * narrowed when passed on.
         */
        private long tagId;
        private String tagName;
        private String tagType;
        private int tagTypeId;
        private String tagTypeName;

        public int getStyleId() {
            return styleId;
        }

        public long getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagType() {
            return tagType;
        }

        public int getTagTypeId() {
            return tagTypeId;
        }

        public String getTagTypeName() {
            return tagTypeName;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public void setTagTypeId(int tagTypeId) {
            this.tagTypeId = tagTypeId;
        }

        public void setTagTypeName(String tagTypeName) {
            this.tagTypeName = tagTypeName;
        }
    }
}
