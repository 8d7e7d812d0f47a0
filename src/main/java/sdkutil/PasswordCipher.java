package sdkutil;

/**
 * Encrypts a login password with the SDK's RSA public key before it is sent and signed.
 */
public final class PasswordCipher {

    private PasswordCipher() {
    }

    /**
     * @return the Base64 text of the RSA-encrypted password
     */
    public static String encrypt(String password) {
        try {
            return CryptoUtils.rsaEncrypt(password);
        } catch (Exception e) {
            throw new IllegalStateException("password encryption failed", e);
        }
    }
}
