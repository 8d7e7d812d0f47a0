/*
 * Share panel type that adds public references for a list, a preview image, a close image and a
 * title on top of BaseShareDialog, without methods of its own.
 */
package com.cyvenor.share.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ShareScreenShotDialog extends BaseShareDialog {
    public RecyclerView recyclerView;
    public ImageView previewImage;
    public ImageView closeImage;
    public TextView titleText;
}
