package com.cyvenor.task.http;

import com.velrelor.task.http.BufferChannel;

/**
 * Holds the raw bytes of an answer in memory, for requests that read a stream instead of JSON;
 * the request and response objects carry it as a BufferChannel.
 */
public class HttpChannel extends BufferChannel {
}
