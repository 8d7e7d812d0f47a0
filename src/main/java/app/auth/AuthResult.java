package app.auth;

import java.util.Map;

/**
 * The outcome of an Alipay authorization, read from the map that the auth task returns:
 * "resultStatus" ("9000" on success) and "result", a query-like text such as
 * "success=true&result_code=200&auth_code=XXX". With removeBrackets, surrounding double quotes
 * are taken off the values of the result text.
 */
public class AuthResult {
    private String resultStatus;
    private String content;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        content = rawResult.get("result");
        if (content == null) {
            return;
        }
        for (String part : content.split("&")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** The whole result text. */
    public String getContent() {
        return content;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
