/*
 * HTTP callback for responses with a JsonVoid body; its success, failure and error hooks do
 * nothing, and shouldRetry always answers true.
 */
package app.http2;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonVoid;
import com.elvitia.basecore.net.ImgoHttpCallBack;

public class VoidHttpCallback extends ImgoHttpCallBack<JsonVoid> {


    @Override
    public void onSuccess(JsonVoid result) {

    }

    public boolean shouldRetry() {
        return true;
    }

    public void onFailure(JsonVoid result) {

    }

    @Override
    public void onError(int errorType, int code, @Nullable String message, @Nullable Throwable t) {

    }

}
