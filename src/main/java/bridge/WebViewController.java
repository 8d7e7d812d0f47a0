package bridge;

import com.belnono.money.web.dsbridge.ResultCallback;

/**
 * What the page's JS bridge may ask of the web view and its screen.
 */
public interface WebViewController {
    void setPopGesture(boolean enabled);

    /** Runs a native method named in data; the answer goes to callback. */
    void callNativeMethod(String data, ResultCallback<String> callback);

    void reLoad();

    void goBackWebView();

    void closeUI();

    void setTitle(String title);

    void setTheme(String themeStyle);

    void setNavigationBarTextStyle(String textStyle);

    void setBackgroundColor(String backgroundColor);

    /** Whether pull to refresh is allowed. */
    void canRefresh(boolean canRefresh);
}
