package com.rallerel.media.report.entity;

// GEN
public class BufferEntity {
}
