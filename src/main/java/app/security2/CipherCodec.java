/*
 * Contract for one cipher scheme chosen per API security model. One side transforms outgoing
 * request headers, and the other turns an encrypted response model into plain data.
 */
package app.security2;

import com.belnono.base.network.security.model.ApiSecurityModel;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;

import java.util.Map;

public interface CipherCodec {

    Map<String, String> encodeHeaders(ApiSecurityModel model, Map<String, String> headers);
    PlainDataModel decodeData(ApiSecurityModel model, CipherDataModel cipherDataModel);

}
