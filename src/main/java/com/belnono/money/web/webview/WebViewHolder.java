/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.belnono.money.web.webview;

public final class WebViewHolder {
}
