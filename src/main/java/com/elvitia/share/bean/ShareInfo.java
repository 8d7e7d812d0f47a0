/*
 * Mutable description of one share request: its content, video ids, platform lists, reporting
 * flags, screenshots, mini-program targets and JS share payloads. Most setters assign one field
 * and return this, so calls can be chained, as in new ShareInfo(img, title, url,
 * desc).setFrom(2).setAd(true). As a Parcelable, writeToParcel and ShareInfo(Parcel) share one
 * ordered format that both must follow, and only part of the fields are written to it. clone makes
 * a shallow copy.
 */
package com.elvitia.share.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

public class ShareInfo implements Parcelable, Cloneable {

    /**
     * img, title, url and desc are the main content fields filled in by the constructors.
     */
    public String img;

    public String title;

    public String url;

    public String desc;
    /**
     * cpv3 ,注：视频项目vid
     */
    public String vid;
    /**
     * 视频项目clipId
     */
    public String clipId;

    public String plId;

    public String fstlvlId;

    public boolean isShortVideo;

    public boolean allowShareToWXMiniApp;

    public boolean allowShareToQQMiniApp;

    public boolean isVideoShare;

    public boolean isOnlyImage;
    /**
     * 是否是网页url
     */
    public boolean isWebShare;
    /**
     * 是否需要打点(默认为true)
     */
    public boolean isNeedReport = true;

    /**
     * Unlike isNeedReport, this flag starts as false.
     */
    public boolean isNeedReportShareSuccess = false;

    /**
     * 分享是否需要饭团打点，默认需要
     */
    public boolean isNeedReportFantuan = true;

    public boolean isAd;
    /**
     * 扩展信息，与业务相关
     */
    public String mExtraInfo;
    /**
     * 来源页
     */
    public int from;

    /**
     * A null value means no list; setTypeList(List) also stores null when it is given an empty
     * list.
     */
    public int[] typeList;//分享类型

    public boolean isReportFantuanPv;
    public String cpn;
    public String cpid;
    public String value;
    public boolean isGif;//是否为动图
    public String screenShotGifUrl;//Gif地址
    public boolean isScreenShot;
    /**
     * writeParcelable and readParcelable carry a null value through unchanged.
     */
    @Nullable
    public Screenshot mScreenshot;
    public ArrayList<Screenshot> mShotList;
    public boolean isJbp;
    public boolean isJoining;

    public JsDirectShareInfo mJsDirectShareInfo;
    public JsParameterShare newShare;
    public JsonInterface mStarInfo;
    public boolean isVertical;

    public int[] otherTypeList;//其他渠道id

    public String gifShotFirstUrl;

    public boolean isVodVideoShare;

    public boolean isPosterShare;

    public String qrcode;

    /** 分享截图，用于截屏分享 */
    public Bitmap bitmapImg;

    /** 扩展字段 */
    public String albumId;
    public String musicId;
    public String videoCurPos;
    public String reportParams;
    public String reportText;

    /**
     * Object.clone copies field by field, so arrays, lists, the Bitmap and the bean objects are
     * shared; for example, changing typeList[0] on the copy also changes it on the original.
     * Because the class implements Cloneable, CloneNotSupportedException is not thrown here.
     */
    @Override
    @NonNull
    public Object clone()  throws CloneNotSupportedException {
        return super.clone();
    }

    public int[] getTypeList() {
        return typeList;
    }

    public int[] getOtherTypeList() {
        return otherTypeList;
    }

    /**
     * 设置分享平台
     */
    public ShareInfo setTypeList(int[] typeList){
        // The array is stored as passed, not copied, so later changes the caller makes to it show
        // through.
        this.typeList = typeList;
        return this;
    }

    /**
     * 设置分享平台
     */
    public ShareInfo setTypeList(List<Integer> typeList){
        // A null or empty list both give a null typeList. Otherwise the list is unboxed into a new
        // array of the same length, so [3, 1] becomes {3, 1}. A null element throws
        // NullPointerException when it is unboxed.
        if (typeList != null && !typeList.isEmpty()){
            int size = typeList.size();
            this.typeList = new int[size];
            for (int i = 0; i < size; i ++){
                this.typeList[i] = typeList.get(i);
            }
        } else {
            this.typeList = null;
        }
        return this;
    }

    /**
     * 设置其他分享平台
     */
    public ShareInfo setOtherTypeList(int[] typeList){
        this.otherTypeList = typeList;
        return this;
    }

    public ShareInfo setFrom(int from) {
        this.from = from;
        return this;
    }

    public ShareInfo setExtraInfo(String extraInfo) {
        this.mExtraInfo = extraInfo;
        return this;
    }

    public ShareInfo setAd(boolean isAd) {
        this.isAd = isAd;
        return this;
    }

    public ShareInfo setIsOnlyImage(boolean isOnlyImage) {
        this.isOnlyImage = isOnlyImage;
        return this;
    }

    public ShareInfo setWebShare(boolean isWebShare) {
        this.isWebShare = isWebShare;
        return this;
    }

    public ShareInfo setNeedReport(boolean isNeedReportShare) {
        this.isNeedReport = isNeedReportShare;
        return this;
    }

    /**
     * isAllowShare is declared further down with a default of true.
     */
    public ShareInfo setAllowShare(boolean allowShare) {
        this.isAllowShare = allowShare;
        return this;
    }

    public ShareInfo setAllowShareToQQMiniApp(boolean allowShareToQQMiniApp) {
        this.allowShareToQQMiniApp = allowShareToQQMiniApp;
        return this;
    }

    public ShareInfo setAllowShareToWXMiniApp(boolean allowShareToWXMiniApp) {
        this.allowShareToWXMiniApp = allowShareToWXMiniApp;
        return this;
    }

    public ShareInfo setShortVideo(boolean shortVideo) {
        isShortVideo = shortVideo;
        return this;
    }

    public ShareInfo setVideoShare(boolean isVideoShare) {
        this.isVideoShare = isVideoShare;
        return this;
    }

    public ShareInfo setNeedReportShareSuccess(boolean isNeedReportShareSuccess) {
        this.isNeedReportShareSuccess = isNeedReportShareSuccess;
        return this;
    }

    public boolean isAllowShare = true;

    public ShareInfo() {
    }

    /**
     * All other fields keep their declared defaults, so isNeedReport, isNeedReportFantuan and
     * isAllowShare start as true.
     */
    public ShareInfo(String img, String title, String url, String desc) {
        this.img = img;
        this.title = title;
        this.url = url;
        this.desc = desc;
    }

    /**
     * Fills the four content fields through the four-argument constructor, then sets the ids.
     */
    public ShareInfo(String img, String title, String url, String desc, String vid, String clipId, String plId) {
        this(img, title, url, desc);

        this.clipId = clipId;
        this.vid = vid;
        this.plId = plId;
    }

    public ShareInfo(String img, String title, String url, String desc, String vid, String clipId,
            String plId, String fstlvlId) {
        this(img, title, url, desc);

        this.clipId = clipId;
        this.vid = vid;
        this.plId = plId;
        this.fstlvlId = fstlvlId;
    }

    public ShareInfo setCpn(String cpn) {
        this.cpn = cpn;
        return this;
    }

    public ShareInfo setCpid(String cpid) {
        this.cpid = cpid;
        return this;
    }

    public ShareInfo setReportFantuanPv(boolean isReportFantuanPv) {
        this.isReportFantuanPv = isReportFantuanPv;
        return this;
    }

    public ShareInfo setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Stores the reference as given; it is parcelled through mScreenshot.
     */
    public ShareInfo setScreenshot(Screenshot screenshot) {
        mScreenshot = screenshot;
        return this;
    }

    public ShareInfo setShotList(ArrayList<Screenshot> shotList) {
        mShotList = shotList;
        return this;
    }

    public MiniBean getQQMiniProgram() {
        return qqMiniProgram;
    }

    /**
     * Builds a new MiniBean on each call and replaces any earlier one; shareIcon stays null and
     * miniProgramType stays 0. No check is made here, so getQQMiniProgram().checkValid() is how to
     * tell whether appId and originId were non-empty.
     */
    public ShareInfo setQQMiniProgram(String appId, String originId, String path) {
        qqMiniProgram = new MiniBean();
        qqMiniProgram.appId = appId;
        qqMiniProgram.orginId = originId;
        qqMiniProgram.path = path;
        return this;
    }

    public boolean isAllowShare() {
        return isAllowShare;
    }

    public MiniBean getWXMiniProgram() {
        return wxMiniProgram;
    }

    /**
     * Works like setQQMiniProgram but fills wxMiniProgram.
     */
    public ShareInfo setWXMiniProgram(String appId, String originId, String path) {
        wxMiniProgram = new MiniBean();
        wxMiniProgram.appId = appId;
        wxMiniProgram.orginId = originId;
        wxMiniProgram.path = path;
        return this;
    }

    public ShareInfo setJbp(boolean jbp) {
        isJbp = jbp;
        return this;
    }

    public ShareInfo setJoining(boolean joining) {
        isJoining = joining;
        return this;
    }

    /**
     * Stores the same object in both newShare and mJsDirectShareInfo, since a JsParameterShare is
     * a JsDirectShareInfo; passing null clears both.
     */
    public ShareInfo setNewshare(JsParameterShare newShare) {
        this.newShare = newShare;
        mJsDirectShareInfo = newShare;
        return this;
    }

    public ShareInfo setStartInfo(JsonInterface startInfo) {
        mStarInfo = startInfo;
        return this;
    }

    public ShareInfo setIsGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public ShareInfo setGifPath(String gifPath) {
        // The path goes into screenShotGifUrl, which is parcelled; gifShotFirstUrl is a separate
        // field and is not.
        this.screenShotGifUrl = gifPath;
        return this;
    }

    public ShareInfo setIsScreenShot(boolean screenShot) {
        this.isScreenShot = screenShot;
        return this;
    }

    public ShareInfo setIsVodVideo(boolean isVodVideoShare) {
        this.isVodVideoShare = isVodVideoShare;
        return this;
    }

    /**
     * Stored in videoCurPos, which is the last string written to the parcel.
     */
    public ShareInfo setCurrentPosition(String currentPosition) {
        this.videoCurPos = currentPosition;
        return this;
    }

    public ShareInfo setVertical(boolean vertical) {
        isVertical = vertical;
        return this;
    }

    public ShareInfo setReportText(String reportText) {
        this.reportText = reportText;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.desc);
        dest.writeString(this.vid);
        dest.writeString(this.clipId);
        dest.writeString(this.plId);
        dest.writeString(this.fstlvlId);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isShortVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowShareToWXMiniApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowShareToQQMiniApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideoShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnlyImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWebShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedReportShareSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.mExtraInfo);
        dest.writeInt(this.from);
        // writeIntArray records a null array distinctly, so createIntArray gives back null rather
        // than an empty array.
        dest.writeIntArray(this.typeList);
        dest.writeByte(this.isReportFantuanPv ? (byte) 1 : (byte) 0);
        dest.writeString(this.cpn);
        dest.writeString(this.cpid);
        dest.writeString(this.value);
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeString(this.screenShotGifUrl);
        dest.writeByte(this.isScreenShot ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mScreenshot, flags);
        // writeList writes each Screenshot as a tagged generic value so that readArrayList can
        // rebuild it.
        dest.writeList(this.mShotList);
        dest.writeByte(this.isJoining ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVertical ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPosterShare ? (byte) 1 : (byte) 0);
        // marks whether a bitmap follows, so the reader stays aligned
        int bitmapStart = dest.dataPosition();
        dest.writeByte(bitmapImg != null ? (byte) 1 : (byte) 0);
        // If writing the bitmap fails, the error is logged, the partial data is dropped and the
        // marker is rewritten as 0 before the remaining strings are written.
        try {
            if (bitmapImg != null){
                bitmapImg.writeToParcel(dest, flags);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            dest.setDataSize(bitmapStart);
            dest.setDataPosition(bitmapStart);
            dest.writeByte((byte) 0);
        }

        // These three strings come after the bitmap section, so a reader must consume that section
        // before reading them.
        dest.writeString(this.reportParams);
        dest.writeString(this.reportText);
        dest.writeString(this.videoCurPos);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; one missing or extra read
     * shifts every later field.
     */
    public ShareInfo(Parcel in) {
        this.img = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.desc = in.readString();
        this.vid = in.readString();
        this.clipId = in.readString();
        this.plId = in.readString();
        this.fstlvlId = in.readString();
        this.isShortVideo = in.readByte() != 0;
        this.allowShareToWXMiniApp = in.readByte() != 0;
        this.allowShareToQQMiniApp = in.readByte() != 0;
        this.isVideoShare = in.readByte() != 0;
        this.isOnlyImage = in.readByte() != 0;
        this.isWebShare = in.readByte() != 0;
        this.isNeedReport = in.readByte() != 0;
        this.isNeedReportShareSuccess = in.readByte() != 0;
        this.isAd = in.readByte() != 0;
        this.mExtraInfo = in.readString();
        this.from = in.readInt();
        this.typeList = in.createIntArray();
        this.isReportFantuanPv = in.readByte() != 0;
        this.cpn = in.readString();
        this.cpid = in.readString();
        this.value = in.readString();
        this.isGif = in.readByte() != 0;
        this.screenShotGifUrl = in.readString();
        this.isScreenShot = in.readByte() != 0;
        this.mScreenshot = in.readParcelable(Screenshot.class.getClassLoader());
        // The Screenshot class loader is needed to find its CREATOR for each element.
        this.mShotList = in.readArrayList(Screenshot.class.getClassLoader());
        this.isJoining = in.readByte() != 0;
        this.isVertical = in.readByte() != 0;
        this.isPosterShare = in.readByte() != 0;
        // A 0 marker leaves bitmapImg null and moves straight on to the trailing strings.
        boolean hasBitmap = in.readByte() != 0;
        try {
            if (hasBitmap) {
                // If decoding throws, the error is printed and bitmapImg stays null.
                bitmapImg = Bitmap.CREATOR.createFromParcel(in);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        this.reportParams = in.readString();
        this.reportText = in.readString();
        this.videoCurPos = in.readString();
    }

    /**
     * Rebuilds instances through ShareInfo(Parcel); newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    /**
     * Both stay null until setQQMiniProgram or setWXMiniProgram is called, and neither is written
     * to the parcel.
     */
    public MiniBean qqMiniProgram;
    public MiniBean wxMiniProgram;
}
