package app.api;

public class ApiConfig {

    /**
     * The server that every host below points at: the system property "shanhai.server", read once
     * at start, else this machine's loopback address, where the backend stand-in listens.
     */
    public final static String SERVER = System.getProperty("shanhai.server", "http://127.0.0.1:8080");

    public final static String SZWB_BASE_URL = SERVER + "/portal";
    public final static String API_BASE_URL = SERVER + "/api";
    public final static String DIGITAL_BASE_URL = SERVER + "/digital";
    public final static String COMMUNITY_BASE_URL = SERVER + "/community";
    public final static String ACTIVITY_BASE_URL = SERVER + "/activity";
    public final static String CONTENT_BASE_URL = SERVER + "/content";
    /**
     * Unlike the URLs, this can change at runtime. It starts enabled.
     */
    public static boolean debugEnabled = true;
}
