package com.rallerel.media.player.loader;

import android.content.Context;

/**
 * Stand-in for the loader of the player's native libraries. The libraries are not shipped here:
 * loading fails, and every "loaded" check answers false, so the player uses Android's MediaPlayer.
 */
public class ImgoLibLoader {
    private static final ImgoLibLoader INSTANCE = new ImgoLibLoader();

    public static ImgoLibLoader getInstance() {
        return INSTANCE;
    }

    public boolean syncTryLoadAllLibraries(Context context) {
        return false;
    }

    public boolean isAllPlayerLibLoaded() {
        return false;
    }

    public boolean isMgtvDrmLibLoaded() {
        return false;
    }

    public boolean isImgoVsrLibLoaded() {
        return false;
    }

    public boolean isImgoBinauralRenderLibLoaded() {
        return false;
    }

    public String getDrmLibLoadErrorMsg() {
        return "native libraries not present";
    }
}
