package com.rallerel.media.report.entity2;

// GEN
public class ScanEntity {
}
