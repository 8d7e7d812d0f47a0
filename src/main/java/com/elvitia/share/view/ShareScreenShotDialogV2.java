/*
 * Subclasses BaseShareDialog without adding or overriding any members.
 */
package com.elvitia.share.view;

public class ShareScreenShotDialogV2 extends BaseShareDialog {
}
