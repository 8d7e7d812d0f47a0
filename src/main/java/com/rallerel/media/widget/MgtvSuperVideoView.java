package com.rallerel.media.widget;

// GEN
public class MgtvSuperVideoView {
}
