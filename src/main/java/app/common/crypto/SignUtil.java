/*
 * Builds signed or encrypted playback URLs from device and query values. md5Hex gives the hex MD5
 * of a UTF-8 string, and computeShortSign and computeSign pick characters from such digests to
 * make a 10-character prefix and a 16-character AES key. signRequest hashes the values into one
 * sign. buildPlayUrl either adds the values as plain parameters or packs them into one cpm
 * parameter encrypted with AesCipher. Both of these choose between two sets of inputs, depending
 * on whether the URL contains /vod.do or /atcl.
 */
package app.common.crypto;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

public class SignUtil {

    /**
     * Returns 32 lowercase hex characters, two per digest byte; if the algorithm or charset is
     * missing it returns an empty string, and then the charAt and substring calls in the sign
     * methods throw.
     */
    public static String md5Hex(String str) {
        byte[] bytes = null;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder md5StrBuff = new StringBuilder();
            // %02x prints a negative Byte as its unsigned value, so byte -1 becomes ff and every
            // byte gives exactly two characters.
            for (Byte _byte : bytes) {
                String format = String.format("%02x", _byte);
                md5StrBuff.append(format);
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes every second hex digit (from index 2 to 20) of the MD5 of both inputs.
     */
    public static String computeShortSign(String ct, String did) {
        // ct and did are joined with no separator, so ("ab", "c") and ("a", "bc") give the same
        // sign.
        String inputs = ct + did;
        String shortSign = md5Hex(inputs).toLowerCase();
        StringBuffer sb = new StringBuffer();
        // For a digest of 00112233445566778899aabbccddeeff the ten picks give 123456789a.
        sb.append(shortSign.charAt(2));
        sb.append(shortSign.charAt(4));
        sb.append(shortSign.charAt(6));
        sb.append(shortSign.charAt(8));
        sb.append(shortSign.charAt(10));
        sb.append(shortSign.charAt(12));
        sb.append(shortSign.charAt(14));
        sb.append(shortSign.charAt(16));
        sb.append(shortSign.charAt(18));
        sb.append(shortSign.charAt(20));
        return sb.toString();
    }

    /**
     * Builds the 16 character AES key from the device id and client version.
     */
    public static String computeSign(String deviceId, String cver) {
        // The extra input is 8 characters, indexes 7 to 14, of the device id's own digest, because
        // substring's end index is exclusive.
        String inputs = deviceId + cver + md5Hex(deviceId).toLowerCase().substring(7, 15);
        String s = md5Hex(inputs).toLowerCase();
        StringBuffer sb = new StringBuffer();
        // Even indexes 2 to 30 give 15 characters and index 31 adds one, making 16 ASCII bytes, a
        // 128-bit AES key; digest 00112233445566778899aabbccddeeff gives 123456789abcdeff.
        sb.append(s.charAt(2));
        sb.append(s.charAt(4));
        sb.append(s.charAt(6));
        sb.append(s.charAt(8));
        sb.append(s.charAt(10));
        sb.append(s.charAt(12));
        sb.append(s.charAt(14));
        sb.append(s.charAt(16));
        sb.append(s.charAt(18));
        sb.append(s.charAt(20));
        sb.append(s.charAt(22));
        sb.append(s.charAt(24));
        sb.append(s.charAt(26));
        sb.append(s.charAt(28));
        sb.append(s.charAt(30));
        sb.append(s.charAt(31));
        return sb.toString();
    }


    /**
     * Concatenates deviceId, the non-empty optional values, ct and a prefix without separators,
     * and returns their MD5 hex. Null or empty values are skipped, not replaced, so the other
     * values shift into their place.
     */
    public static String signRequest(String deviceId, String did, String cver, int ct, String pageUrl) {
        // The prefix is computeShortSign of deviceId followed by did, so it does not depend on ct.
        String prefix = computeShortSign(deviceId, did);
        Uri uri = Uri.parse(pageUrl);
        String appVersion = uri.getQueryParameter("appVersion");
        String videoId = uri.getQueryParameter("videoId");
        String clipId = uri.getQueryParameter("clipId");
        String plId = uri.getQueryParameter("plId");
        String fid = uri.getQueryParameter("fid");
        String sign = "";
        // indexOf > 0 needs the fragment after the first character. These URLs hash fid, and all
        // others hash videoId, clipId and plId instead.
        if (pageUrl.indexOf("/vod.do") > 0 || pageUrl.indexOf("/atcl") > 0) {
            StringBuilder inputs = new StringBuilder();
            inputs.append(deviceId);
            if (appVersion != null && appVersion.length() != 0) {
                inputs.append(appVersion);
            }
            if (cver != null && cver.length() != 0) {
                inputs.append(cver);
            }
            if (fid != null && fid.length() != 0) {
                inputs.append(fid);
            }
            if (did != null && did.length() != 0) {
                inputs.append(did);
            }
            // ct goes in as decimal text right before the prefix, e.g. ct 42 and prefix 123456789a
            // add 42123456789a.
            inputs.append(String.valueOf(ct)).append(prefix);
            sign = md5Hex(inputs.toString());
        } else {
            StringBuilder inputs = new StringBuilder();
            inputs.append(deviceId);
            if (appVersion != null && appVersion.length() != 0) {
                inputs.append(appVersion);
            }
            if (cver != null && cver.length() != 0) {
                inputs.append(cver);
            }
            if (videoId != null && videoId.length() != 0) {
                inputs.append(videoId);
            }
            if (clipId != null && clipId.length() != 0) {
                inputs.append(clipId);
            }
            if (plId != null && plId.length() != 0) {
                inputs.append(plId);
            }
            if (did != null && did.length() != 0) {
                inputs.append(did);
            }
            inputs.append(String.valueOf(ct)).append(prefix);
            sign = md5Hex(inputs.toString());
        }
        return sign;
    }

    /**
     * 引导加密与签名
     */
    public static String buildPlayUrl(String appId, String deviceId, String cver, String dc, int ct, String url, String cs, boolean isV2) {
        // Nothing is encrypted on this path. did, cs, dc, ct and cver come first in plain text,
        // then the original parameters except did follow in their original order.
        if (!isV2) {
            Uri uri = Uri.parse(url);
            // The names are read before clearQuery so they can be copied back from the untouched
            // uri.
            Set<String> names = uri.getQueryParameterNames();
            Uri.Builder urlBuilder = uri.buildUpon().clearQuery();
            urlBuilder.appendQueryParameter("did", deviceId);
            urlBuilder.appendQueryParameter("cs", cs);
            urlBuilder.appendQueryParameter("dc", dc);
            urlBuilder.appendQueryParameter("ct", String.valueOf(ct));
            urlBuilder.appendQueryParameter("cver", cver);
            // Only did is skipped, so an original cs, dc, ct or cver appears a second time after
            // the new one.
            for (String name : names) {
                // getQueryParameter returns the first value, so a name repeated in the input is
                // copied once with its first value.
                if (!name.equals("did"))
                    urlBuilder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
            return urlBuilder.build().toString();
        } else {
            // If encryption throws, cpm stays empty and the URL is still built with an empty cpm
            // parameter.
            String cpm = "";
            if (url.indexOf("/vod.do") > 0 || url.indexOf("/atcl") > 0) {
                // Builds plain text such as ticket=t&appid=a&cver=c&dc=d&ct=5&cs=s. ticket and
                // appid are left out when null or empty, while a null cver, dc or cs is appended
                // as the text null.
                StringBuilder inputs = new StringBuilder();
                Uri uri = Uri.parse(url);
                String ticket = uri.getQueryParameter("ticket");
                if (ticket != null && ticket.length() != 0) {
                    inputs.append("ticket=").append(ticket).append("&");
                }
                if (appId != null && appId.length() != 0) {
                    inputs.append("appid=").append(appId).append("&");
                }
                inputs.append("cver=").append(cver).append("&");
                inputs.append("dc=").append(dc).append("&");
                inputs.append("ct=").append(ct).append("&");
                inputs.append("cs=").append(cs);
                // computeSign yields 16 characters, so this key is 128-bit for AesCipher.
                String key = SignUtil.computeSign(deviceId, cver);
                try {
                    cpm = AesCipher.encrypt(inputs.toString(), key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ticket is carried only inside cpm, so it is dropped from the visible query
                // below.
                Set<String> names = uri.getQueryParameterNames();
                Uri.Builder urlBuilder = uri.buildUpon().clearQuery();
                urlBuilder.appendQueryParameter("did", deviceId);
                urlBuilder.appendQueryParameter("cpm", cpm);
                urlBuilder.appendQueryParameter("cver", cver);
                for (String name : names) {
                    if (!name.equals("did")) {
                        if (name.equals("ticket")) {
                            continue;
                        }
                        urlBuilder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
                return urlBuilder.build().toString();
            } else {
                // Like the branch above, except that videoId, clipId and plId also go into the
                // encrypted text, ahead of ticket.
                StringBuilder inputs = new StringBuilder();
                Uri uri = Uri.parse(url);
                String videoId = uri.getQueryParameter("videoId");
                String clipId = uri.getQueryParameter("clipId");
                String plId = uri.getQueryParameter("plId");
                String ticket = uri.getQueryParameter("ticket");
                if (videoId != null && videoId.length() != 0) {
                    inputs.append("videoId=").append(videoId).append("&");
                }
                if (clipId != null && clipId.length() != 0) {
                    inputs.append("clipId=").append(clipId).append("&");
                }
                if (plId != null && plId.length() != 0) {
                    inputs.append("plId=").append(plId).append("&");
                }
                if (ticket != null && ticket.length() != 0) {
                    inputs.append("ticket=").append(ticket).append("&");
                }
                if (appId != null && appId.length() != 0) {
                    inputs.append("appid=").append(appId).append("&");
                }
                inputs.append("cver=").append(cver).append("&");
                inputs.append("dc=").append(dc).append("&");
                inputs.append("ct=").append(ct).append("&");
                inputs.append("cs=").append(cs);
                String key = SignUtil.computeSign(deviceId, cver);

                try {
                    cpm = AesCipher.encrypt(inputs.toString(), key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Set<String> names = uri.getQueryParameterNames();
                Uri.Builder urlBuilder = uri.buildUpon().clearQuery();
                urlBuilder.appendQueryParameter("did", deviceId);
                urlBuilder.appendQueryParameter("cpm", cpm);
                urlBuilder.appendQueryParameter("cver", cver);
                for (String name : names) {
                    if (!name.equals("did")) {
                        // These four values travel only inside cpm; all other original parameters
                        // except did are copied through.
                        if (name.equals("ticket") || name.equals("clipId") || name.equals("plId") || name.equals("videoId")) {
                            continue;
                        }
                        urlBuilder.appendQueryParameter(name, uri.getQueryParameter(name));
                    }
                }
                return urlBuilder.build().toString();
            }
        }
    }

}
