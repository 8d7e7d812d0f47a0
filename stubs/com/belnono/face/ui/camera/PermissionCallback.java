package com.belnono.face.ui.camera;

/**
 * Stand-in for the OCR camera's permission hook: asked when the preview starts without the camera
 * permission; the screen requests it and answers whether the preview may go on.
 */
public interface PermissionCallback {
    boolean onRequestPermission();
}
