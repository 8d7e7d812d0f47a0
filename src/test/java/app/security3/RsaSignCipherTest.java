/*
 * Checks that RsaSignCipher.decodeData accepts a reply only when its RSA signature covers its
 * content. A fresh 1024-bit key pair is made, its public half replaces the response key of
 * secretKeys entry 0 for the length of the test, and replies are assembled from the signature
 * length, the signature and the content.
 */
package app.security3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;
import com.belnono.base.network.security.model.SecretKeyModel;

import app.security2.ApiSecurityManager;
import app.security2.CryptoUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RsaSignCipherTest {
    @Test
    public void replyIsValidOnlyWhenItsSignatureMatchesItsContent() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // secretKeys is static, so the original key is saved and put back in finally; without
        // that, later tests would verify against this throwaway key.
        SecretKeyModel keys = ApiSecurityManager.secretKeys.get(0);
        String kept = keys.getResponseEncryptKey();
        keys.setResponseEncryptKey(Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        try {
            ApiSecurityModel model = new ApiSecurityModel();
            // Index "0" matches the get(0) entry whose key was just replaced.
            model.setEncryptIndex("0");
            String content = "{\"name\":\"a\"}";
            byte[] sign = CryptoUtils.sign(content, pair.getPrivate());

            // The payload is the signature length as a short, then the signature, then the content
            // bytes; a 1024-bit RSA key gives a 128-byte signature.
            String reply = CryptoUtils.assemblePayload(CryptoUtils.shortToBytes(sign.length), sign, content.getBytes());
            PlainDataModel good = RsaSignCipher.getInstance().decodeData(model, new CipherDataModel("", reply, ""));
            assertTrue(good.isValid());
            assertEquals(content, good.getPlainText());

            // Same signature with the content changed from "a" to "b", so only the signed content
            // no longer matches.
            String altered = CryptoUtils.assemblePayload(CryptoUtils.shortToBytes(sign.length), sign, "{\"name\":\"b\"}".getBytes());
            assertFalse(RsaSignCipher.getInstance().decodeData(model, new CipherDataModel("", altered, "")).isValid());
        } finally {
            keys.setResponseEncryptKey(kept);
        }
    }
}
