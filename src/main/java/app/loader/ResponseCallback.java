/*
 * Base for HTTP response handlers, with every call tagged by an int id. The optional hooks run
 * before the request, after it, and on progress. isSuccessful decides whether a response counts as
 * success, and by default OkHttp treats codes 200–299 that way. The subclass must supply parse,
 * which turns the Response into T, plus the error and success handlers.
 */
package app.loader;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Request;

public abstract class ResponseCallback<T> {
    /**
     * A shared instance whose handlers do nothing and whose parse returns null.
     */
    public static ResponseCallback NO_OP = new ResponseCallback() {
        @Override
        public void onError(Call request, Exception e, int id) {

        }

        @Override
        public void onSuccess(Object response, int id) {

        }

        @Override
        public Object parse(Response response, int id) throws Exception {
            return null;
        }
    };

    public void onBefore(int id) {

    }

    public void onAfter(Request call, int id) {

    }

    public boolean isSuccessful(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract void onError(Call request, Exception e, int id);

    public abstract void onSuccess(T response, int id);

    public abstract T parse(Response response, int id) throws Exception;

    public void onProgress(float curProgress, long total, int id) {

    }
}
