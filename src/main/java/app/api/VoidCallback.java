/*
 * HTTP callback for calls whose body is not needed. It accepts a null result as valid and does
 * nothing on error, on received data or on success.
 */
package app.api;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonVoid;
import com.elvitia.basecore.net.ImgoHttpCallBack;

public class VoidCallback extends ImgoHttpCallBack<JsonVoid> {

    @Override
    public boolean allowsNullResult() {
        return true;
    }

    @Override
    public void onError(int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {

    }

    @Override
    public void onDataReceived(JsonVoid resultData) {

    }

    @Override
    public void onSuccess(JsonVoid resultData) {

    }
}
