package com.rallerel.media.widget;

// GEN
public interface IVideoView {
}
