package com.megvii.livenessdetection.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the liveness result package: the signed delta and the captured images by name.
 */
public class FaceIDDataStruct {
    public String delta = "";
    public Map<String, byte[]> images = new HashMap<>();
}
