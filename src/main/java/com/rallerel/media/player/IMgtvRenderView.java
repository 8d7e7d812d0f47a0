package com.rallerel.media.player;

// GEN
public interface IMgtvRenderView {
}
