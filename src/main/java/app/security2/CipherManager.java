/*
 * Process-wide entry point that finds the security model for a request through ApiSecurityManager
 * and hands the work to the codec chosen for that model. Response payloads go through the response
 * codec's decodeData. Request headers go through the request codec and then gain "codec" and
 * "appName" entries.
 */
package app.security2;

import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;
import com.belnono.base.network.security.model.RequestProperty;

import java.util.HashMap;
import java.util.Map;

public class CipherManager {

    public static CipherManager instance;

    /**
     * Created lazily; the second null check runs inside the lock on the class, so concurrent first
     * calls construct only one instance.
     */
    public static CipherManager getInstance() {
        if (instance == null) {
            synchronized (CipherManager.class) {
                if (instance == null) {
                    instance = new CipherManager();
                }
            }
        }

        return instance;
    }

    /**
     * This decodes a response rather than encrypting. It returns null when the data or its
     * encrypted payload is missing, or when no model or response codec exists for the request.
     */
    public PlainDataModel encrypt(RequestProperty rp, CipherDataModel cipherDataModel) {
        if (cipherDataModel == null || cipherDataModel.getEncryptData() == null) return null;

        ApiSecurityModel model = ApiSecurityManager.findSecurityModel(rp);
        if (model == null) return null;

        CipherCodec codec = ApiSecurityManager.getResponseCipher(model);
        if (codec == null) return null;

        return codec.decodeData(model, cipherDataModel);
    }

    public Map<String, String> encryptHeaders(RequestProperty rp, Map<String, String> headers) {
        if (headers == null) return null;

        ApiSecurityModel model = ApiSecurityManager.findSecurityModel(rp);
        if (model == null) return new HashMap<>(headers);

        CipherCodec codec = ApiSecurityManager.getRequestCipher(model);
        if (codec == null) return headers;

        Map<String, String> ret = codec.encodeHeaders(model, headers);
        // The codec's returned map must be mutable, since two entries are added to it; "codec"
        // carries modeCode's six-part string for the model.
        ret.put("codec", CryptoUtils.modeCode(model));
        ret.put("appName", "android_remote");

        return ret;
    }

}
