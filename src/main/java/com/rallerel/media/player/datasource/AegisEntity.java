package com.rallerel.media.player.datasource;

// GEN
public class AegisEntity {
}
