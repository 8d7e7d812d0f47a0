package com.rallerel.media.player.opengl;

/**
 * Stand-in for the player's OpenGL picture filters. No GL renderer is here: a filter holder only
 * keeps the filter id that the app chose.
 */
public class GlRenderFilter {
    public static class FilterHolder {
        public int filter;
    }
}
