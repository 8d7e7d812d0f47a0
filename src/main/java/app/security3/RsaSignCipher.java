/*
 * Signs request headers with the private key while sending them readable, and checks signed
 * responses with the public key. encodeHeaders serialises the headers to JSON and signs that
 * string. It packs the signature length, the signature and the raw JSON bytes into "pack", with an
 * MD5 hex of the JSON as "hash". decodeData splits the response with the same eight-character
 * length prefix and verifies an SHA1withRSA signature over the decoded content before marking it
 * valid. getInstance hands out one shared instance.
 */
package app.security3;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;

import app.security2.CipherCodec;
import app.security2.CryptoUtils;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 私钥签名，明文打包数据，并附带数据哈希
 *
 */
public class RsaSignCipher implements CipherCodec {

    public static RsaSignCipher instance = null;

    public static RsaSignCipher getInstance() {
        if (instance == null)
            synchronized (RsaSignCipher.class) {
                instance = new RsaSignCipher();
            }
        return instance;
    }

    @Override
    public Map<String, String> encodeHeaders(ApiSecurityModel securityModel, Map<String, String> headers) {
        if (headers == null) {
            return headers;
        }
        JSONObject jsonBody = new JSONObject();

        Iterator<Map.Entry<String, String>> iteratorGetHead = headers.entrySet().iterator();
        while (iteratorGetHead.hasNext()) {
            Map.Entry<String, String> element = iteratorGetHead.next();
            jsonBody.put(element.getKey(), element.getValue());
        }
        PrivateKey privateKey = CryptoUtils.privateKeyOf(securityModel);
        byte[] sign = CryptoUtils.sign(jsonBody.toJSONString(), privateKey);
        // A null signature is logged and the original headers go out unchanged.
        if (sign == null) {
            LogEx.logError("RsaWithSha", "encrypt params has occur error");
            return headers;
        }
        byte[] signLength = CryptoUtils.shortToBytes(sign.length);

        Map<String, String> result = new HashMap<>();
        try {
            // The JSON is packed as plain bytes in the default charset, so only the signature
            // protects it.
            String pack = CryptoUtils.assemblePayload(signLength, sign, jsonBody.toJSONString().getBytes());
            String hash = CryptoUtils.md5Hex(jsonBody.toJSONString());
            result.put("pack", pack);
            result.put("hash", hash);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If assembling throws, the map returned is empty.
        return result;
    }

    @Override
    public PlainDataModel decodeData(ApiSecurityModel securityModel, CipherDataModel dataModel) {
        PlainDataModel plain = new PlainDataModel();
        PublicKey publicKey = CryptoUtils.publicKeyOf(securityModel);
        if (publicKey == null){
            return plain;
        }

        StringBuffer buffer = new StringBuffer(dataModel.getEncryptData());
        // The prefix gives the signature segment length. For a parsed length of 172, index is 180,
        // so characters 8 to 179 are the Base64 signature and the rest is the Base64 content. This
        // parsing runs outside the try, so malformed input throws to the caller.
        int index = CryptoUtils.parseLength(dataModel.getEncryptData()) + 8;
        StringBuffer content = new StringBuffer(buffer.substring(index, buffer.length()));
        byte[] data = Base64.decode(content.toString(), Base64.NO_WRAP);
        // Decoded with the platform default charset; the text is exposed only if the signature
        // checks out.
        String decode = new String(data);

        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(data);
            // The signature is checked over the decoded bytes, not the Base64 text; a false result
            // or any exception leaves the model invalid.
            if (verifier.verify(Base64.decode(buffer.substring(8, index), Base64.NO_WRAP))) {
                plain.setValid(true);
                plain.setPlainText(decode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plain;
    }

}
