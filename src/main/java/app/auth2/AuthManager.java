/*
 * Holds a single listener slot on one shared instance, created when getInstance first loads the
 * holder; each setListener replaces the previous value.
 */
package app.auth2;

import app.callback5.ResultCallback;

public class AuthManager {
    public ResultCallback listener;

    public static AuthManager getInstance() {
        return AuthManager.InstanceHolder.INSTANCE;
    }

    public ResultCallback getListener() {
        return listener;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public static class InstanceHolder {
        public static final AuthManager INSTANCE = new AuthManager();
    }
}
