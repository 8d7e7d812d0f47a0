/*
 * Supplies SSL parts built from the platform's default trust store and hostname verifier, so
 * HttpManager checks certificates the way HttpsURLConnection does. Checked security exceptions are
 * rethrown as RuntimeException, so a failure surfaces when the client is built.
 */
package http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslUtils {


    public static SSLSocketFactory getSslSocketFactory() {
        SSLContext sslContext = null;
        try {
            // Creates a fresh context per call, with no key managers (so no client certificate)
            // and the default trust managers.
            sslContext = SSLContext.getInstance("SSL");
            TrustManager[] sslTrustManagers = getDefaultTrustManagers();
            sslContext.init(null, sslTrustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier getDefaultHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }


    // 使用系统默认的证书校验
    public static TrustManager[] getDefaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA certificates.
            // HttpManager casts element 0 to X509TrustManager.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
