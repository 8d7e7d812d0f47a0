package session;

import java.util.UUID;

import analytics.EventTracker;

/**
 * Session ids and page history that statistics events carry.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    /** One id for the whole run of the process. */
    private final String runSessionId = UUID.randomUUID().toString();
    /** Reserved field of the events; empty unless set. */
    public String paid = "";

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getRunSessionId() {
        return runSessionId;
    }

    public String getRunSid() {
        return runSessionId;
    }

    /** The tracker's session id. */
    public String getSessionId() {
        return EventTracker.sessionId();
    }

    /** The page shown before the current one. */
    public String getLastPage() {
        return EventTracker.lastPage;
    }

    public String getPaid() {
        return paid;
    }
}
