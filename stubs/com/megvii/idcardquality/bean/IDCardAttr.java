package com.megvii.idcardquality.bean;

/**
 * Stand-in for the ID card quality attributes of a frame.
 */
public class IDCardAttr {

    public enum IDCardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK
    }

    public IDCardSide side = IDCardSide.IDCARD_SIDE_FRONT;
    public float lowQuality;
    public float inBound;
    public float isIdcard;
    public int specularHightlightCount;
    public int shadowCount;
}
