/*
 * Extends BaseShareDialog with public fields for a title, an icon, a close icon and a list.
 */
package com.elvitia.share.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ShareScreenShotDialog extends BaseShareDialog {

    public TextView title;
    public ImageView icon;
    public ImageView closeIcon;
    public RecyclerView recyclerView;
}
