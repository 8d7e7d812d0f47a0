package com.rallerel.media.report.entity;

public class EndEntity {
    /**
     * The fixed act value "pend" tags this as the end event. Every field is a String, so codes go
     * out as text, e.g. endtp "2" for playback completed.
     */
    public String act = "pend";
    public String endtp; //0：用户操作，1：失败，2：播放完成
    public String cdtp; //convivaDetails 码率列表 高->低
    public String ddrate; //convivaDetails 使用码率列表 高->低
    public String hddc; //高清多码率是否成功切换到高码率收集， 0：失败； 1：成功
    public String ravgt; //convivaDetails 均衡时长列表 高->低
    public String ptst;
    public String cip; //当前网络带宽， 单位0.1M
    public String ravgts; //平均均衡时长（多码率收集）
    public String ddrates; //使用码率（多码率收集）
    public String fravgt; //转全屏均衡时长
    public String fravgts; //转全屏均衡时长（多码率收集）
    public String dectp; //当前是硬解还是软解
    public String umaxs; //用于区分卡顿和网速是否够用 -1:异常  0：丢帧   1：网速不够用 2：卡顿 3:网络波动  4：正常
    public String avri; //convivaDetails 卡顿率列表 高->低
    public String vsrcount; //vsr超分次数
    public String vsravgt; //vsr平均超分时间
    public String vsrmaxt; //vsr最大超分时间
    public String vsrmint; //vsr最小超分时间
    public CommonEntity common;
}
