/*
 * Wraps the platform's default X.509 trust manager and forwards every check to it unchanged, so it
 * trusts and rejects exactly what that manager does.
 */
package app.ssl;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the server certificates that the system's trusted roots vouch for, like the platform's
 * own trust manager.
 */
public class AppTrustManager implements X509TrustManager {
    private final X509TrustManager system;

    public AppTrustManager() {
        this.system = systemTrustManager();
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the system's default trusted
     * roots. The first X509TrustManager it offers is the one used.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            // Any failure to load the manager becomes an IllegalStateException, so the constructor
            // fails rather than yield an instance with no delegate.
            throw new IllegalStateException("no system trust manager", e);
        }
        throw new IllegalStateException("no system trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException when the chain does not lead to a trusted root.
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
