package app.ssl;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import http.SslUtils;

/**
 * TLS socket factories for the HTTP clients.
 */
public final class SslFactory {

    private SslFactory() {
    }

    /** Sockets whose server certificates are checked by {@link AppTrustManager}. */
    public static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new AppTrustManager()}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("TLS not available", e);
        }
    }

    /** Sockets whose server certificates are checked against the system's trusted roots. */
    public static SSLSocketFactory getVerifyingSocketFactory() {
        return SslUtils.getSslSocketFactory();
    }
}
