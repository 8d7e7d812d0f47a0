/*
 * Mutable data holder extending InfHomeBean with a title, a link and a list of nested ShowInfoDTO
 * records, each carrying its own strings, ints and a boolean. The outer bean only stores and hands
 * back the list reference. Its elements are created, filled and ordered by the caller, and nothing
 * here sorts, filters or copies them.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class ItemNearExhibition extends InfHomeBean {

    private String jumpUrl;
    private String title;
    private List<ShowInfoDTO> showInfo;

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns the stored list as is, which is null until setShowInfo runs, so callers iterating it
     * must allow for null.
     */
    public List<ShowInfoDTO> getShowInfo() {
        return showInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setShowInfo(List<ShowInfoDTO> showInfo) {
        this.showInfo = showInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested record, one per element of showInfo; it can be built without an
     * ItemNearExhibition instance.
     */
    public static class ShowInfoDTO implements JsonInterface {

        private String title;
        /**
         * corner is a plain int with no range check, so any value, including a negative one, is
         * kept as given; it is 0 when unset.
         */
        private int corner;
        private String museum;
        /**
         * date and distance are Strings, so whatever text is set is returned unchanged; no date
         * parsing, unit conversion or arithmetic happens here.
         */
        private String date;
        private String exhibitionId;
        private String showImage;
        private String distance;
        private String itemId;
        private int itemType;
        private String jumpUrl;
        /**
         * The accessors isReport()/setReport(boolean) follow bean naming for a property called
         * report; the default is false.
         */
        private boolean isReport;
        private int conId;

        public int getConId() {
            return conId;
        }

        public int getCorner() {
            return corner;
        }

        public String getDate() {
            return date;
        }

        public String getDistance() {
            return distance;
        }

        public String getExhibitionId() {
            return exhibitionId;
        }

        public String getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMuseum() {
            return museum;
        }

        public String getShowImage() {
            return showImage;
        }

        public String getTitle() {
            return title;
        }

        public boolean isReport() {
            return isReport;
        }

        public void setConId(int conId) {
            this.conId = conId;
        }

        public void setCorner(int corner) {
            this.corner = corner;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setExhibitionId(String exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMuseum(String museum) {
            this.museum = museum;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
