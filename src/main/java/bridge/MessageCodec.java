package bridge;

/**
 * Pieces of the JS bridge's URLs. A native call "javascript:WebViewJavascriptBridge.NAME(...);" is
 * answered by the page loading "yy://return/NAME/DATA"; NAME keys the waiting callback.
 */
public final class MessageCodec {

    public static final String JS_PREFIX = "javascript:WebViewJavascriptBridge.";

    private MessageCodec() {
    }

    /**
     * The function name of a bridge call, e.g. "_fetchQueue" for
     * "javascript:WebViewJavascriptBridge._fetchQueue();".
     */
    public static String extractUrlKey(String jsUrl) {
        if (jsUrl == null) {
            return "";
        }
        String name = jsUrl.startsWith(JS_PREFIX) ? jsUrl.substring(JS_PREFIX.length()) : jsUrl;
        int paren = name.indexOf('(');
        return paren >= 0 ? name.substring(0, paren) : name;
    }

    /**
     * NAME of "yy://return/NAME/DATA".
     */
    public static String extractResponseId(String returnUrl) {
        String rest = stripReturn(returnUrl);
        int slash = rest.indexOf('/');
        return slash >= 0 ? rest.substring(0, slash) : rest;
    }

    /**
     * DATA of "yy://return/NAME/DATA", null when the URL carries none.
     */
    public static String extractResponseData(String returnUrl) {
        String rest = stripReturn(returnUrl);
        int slash = rest.indexOf('/');
        return slash >= 0 ? rest.substring(slash + 1) : null;
    }

    private static String stripReturn(String url) {
        if (url == null) {
            return "";
        }
        return url.startsWith(BridgeWebViewClient.RETURN_DATA) ? url.substring(BridgeWebViewClient.RETURN_DATA.length()) : url;
    }
}
