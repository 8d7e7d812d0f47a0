package com.cyvenor.dolphin.bean;

import com.cyvenor.dolphin.manager.DolphinClient;
import com.google.gson.Gson;

/**
 * The server's connection settings (the "weight group"): heartbeat and timeout in seconds, the
 * retry back-off figures and the passcode seeds. The defaults apply until the server sends its own.
 */
public class FaultTolerantBean {
    private int hb = 30;
    private int to = 10;
    private double rbd = 1;
    private double rm = 2;
    private long rmd = 60;
    private int cd;
    private String cs = "";
    private int csdi = 16;

    /** Reads the server's settings and gives them to the client; an unreadable answer is ignored. */
    public static FaultTolerantBean getFaultTolerantBean(String response, long requestTime) {
        try {
            FaultTolerantBean bean = new Gson().fromJson(response, FaultTolerantBean.class);
            if (bean != null) {
                DolphinClient.getInstance().setFaultTolerantBean(bean);
            }
            return bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getHb() {
        return hb;
    }

    public int getTo() {
        return to;
    }

    public double getRbd() {
        return rbd;
    }

    public double getRm() {
        return rm;
    }

    public long getRmd() {
        return rmd;
    }

    public int getCd() {
        return cd;
    }

    public String getCs() {
        return cs;
    }

    public int getCsdi() {
        return csdi;
    }
}
