/*
 * Holds the URI parts that UriUtils.parseUri fills in; queryParams starts as an empty map.
 */
package sdkutil;

import java.util.HashMap;

public class ParsedUri {
    public String scheme;
    public String host;
    public String query;
    public HashMap<String, String> queryParams = new HashMap<>();
}
