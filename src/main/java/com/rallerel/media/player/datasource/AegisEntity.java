package com.rallerel.media.player.datasource;

/** The result of the stream's anti-hijack check for the source being played. */
public class AegisEntity {
}
