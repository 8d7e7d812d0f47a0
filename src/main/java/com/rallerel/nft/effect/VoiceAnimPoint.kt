package com.rallerel.nft.effect

/**
 * One bar of VoiceAnimView: its centre and its height at each of the four levels, in pixels.
 */
data class VoiceAnimPoint(
    val x: Float,
    val y: Float,
    val heightLevel1: Float,
    val heightLevel2: Float,
    val heightLevel3: Float,
    val heightLevel4: Float
)
