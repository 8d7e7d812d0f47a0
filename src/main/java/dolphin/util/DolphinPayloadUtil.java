/*
 * Assembles an upload payload. The model's information is serialized to JSON, AES-encrypted with a
 * key from a native exchange on the p, g and ba values, and signed with an MD5 over the JSON,
 * getAt and appSecret. buildPayload returns a new PbBean holding bb, d, did and s, or an empty
 * PbBean when inputs or the exchange are missing. The gzip helpers compress and expand byte arrays
 * independently of buildPayload.
 */
package dolphin.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvenor.dolphin.bean.MGDolphinSDKModel;
import com.cyvenor.dolphin.bean.PbBean;
import com.cyvenor.dolphin.manager.DolphinManager;
import com.cyvenor.dolphin.utils.DolphinJniLoad;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * @Description 报文组装类
 */
public class DolphinPayloadUtil {

  public static PbBean buildPayload(PbBean pd) {
    MGDolphinSDKModel information =
        MGDolphinSDKModel.getInformation(DolphinManager.getInstance().getMgDolphinSdkModel());
    // All three exchange values must be non-empty, or an empty bean is returned before any native
    // work.
    if (TextUtils.isEmpty(pd.getP())
        || TextUtils.isEmpty(pd.getG())
        || TextUtils.isEmpty(pd.getBa())) {
      return new PbBean();
    }
    String plain = new Gson().toJson(information);
    PbBean pb = DolphinJniLoad.changeDh(pd.getP(), pd.getG(), pd.getBa());
    if (ObjectUtil.isEmpty(pb)) {
      return new PbBean();
    }
    String bb = pb.getBb();
    String key = pb.getK();
    // Only the first 16 characters of k form the AES key. A shorter k makes substring throw, and
    // nothing here catches it.
    key = key.substring(0, 16);
    String d = AesUtil.encrypt(plain, key.getBytes());
    // The signature input is the same JSON that was encrypted, so s lets the receiver check the
    // decrypted d.
    String dPlusAtPlusSecret = plain + information.getAt() + DolphinManager.getInstance().getMgDolphinSdkModel().getAppSecret();
    String s = Md5Util.md5Hex(dPlusAtPlusSecret.getBytes());
    PbBean result = new PbBean();
    result.setBb(bb);
    result.setD(d);
    result.setDid(information.getDid());
    result.setS(s);
    return result;
  }

  public static byte[] gzipCompress(byte[] bytes) {
    // Empty input gives null, while a failure gives an empty array, so callers must handle both.
    if (bytes.length == 0) {
      return null;
    }
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      GZIPOutputStream gzip = new GZIPOutputStream(out);
      gzip.write(bytes);
      // Closing the gzip stream before toByteArray writes the trailer, and the output is
      // incomplete without it.
      gzip.close();
      byte[] encoded = out.toByteArray();
      out.flush();
      out.close();
      return encoded;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new byte[0];
  }

  public static byte[] gzipDecompress(byte[] compressed) {
    if (compressed.length == 0) {
      return null;
    }
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ByteArrayInputStream in = new ByteArrayInputStream(compressed);
      GZIPInputStream ginzip = new GZIPInputStream(in);
      byte[] buffer = new byte[1024];
      int offset = -1;
      // Reads 1 KB at a time until read returns -1 at the end of the stream.
      while ((offset = ginzip.read(buffer, 0, buffer.length)) > 0) {
        out.write(buffer, 0, offset);
      }
      ginzip.close();
      in.close();
      out.close();
      return out.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return new byte[0];
  }
}
