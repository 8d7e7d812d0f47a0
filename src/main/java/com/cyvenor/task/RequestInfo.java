/*
 * Package-private holder for a request's URL, host, time and retryAfterValue.
 */
package com.cyvenor.task;

public class RequestInfo {
    String url;
    String hostName;
    long currentTime;

    int retryAfterValue;
}
