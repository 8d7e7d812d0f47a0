package com.rallerel.media.player;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the player's frame that follows a render view's picture size. */
public class ResizableFrameView extends FrameLayout {
    public ResizableFrameView(Context context) {
        super(context);
    }
}
