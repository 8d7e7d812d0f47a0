package com.belnono.money.web.api;

/** The scheme hosts of the wallet's web screens: with a title bar, and full screen. */
public interface IWebARouterPath {
    String WEBVIEW = "webview";
    String WEBVIEW_FULL = "webviewf";
}
