/*
 * Sends the headers unencrypted as Base64 JSON and authenticates them with a keyed SHA-1 digest
 * over a sorted, query-style string. encodeHeaders builds that string from the non-empty headers
 * in key order and appends the key from CryptoUtils.signKey. It hashes the lowercased text and
 * returns the digest as "hash" beside the Base64 JSON "pack". decodeData does no checking and
 * passes the response text through as valid.
 */
package app.security3;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;

import app.security2.CipherCodec;
import app.security2.CryptoUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 明文打包数据，并对排序后的参数加密钥做哈希签名
 */
public class SortedHashSigner implements CipherCodec {

    public static SortedHashSigner instance = null;
    public static SortedHashSigner getInstance() {
        if (instance == null)
            synchronized (SortedHashSigner.class) {
                instance = new SortedHashSigner();
            }
        return instance;
    }

    @Override
    public Map<String, String> encodeHeaders(ApiSecurityModel securityModel, Map<String, String> headers) {
        if(headers == null)
            return headers;
        Map<String, String> result = new HashMap<>();

        try {
            String hash = "";
            // TreeMap orders keys in natural String order, so the signed string has a fixed order.
            // A null key makes putAll throw, which leaves the result map empty.
            TreeMap<String, String> headerSortMap = new TreeMap();
            headerSortMap.putAll(headers);
            Iterator<Map.Entry<String, String>> iteratorSort = headerSortMap.entrySet().iterator();

            StringBuilder nameBuilder = new StringBuilder();
            while (iteratorSort.hasNext()) {
                Map.Entry<String, String> elementSort = iteratorSort.next();

                // Null or empty values are left out of the signed string but still appear in the
                // pack, because the second pass reads the unfiltered headers.
                if (StringUtils.isNullOrEmptyString(elementSort.getValue())) {
                    continue;
                }
                //第一个不需要添加该符号
                if(nameBuilder.length() > 0){
                    nameBuilder.append("&");
                }
                nameBuilder.append(elementSort.getKey());
                nameBuilder.append("=");
                nameBuilder.append(elementSort.getValue());
            }

            String key = CryptoUtils.signKey(securityModel);
            nameBuilder.append("&key=").append(key);
            // Example: headers {b=2, a=X, c=""} with key K give a=X&b=2&key=K, which is lowercased
            // to a=x&b=2&key=k before hashing. The digest therefore ignores letter case in names,
            // values and key.
            hash = CryptoUtils.sha1Hex(nameBuilder.toString().toLowerCase()).toLowerCase();

            headerSortMap.clear();
            // The map is refilled from the raw headers so the JSON carries every entry, including
            // the empty ones skipped above.
            headerSortMap.putAll(headers);
            Iterator<Map.Entry<String, String>> iterator = headerSortMap.entrySet().iterator();

            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> element = iterator.next();
                jsonObject.put(element.getKey(), element.getValue());
            }
            String pack = Base64.encodeToString(jsonObject.toJSONString().getBytes(), Base64.NO_WRAP);

            result.put("pack", pack);
            result.put("hash", hash);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public PlainDataModel decodeData(ApiSecurityModel securityModel, CipherDataModel dataModel) {
        PlainDataModel plain = new PlainDataModel();
        // The encrypted data is taken as plain text and marked valid without any check.
        plain.setPlainText(dataModel.getEncryptData());
        plain.setValid(true);
        return plain;
    }

}
