/*
 * Declares a player hub that reports the buffered position for given play and seek flags, and
 * registers listeners for completion, position and buffer-update events, optionally at a given
 * position.
 */
package com.rallerel.media.player.interfaces;

public interface PlayerEventHub {
    long getBufferedPosition(boolean bPlay, boolean bSeek) throws IllegalStateException;


    void addListener(PlayerEventListener listener);

    void addListenerAt(long position, PlayerEventListener listener);

    void removeListener(PlayerEventListener listener);

    interface PlayerEventListener {
        void onCompletion();

        void onPositionChanged(long pos);

        void onBufferUpdate(long pos);
    }


}
