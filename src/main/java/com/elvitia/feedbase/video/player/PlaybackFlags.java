/*
 * Four int constants, 0 through 3, plus a member-less annotation retained only at source level.
 */
package com.elvitia.feedbase.video.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlaybackFlags {

    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagValue {
    }
}
