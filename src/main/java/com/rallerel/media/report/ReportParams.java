package com.rallerel.media.report;

// GEN
public class ReportParams {
}
