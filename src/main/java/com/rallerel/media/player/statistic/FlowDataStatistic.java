package com.rallerel.media.player.statistic;

// GEN
public class FlowDataStatistic {
}
