/*
 * Buffering fields as strings, with the shared common block in common.
 */
package com.rallerel.media.report.entity;

/** A buffering report. */
public class BufferEntity {
    public String buffer_kind;
    public String buffer_type;
    public CommonEntity common;
}
