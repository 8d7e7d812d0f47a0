package com.rallerel.media.report.entity.vsr;

// GEN
public class VsrckEntity {
}
