/*
 * Checks the hash header that SortedHashSigner writes when the last parameter in key order has an
 * empty value: that pair is dropped, and the text hashed is exactly "page=1&key=" plus the sign
 * key, lowercased, with no doubled "&".
 */
package app.security3;

import static org.junit.Assert.assertEquals;

import com.belnono.base.network.security.model.ApiSecurityModel;

import app.security2.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortedHashSignerTest {
    @Test
    public void emptyLastParameterAddsNoSecondSeparatorBeforeKey() {
        ApiSecurityModel model = new ApiSecurityModel();
        model.setEncryptIndex("0");
        // HashMap order is not fixed, so the expected text relies on the signer sorting keys,
        // "page" before "word".
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("word", "");

        Map<String, String> signed = SortedHashSigner.getInstance().encodeHeaders(model, params);

        // The SHA-1 hex is lowercased too, so letter case in the digest cannot fail the
        // comparison.
        String expected = CryptoUtils.sha1Hex(("page=1&key=" + CryptoUtils.signKey(model)).toLowerCase()).toLowerCase();
        assertEquals(expected, signed.get("hash"));
    }
}
