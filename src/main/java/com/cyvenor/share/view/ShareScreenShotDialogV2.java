package com.cyvenor.share.view;

/**
 * 截图分享面板
 */
public class ShareScreenShotDialogV2 extends BaseShareDialog {

}
