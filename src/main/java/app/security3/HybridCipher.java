/*
 * Builds and reads a hybrid-encrypted payload. encodeHeaders turns the header map into a JSON
 * string and encrypts it with freshly generated symmetric key parameters. It then encrypts those
 * parameters with the public key and packs their length, the encrypted parameters and the
 * ciphertext into "pack", with an MD5 hex of the JSON as "hash". decodeData reverses that layout
 * with the private key: it reads the key-segment length from the first eight characters,
 * RSA-decrypts the pass, init and mode parameters and uses them to AES-decrypt the rest.
 * getInstance hands out one shared instance, and the codec methods keep no fields.
 */
package app.security3;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;

import app.security2.CipherCodec;
import app.security2.CryptoUtils;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 对称加密数据，公钥加密密钥参数，并附带数据哈希
 */
public class HybridCipher implements CipherCodec {

    public static HybridCipher instance = null;
    public static HybridCipher getInstance() {
        if (instance == null)
            synchronized (HybridCipher.class) {
                instance = new HybridCipher();
            }
        return instance;
    }

    @Override
    public Map<String, String> encodeHeaders(ApiSecurityModel securityModel, Map<String, String> headers) {
        if(headers == null)
            return headers;
        JSONObject jsonObject = new JSONObject();
        Iterator<Map.Entry<String, String>> iteratorGetHead = headers.entrySet().iterator();
        while (iteratorGetHead.hasNext()) {
            Map.Entry<String, String> entry = iteratorGetHead.next();
            jsonObject.put(entry.getKey(), entry.getValue());
        }

        // A new set of key parameters is made on every call, so each request carries its own key;
        // decodeData reads it back by the names pass, init and mode.
        JSONObject aesParams = CryptoUtils.generateKeyParams();

        byte[] encData = {};
        try {
            // If encryption throws, encData stays the empty array and packing still goes ahead
            // with an empty ciphertext segment.
            encData = CryptoUtils.aesEncrypt(jsonObject.toJSONString(), aesParams.getString("pass"),
                    aesParams.getString("init"), aesParams.getString("mode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        PublicKey publicKey = CryptoUtils.publicKeyOf(securityModel);
        // Without a public key, or when RSA encryption yields null, the original headers are
        // returned unpacked.
        if (publicKey == null) {
            return headers;
        }
        byte[] encryptAesParams = CryptoUtils.rsaEncrypt(aesParams.toJSONString(), publicKey);
        if (encryptAesParams == null) {
            return headers;
        }
        // The length of the encrypted parameters is prefixed so the reader can find where the key
        // segment ends.
        byte[] encryptLength = CryptoUtils.shortToBytes(encryptAesParams.length);

        Map<String, String> result = new HashMap<>();
        try {
            String pack = CryptoUtils.assemblePayload(encryptLength, encryptAesParams, encData);
            // The hash is taken over the plaintext JSON, not over the ciphertext.
            String hash = CryptoUtils.md5Hex(jsonObject.toJSONString());
            result.put("pack", pack);
            result.put("hash", hash);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If assembling throws, the returned map is empty rather than holding the original
        // headers.
        return result;
    }

    @Override
    public PlainDataModel decodeData(ApiSecurityModel securityModel, CipherDataModel dataModel) {
        PlainDataModel plain = new PlainDataModel();

        PrivateKey privateKey = CryptoUtils.privateKeyOf(securityModel);
        if (privateKey == null) {
            return plain;
        }

        try {
            // A null encrypted string makes the StringBuffer constructor throw, and the catch
            // below turns that into an invalid result.
            StringBuffer buffer = new StringBuffer(dataModel.getEncryptData());
            if(buffer.length() < 8) {
                return plain;
            }
            // index marks the end of the key segment. With a parsed length of 344 it is 352, so
            // characters 8 to 351 hold the Base64 encrypted parameters and everything from 352 on
            // is the Base64 ciphertext.
            int index = CryptoUtils.parseLength(dataModel.getEncryptData()) + 8;
            StringBuffer keyParamStr = new StringBuffer(buffer.substring(8, index));
            StringBuffer content = new StringBuffer(buffer.substring(index, buffer.length()));
            String dec = CryptoUtils.rsaDecrypt(Base64.decode(keyParamStr.toString(), Base64.NO_WRAP), privateKey);

            byte[] data = Base64.decode(content.toString(), Base64.NO_WRAP);
            String beforeEncrypt = dec;

            JSONObject params = JSON.parseObject(beforeEncrypt);
            String secret = params.getString("pass");
            String iv = params.getString("init");
            String mode = params.getString("mode");
            String decode = CryptoUtils.aesDecrypt(data, secret, iv, mode);

            // Validity is set only once decryption returns without throwing; every early return or
            // caught error leaves the model as it was created.
            plain.setValid(true);
            plain.setPlainText(decode);
        } catch (Exception e) {

            e.printStackTrace();
        } catch (Throwable e) {
            // 其他错误同样忽略，返回无效结果
        }

        return plain;
    }
}
