package com.rallerel.media.player.widget;

// GEN
public class ConfigurableRenderView {
}
