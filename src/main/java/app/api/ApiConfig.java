package app.api;

public class ApiConfig {

    public final static String SZWB_BASE_URL = "https://portal.app.example";
    public final static String API_BASE_URL =  "https://api.app.example";
    public final static String DIGITAL_BASE_URL =  "https://digital.app.example";
    public final static String COMMUNITY_BASE_URL = "https://community.app.example";
    public final static String ACTIVITY_BASE_URL = "https://activity.app.example";
    /**
     * Unlike the URLs, this can change at runtime. It starts enabled.
     */
    public static boolean debugEnabled = true;
}
