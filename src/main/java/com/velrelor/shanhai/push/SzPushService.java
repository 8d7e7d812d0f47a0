/*
 * Subclasses the push SDK's PushService without overriding or adding any behavior.
 */
package com.velrelor.shanhai.push;

import com.igexin.sdk.PushService;

public class SzPushService extends PushService {
}
