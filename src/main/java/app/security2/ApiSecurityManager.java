/*
 * Holds a table of secret keys and a list of per-API security rules, and decides for each call
 * whether its request is encrypted and its response decrypted. A static block seeds one rule for
 * "/config/frontend", which also serves as the fallback. init later appends keys and rules from an
 * EncryptInfoModel and resolves each rule's comma-separated mode choices and key indexes at
 * random. createRequestProperty matches a path and type, or an OkHttp Request, against the rules
 * to set the flags. getRequestCipher and getResponseCipher map a rule's chosen mode to a cipher
 * instance.
 */
package app.security2;

import android.text.TextUtils;

import app.security3.HybridCipher;
import app.security3.RsaSignCipher;
import app.security3.SortedHashSigner;

import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.EncryptInfoModel;
import com.belnono.base.network.security.model.RequestProperty;
import com.belnono.base.network.security.model.SecretKeyModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class ApiSecurityManager {
    /**
     * The same list object as SecretKeyRegistry.secretKeyModels, so keys appended by init are
     * visible under both names; getValidIndexes bounds key indexes by its size.
     */
    public static final List<SecretKeyModel> secretKeys;
    /**
     * Copy-on-write, so the lookup loops iterate a snapshot while init appends. The seeded rule
     * stays first because nothing here removes entries.
     */
    public static final CopyOnWriteArrayList<ApiSecurityModel> apiSecurityModels;
    /**
     * Volatile, so the true written at the end of init is seen by threads calling isInitialized.
     */
    public static volatile boolean initialized = false;

    static {
        //所有秘钥表
        secretKeys = SecretKeyRegistry.secretKeyModels;
        apiSecurityModels = new CopyOnWriteArrayList<>();
        final String validValueStr = "00,01,02,03,04,05,06,07,08,09";
        validValueStr.split(",");
        //指定资源的规则通过模型来控制
        final Random random = new Random();

        // Seeded rule: name and type are both "/config/frontend", and modes are drawn from "2", so
        // both directions resolve to HybridCipher. It has encrypt index "2", decrypt index "3" and
        // sign length 10.
        final ApiSecurityModel securityModel = new ApiSecurityModel();
        securityModel.setApiName("/config/frontend");
        securityModel.setApiType("/config/frontend");
        //request 使用秘钥序号
        securityModel.setRequestEncryptMode("2");
        //设置mode
        securityModel.setRequestUseMode(pickRandomMode(random, "2"));

        //response 使用秘钥序号
        securityModel.setResponseEncryptMode("2");
        //设置mode
        securityModel.setResponseUseMode(pickRandomMode(random, "2"));

        //请求加密索引
        final String encryptIndexStr = "2";
        securityModel.setEncryptIndex(encryptIndexStr);

        //响应解密索引
        final String decryptIndexStr = "3";
        securityModel.setDecryptIndex(decryptIndexStr);
        securityModel.setSignDataLength(10);
        apiSecurityModels.add(securityModel);
    }

    /**
     * Splits the comma list and parses one entry chosen at random, e.g. "1,3" yields 1 or 3 and
     * "2" always yields 2. Null or empty input, or an entry Integer.valueOf rejects such as " 2",
     * gives 0, which the cipher lookups treat as no cipher.
     */
    public static int pickRandomMode(final Random random, final String rawMode) {
        if (!StringUtils.isNullOrEmptyString(rawMode)) {
            String[] tmpArray = rawMode.split(",");
            try {
                int index = random.nextInt(tmpArray.length);
                String tmpStr = tmpArray[index];
                return Integer.valueOf(tmpStr);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the first rule in list order that matches, else the last rule both named and typed
     * "/config/frontend", else null. property must not be null, because the seeded rule always
     * reaches property.getApiName().
     */
    public static ApiSecurityModel findSecurityModel(RequestProperty property) {
        ApiSecurityModel defaultModel = null;
        for (ApiSecurityModel securityModel : apiSecurityModels) {
            if (securityModel == null) {
                continue;
            }

            String tmpName = securityModel.getApiName();
            if (!TextUtils.isEmpty(tmpName)) {
                String[] tmpArray = tmpName.split(",");
                for (String tmpStr : tmpArray) {
                    String apiType = securityModel.getApiType();
                    // For rules typed "mgpay_remote", a name entry matches when the call's path
                    // contains it, e.g. "/pay" matches "/v1/pay/order". For any other type the
                    // path must equal the entry exactly.
                    boolean isMatchedStr = !TextUtils.isEmpty(apiType) && "mgpay_remote".equals(apiType) ? ((!TextUtils.isEmpty(property.getApiName()) && property.getApiName().contains(tmpStr))) : ((!TextUtils.isEmpty(property.getApiName()) && property.getApiName().equals(tmpStr)));
                    if (isMatchedStr) {
                        return securityModel;
                    }
                }

            }
            // This second test needs the rule's type to equal the call's type and its whole
            // unsplit name to equal the call's name.
            boolean isMatched = !StringUtils.isNullOrEmptyString(securityModel.getApiType()) && (securityModel.getApiType().equals(property.getApiType())) && (!StringUtils.isNullOrEmpty(securityModel.getApiName()) && (securityModel.getApiName().equals(property.getApiName())));

            if (isMatched) {
                return securityModel;
            } else if ("/config/frontend".equals(securityModel.getApiName()) && "/config/frontend".equals(securityModel.getApiType())) {
                defaultModel = securityModel;
            }
        }
        return defaultModel;
    }

    /**
     * Returns null for an empty name, and an empty type is stored as "". Unlike the Request
     * overload, rule types are not compared here, so any rule whose name entry matches can set the
     * flags.
     */
    public static RequestProperty createRequestProperty(String apiNameTmp, String apiTypeTmp) {
        if (TextUtils.isEmpty(apiNameTmp)) {
            return null;
        }
        RequestProperty property = new RequestProperty();

        //url名称
        property.setApiName(apiNameTmp);

        //设置类型
        if (TextUtils.isEmpty(apiTypeTmp)) {
            property.setApiType("");
        } else {
            property.setApiType(apiTypeTmp);
        }

        //默认设置
        property.setDefaultEncrypt(false);

        //默认不加密
        property.setEncrypt(false);

        for (ApiSecurityModel securityModel : apiSecurityModels) {
            if (securityModel == null) {
                continue;
            }

            //从行安全检测列表中寻找匹配的名字配置
            String tmpName = securityModel.getApiName();
            if (!TextUtils.isEmpty(tmpName)) {
                String[] tmpArray = tmpName.split(",");
                // The loop does not stop at a match, so when several rules or entries match, the
                // last one in list order decides encrypt and decrypt.
                for (String tmpStr : tmpArray) {

                    String securityModelApiType = securityModel.getApiType();
                    boolean isMgpayRemote = !TextUtils.isEmpty(securityModelApiType) && "mgpay_remote".equals(securityModelApiType);
                    boolean isStrContained = isMgpayRemote ? ((!TextUtils.isEmpty(property.getApiName()) && property.getApiName().contains(tmpStr))) : ((!TextUtils.isEmpty(property.getApiName()) && property.getApiName().equals(tmpStr)));
                    if (isStrContained) {
                        // Encryption is switched on only when the rule's mode maps to a cipher;
                        // mode 0 or an unknown mode leaves it off.
                        if (getRequestCipher(securityModel) != null) {
                            property.setEncrypt(true);
                        } else {
                            property.setEncrypt(false);
                        }

                        if (getResponseCipher(securityModel) != null) {
                            property.setDecrypt(true);
                        } else {
                            property.setDecrypt(false);
                        }

                    }
                }
            }

            // A "/config/frontend" name forces default, request and response encryption on,
            // whatever the rules said. Inside the loop it runs once per rule with the same result.
            if ("/config/frontend".equals(property.getApiName())) {
                property.setDefaultEncrypt(true);
                property.setEncrypt(true);
                property.setDecrypt(true);
            }
        }
        return property;
    }

    /**
     * 通过request来构造代理类以便于后续使用
     **/
    public static RequestProperty createRequestProperty(Request call) {
        if (call == null) {
            return null;
        }
        RequestProperty property = new RequestProperty();

        HttpUrl request = call.url();

        // 获取请求路径
        if (request != null) {
            // The name is the URL's encoded path, and the type comes from the "apiType" header,
            // which stays null when that header is absent.
            property.setApiName(request.encodedPath());
        } else {
            return null;
        }
        String tmpStr = call.header("apiType");
        property.setApiType(tmpStr);

        //默认设置
        property.setDefaultEncrypt(false);

        //默认不加密
        property.setEncrypt(false);

        for (ApiSecurityModel securityModel : apiSecurityModels) {
            if (securityModel == null) {
                continue;
            }

            //从行安全检测列表中寻找匹配的名字配置
            String tmpName = securityModel.getApiName();
            String securityModelApiType = securityModel.getApiType();

            // Here a rule counts only if its type equals the header value. TextUtils.equals treats
            // two nulls as equal, so a request without the header meets only rules with a null
            // type.
            if (TextUtils.equals(securityModelApiType, property.getApiType()) && !TextUtils.isEmpty(tmpName)) {
                String[] tmpArray = tmpName.split(",");
                for (String tmpStr2 : tmpArray) {

                    boolean isMgpayRemote = !TextUtils.isEmpty(securityModelApiType) && ("mgpay_remote".equals(securityModelApiType));
                    boolean isStrContained = isMgpayRemote ? ((!TextUtils.isEmpty(property.getApiName()) && property.getApiName().contains(tmpStr2))) : ((!TextUtils.isEmpty(property.getApiName()) && property.getApiName().equals(tmpStr2)));
                    if (isStrContained) {
                        if (getRequestCipher(securityModel) != null) {
                            property.setEncrypt(true);
                        } else {
                            property.setEncrypt(false);
                        }

                        if (getResponseCipher(securityModel) != null) {
                            property.setDecrypt(true);
                        } else {
                            property.setDecrypt(false);
                        }

                    }
                }
            }

            if ("/config/frontend".equals(property.getApiName())) {
                property.setDefaultEncrypt(true);
                property.setEncrypt(true);
                property.setDecrypt(true);
            }
        }
        return property;
    }

    /**
     * Turns the comma list from getValidGroup into key indexes, keeping only all-digit entries
     * inside secretKeys and padding values 0 to 9 to two digits. For example, with 12 keys
     * "3,07,15" gives "03" and "07", and 15 is dropped.
     */
    public static List<String> getValidIndexes(final EncryptInfoModel encryptInfoModel) {
        List<String> list = new ArrayList<>(12);
        if (!StringUtils.isNullOrEmptyString(encryptInfoModel.getValidGroup())) {
            String tmpStr = encryptInfoModel.getValidGroup();
            String[] arrays = tmpStr.split(",");
            for (String tmp : arrays) {
                if (!StringUtils.isNullOrEmptyString(tmp)) {
                    boolean isDigits = StringUtils.isDigits(tmp);
                    if (isDigits) {
                        Integer index = Integer.valueOf(tmp);
                        if (index >= 0 && index < secretKeys.size()) {
                            if(index<=9) {
                                tmp = "0"+index;
                            }
                            list.add(tmp);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps the rule's response mode to a shared instance: 1 is RsaSignCipher, 2 HybridCipher and 3
     * SortedHashSigner. 0, any other value or a null rule gives null, which createRequestProperty
     * reads as no response decryption.
     */
    public static CipherCodec getResponseCipher(final ApiSecurityModel securityModel) {
        if (securityModel == null) {
            return null;
        }
        CipherCodec responseCipher = null;
        switch (securityModel.getResponseUseMode()) {
            case 1:
                responseCipher = RsaSignCipher.getInstance();
                break;
            case 2:
                responseCipher = HybridCipher.getInstance();
                break;
            case 3:
                responseCipher = SortedHashSigner.getInstance();
                break;
            case 0:
            default:
                break;
        }
        return responseCipher;
    }

    /**
     * True only once init has set the flag and the key table holds more than 10 entries and the
     * rule list more than one. A set flag with tables that are too small reports false without
     * clearing the flag.
     */
    public static boolean isInitialized() {
        if (initialized) {
            if (secretKeys.size() <= 10 || apiSecurityModels.size() <= 1) {
                return false;
            }
            initialized = true;
        }
        return initialized;
    }


    public static CipherCodec getRequestCipher(final ApiSecurityModel securityModel) {
        if (securityModel == null) {
            return null;
        }
        CipherCodec  requestCipher = null;
        switch (securityModel.getRequestUseMode()) {
            case 1:
                requestCipher = RsaSignCipher.getInstance();
                break;
            case 2:
                requestCipher = HybridCipher.getInstance();
                break;
            case 3:
                requestCipher = SortedHashSigner.getInstance();
                break;
            case 0:
            default:
                break;
        }
        return requestCipher;
    }


    /**
     * A null argument returns before the flag is set. Keys are appended first, so that
     * getValidIndexes, which checks against secretKeys.size(), accepts indexes pointing at the new
     * keys.
     */
    public static void init(EncryptInfoModel encryptInfo) {
        if (encryptInfo == null) {
            return;
        }
        final List<SecretKeyModel> keyModels = encryptInfo.getSecretKeys();
        if (keyModels != null) {
            for (int index = 0; index < keyModels.size(); index++) {
                SecretKeyModel secretKeyModel = keyModels.get(index);
                if (secretKeyModel != null) {
                    String requestEncryptKey = secretKeyModel.getRequestEncryptKey();
                    String responseEncryptKey = secretKeyModel.getResponseEncryptKey();
                    secretKeyModel.setRequestEncryptKey(requestEncryptKey);
                    secretKeyModel.setResponseEncryptKey(responseEncryptKey);
                    secretKeys.add(secretKeyModel);//密钥
                }
            }
        }
        List<String> allIndexs = getValidIndexes(encryptInfo);
        Random rand = new Random();
        List<ApiSecurityModel> apiSecurityModels2 = encryptInfo.getApiEncrypt();
        int indexSize = allIndexs.size();
        // With no valid index, no rule is added, yet the flag below still becomes true.
        if (apiSecurityModels2 != null && indexSize > 0) {
            for (ApiSecurityModel securityModel : apiSecurityModels2) {
                if (securityModel == null) {
                    continue;
                }
                //指定资源的规则通过模型来控制

                //需要加密 request和response
                //request 使用秘钥序号
                //request加密模式
                //设置mode
                securityModel.setRequestUseMode(pickRandomMode(rand, securityModel.getRequestEncryptMode()));

                //response 使用秘钥序号
                //设置mode
                securityModel.setResponseUseMode(pickRandomMode(rand, securityModel.getResponseEncryptMode()));

                //请求加密索引

                int indexTmp1 = rand.nextInt(indexSize);
                String encryptIndex =  allIndexs.get(indexTmp1);
                // A random index is always drawn but only fills an empty encrypt index, so an
                // index the rule already carries is kept; the decrypt index works the same way
                // below.
                if (TextUtils.isEmpty(securityModel.getEncryptIndex())) {
                    securityModel.setEncryptIndex(encryptIndex);
                }
                //响应解密索引

                indexTmp1 = rand.nextInt(indexSize);

                String decryptIndex =  allIndexs.get(indexTmp1);
                if (TextUtils.isEmpty(securityModel.getDecryptIndex())) {
                    securityModel.setDecryptIndex(decryptIndex);
                }
                // The sign length comes from the shared EncryptInfoModel and overwrites the rule's
                // own value.
                securityModel.setSignDataLength(encryptInfo.getSignDataLength());

                // Appended after the seeded rule, so findSecurityModel still returns the seeded
                // rule for the "/config/frontend" path.
                apiSecurityModels.add(securityModel);
            }
        }
        initialized = true;
    }
}
