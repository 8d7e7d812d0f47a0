/*
 * Mutable settings for a ZXing-based barcode scanner. They cover the hints and formats to decode
 * with, multi-code, inverted-luminance and vertical-code passes, and which part of the preview to
 * analyse. Each setter returns this, so calls can be chained. Getters return the stored values as
 * they are, and none of the setters validate or copy their input.
 */
package app.decode;

import android.graphics.Rect;

import androidx.annotation.FloatRange;

import com.google.zxing.DecodeHintType;
import com.king.zxing.DecodeFormatManager;

import java.util.Map;

public class DecodeConfig {
    //支持扫描格式
    public Map<DecodeHintType, Object> hints = DecodeFormatManager.DEFAULT_HINTS;
    //是否启用多条码识别，默认为true
    public boolean isMultiDecode = true;
    //是否支持识别反色二维码，默认为false
    public boolean isSupportLuminanceInvert = false;
    //是否支持多条码识别反色二维码，默认为false
    public boolean isSupportLuminanceInvertMultiDecode = false;
    //是否支持竖向二维码，默认为false
    public boolean isSupportVerticalCode = false;
    //是否支持多条码识别竖向二维码，默认为false
    public boolean isSupportVerticalCodeMultiDecode = false;
    //分析的区域，默认为空
    public Rect analyzeRect;
    //是否预览画面全区域扫码，默认为false
    public boolean isFullAreaScan = false;
    //取景框占比，默认为0.8
    public float areaRectRatio = DEFAULT_AREA_RATIO;
    //取景框纵向偏移，默认为0
    public int areaRectVerticalOffset;
    //取景框横向偏移，默认为0
    public int areaRectHorizontalOffset;

    /**
     * This is a compile-time constant, so the areaRectRatio initialiser above can use it even
     * though it is declared later.
     */
    public static final float DEFAULT_AREA_RATIO = 0.8f;

    /**
     * Null unless setAnalyzeRect has been called, because the field has no initialiser.
     */
    public Rect getAnalyzeRect() {
        return analyzeRect;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    /**
     * By default this is the library's DEFAULT_HINTS map object itself, so changing the returned
     * map also changes those shared defaults.
     */
    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isFullAreaScan() {
        return isFullAreaScan;
    }

    public boolean isMultiDecode() {
        return isMultiDecode;
    }

    public boolean isLuminanceInvert() {
        return isSupportLuminanceInvert;
    }

    public boolean isLuminanceInvertMultiDecode() {
        return isSupportLuminanceInvertMultiDecode;
    }

    public boolean isVerticalCode() {
        return isSupportVerticalCode;
    }

    public boolean isVerticalCodeMultiDecode() {
        return isSupportVerticalCodeMultiDecode;
    }

    /**
     * 指定分析的区域
     */
    public DecodeConfig setAnalyzeRect(Rect analyzeRect) {
        this.analyzeRect = analyzeRect;
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    public DecodeConfig setAreaRectRatio(@FloatRange(from = 0.5f, to = 1.0f) float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        isFullAreaScan = fullAreaScan;
        return this;
    }

    /**
     * Stores the given reference as is, including null, and replaces the default map.
     */
    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public DecodeConfig setMultiDecode(boolean multiDecode) {
        isMultiDecode = multiDecode;
        return this;
    }

    public DecodeConfig setLuminanceInvert(boolean support) {
        isSupportLuminanceInvert = support;
        return this;
    }

    /**
     * The inverted pass for multi-code decoding has its own flag, separate from
     * setLuminanceInvert.
     */
    public DecodeConfig setLuminanceInvertMultiDecode(boolean support) {
        isSupportLuminanceInvertMultiDecode = support;
        return this;
    }

    public DecodeConfig setVerticalCode(boolean support) {
        isSupportVerticalCode = support;
        return this;
    }

    /**
     * Like the luminance pair, the vertical-code pass for multi-code decoding is switched on
     * separately from setVerticalCode.
     */
    public DecodeConfig setVerticalCodeMultiDecode(boolean support) {
        isSupportVerticalCodeMultiDecode = support;
        return this;
    }

    @Override
    public String toString() {
        // The analyze rectangle is printed under the label analyzeAreaRect.
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + isMultiDecode +
                ", isSupportLuminanceInvert=" + isSupportLuminanceInvert +
                ", isSupportLuminanceInvertMultiDecode=" + isSupportLuminanceInvertMultiDecode +
                ", isSupportVerticalCode=" + isSupportVerticalCode +
                ", isSupportVerticalCodeMultiDecode=" + isSupportVerticalCodeMultiDecode +
                ", analyzeAreaRect=" + analyzeRect +
                ", isFullAreaScan=" + isFullAreaScan +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=" + areaRectVerticalOffset +
                ", areaRectHorizontalOffset=" + areaRectHorizontalOffset +
                '}';
    }
}
