package app.network;

import java.util.Map;

/**
 * The player config as the server sends it: its "data" object maps each business key to that
 * business's config text.
 */
public class ConfigJsonPayload {
    public Map<String, String> data;
}
