package com.cyvenor.dolphin.bean;

/**
 * The key-exchange message: the server's DH parameters (p, g, ba), the client's public value and
 * key (bb, k), and the encrypted device data with its signature (d, s).
 */
public class PbBean {
    private String p;
    private String g;
    private String ba;
    private String bb;
    private String k;
    private String d;
    private String s;
    private String did;

    public String getP() {
        return p;
    }

    public String getG() {
        return g;
    }

    public String getBa() {
        return ba;
    }

    public String getBb() {
        return bb;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }

    public String getK() {
        return k;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
