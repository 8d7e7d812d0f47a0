package lib.core.base.h5.bridge;

/**
 * Reads the JS bridge's URLs. A native call to the page, "javascript:WebViewJavascriptBridge.NAME(...);",
 * is answered by the page with "yy://return/NAME/DATA".
 */
public final class BridgeUtil {
    public static final String SCHEME = "yy://";
    public static final String RETURN_DATA = SCHEME + "return/";
    private static final String JS_PREFIX = "javascript:WebViewJavascriptBridge.";

    private BridgeUtil() {
    }

    /** NAME of "yy://return/NAME/DATA"; for "yy://return/NAME" the whole rest. */
    public static String getFunctionFromReturnUrl(String url) {
        String rest = url.replace(RETURN_DATA, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /** DATA of "yy://return/NAME/DATA", or null when there is none. */
    public static String getDataFromReturnUrl(String url) {
        String rest = url.replace(RETURN_DATA, "");
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String data = rest.substring(slash + 1);
        return data.isEmpty() ? null : data;
    }

    /** NAME of "javascript:WebViewJavascriptBridge.NAME(...);". */
    public static String parseFunctionName(String jsUrl) {
        String name = jsUrl.replace(JS_PREFIX, "");
        int paren = name.indexOf('(');
        return paren < 0 ? name : name.substring(0, paren);
    }
}
