package com.rallerel.media.player.opengl;

// GEN
public class GlRenderFilter {
}
