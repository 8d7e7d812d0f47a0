/*
 * Builds TLS socket factories from optional X.509 certificate streams and an optional BKS client
 * key store. createSslSocketFactory loads trust managers from the certificates and key managers
 * from the key store, then initialises a TLS SSLContext. When certificates load, server chains are
 * checked against the system store first and the custom store second. Otherwise the system default
 * trust manager is used. The socket factory and the trust manager it was built with are returned
 * together, and helpers pick the first X509TrustManager from an array.
 */
package net.selladex;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    /**
     * Returns the first X509TrustManager in the array, or null if none is present.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Checks server chains against the platform's default trust store first and, only if that
     * rejects them, against the supplied custom manager.
     */
    @SuppressLint("CustomX509TrustManager")
    public static class FallbackTrustManager implements X509TrustManager {

        @Nullable
        public X509TrustManager systemTrustManager;

        @Nullable
        public X509TrustManager fallbackTrustManager;

        public FallbackTrustManager(@Nullable X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            // Initialising the factory with a null KeyStore loads the platform's default CA
            // certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = SslHelper.getX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A CertificateException from the fallback propagates, so a chain is rejected only
            // when both managers reject it.
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * SSL 操作类对象封装
     */
    public static class SslSocketConfig {
        /**
         * The socket factory and the trust manager it was initialised with, kept together so
         * callers can pass both.
         */
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    /**
     * 高度不信任
     */
    @SuppressLint("CustomX509TrustManager")
    public static class TrustAllManager implements X509TrustManager {

        public void checkClientTrusted(X509Certificate[] xcs, String string)
                throws CertificateException {
        }

        public void checkServerTrusted(X509Certificate[] xcs, String string)
                throws CertificateException {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }

    /**
     * 创建ssl socket工厂
     *
     * @param certificates 证书流
     * @param in           bks结果
     * @param password     密码
     */
    public static SslSocketConfig createSslSocketFactory(@Nullable InputStream[] certificates, InputStream in, String password) {
        SslSocketConfig config = new SslSocketConfig();
        try {
            // A null result, from no certificates or a failed load, selects the system default
            // branch below.
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            // Null when no key store or password is given; a failed load throws
            // IllegalStateException straight out of this method, without wrapping.
            KeyManager[] keyManagers = loadKeyManagers(in, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager trustManager;
            if (trustManagers != null) {
                // The first X509 manager from the custom store becomes the fallback behind the
                // system store.
                trustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                // 未提供证书时使用系统默认的信任库
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                defaultFactory.init((KeyStore) null);
                trustManager = getX509TrustManager(defaultFactory.getTrustManagers());
            }
            // Only the single chosen trust manager is installed; a null SecureRandom lets the
            // provider use its default.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            config.socketFactory = sslContext.getSocketFactory();
            // The same instance that validates the socket's server chains is handed to the caller.
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // Checked setup failures are rethrown unchecked as AssertionError.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    /**
     * Opens a BKS key store from the stream; the one password both opens the store and unlocks its
     * keys.
     */
    @Nullable
    public static KeyManager[] loadKeyManagers(final InputStream in, final String
            password) {
        //设置证书   客户端要双向验证的时候用到
        if (in == null || password == null) return null;

        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(in, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
                    .getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());

            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any caught exception, so callers get key managers, null for missing input,
        // or this exception.
        throw new IllegalStateException("Unable to load client key store");
    }

    /**
     * Returns null for a null or empty argument and also when loading fails, since every exception
     * is printed and swallowed.
     */
    public static TrustManager[] loadTrustManagers(final InputStream... certificates) {
        //设置证书   客户端和服务端都要验证的的时候用到
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Starts an empty key store of the platform default type to hold the supplied
            // certificates.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases follow stream order: the first certificate is stored as 0, the second as
                // 1, and so on.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                // Streams are closed as they are read and again in the finally block; errors from
                // close are ignored.
                try {
                    if (certificate != null) certificate.close();
                } catch (IOException e) {
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this store validate chains against the supplied
            // certificates.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            for (InputStream certificate : certificates) {
                try {
                    if (certificate != null) certificate.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Simply delegates to findX509TrustManager with the same array.
     */
    @Nullable
    public static X509TrustManager getX509TrustManager(TrustManager[] trustManagers) {
        return findX509TrustManager(trustManagers);
    }
}
