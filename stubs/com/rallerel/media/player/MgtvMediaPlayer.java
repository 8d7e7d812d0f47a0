package com.rallerel.media.player;

// GEN
public class MgtvMediaPlayer {
}
