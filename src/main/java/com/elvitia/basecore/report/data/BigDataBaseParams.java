/*
 * Adds typed setters over ReportParams, each writing one field under its short key through add,
 * with ints and longs stored as decimal strings. Calling a setter twice keeps only the last value.
 * The setters return void and so cannot be chained, unlike add. setChannelId writes "channel_id",
 * which is separate from the inherited "channel".
 */
package com.elvitia.basecore.report.data;

import com.elvitia.basecore.report.ReportParams;

public class BigDataBaseParams extends ReportParams {
    private static final long serialVersionUID = -6684500328908478541L;

    public void setUrl(String url) {
        add("url", url);
    }

    public void setAp(int ap) {
        add("ap", ap);
    }

    public void setRef(String ref) {
        add("ref", ref);
    }

    /**
     * A long such as 1500 is stored as "1500".
     */
    public void setTd(long td) {
        add("td", td);
    }

    public void setSuuid(String suuid) {
        add("suuid", suuid);
    }

    public void setPage(String page) {
        add("page", page);
    }

    public void setLastp(String lastp) {
        add("lastp", lastp);
    }

    public void setHt(int ht) {
        add("ht", ht);
    }

    public void setCt(int ct) {
        add("ct", ct);
    }

    public void setIstry(int istry) {
        add("istry", istry);
    }

    public void setIsad(int isad) {
        add("isad", isad);
    }

    public void setBftype(int bftype) {
        add("bftype", bftype);
    }

    public void setIdx(int idx) {
        add("idx", idx);
    }

    public void setChannelId(String channel_id) {
        add("channel_id", channel_id);
    }

    public void setPay(int pay) {
        add("pay", pay);
    }

    public void setPt(int pt) {
        add("pt", pt);
    }

    public void setVid(String vid) {
        add("vid", vid);
    }

    public void setDef(int def) {
        add("def", def);
    }

    public void setVts(int vts) {
        add("vts", vts);
    }

    public void setSptime(String sptime) {
        add("sptime", sptime);
    }
}
