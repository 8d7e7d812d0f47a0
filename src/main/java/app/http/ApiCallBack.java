/*
 * Routes finished calls after the base handling. With no error and a response, HTTP status 200
 * calls onSuccess with the response cast to T, and any other status calls onFailure with the
 * status, code and message.
 */
package app.http;

import com.cyvenor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;

public abstract class ApiCallBack<T> extends HttpCallBack<T> {
    @Override
    public void onFinish(HttpResponseObject response, Object object, Throwable error) {
        super.onFinish(response, object, error);
        HttpTraceObject traceInfo = (HttpTraceObject) object;
        int statusCode = traceInfo.getHttpStatus();
        if (error == null && response != null) {
            int code = response.getCode();
            String message = response.getMsg();
            if (traceInfo.getHttpStatus() == 200) {
                // ok.
                onSuccess((T) response);
            } else {
                onFailure(null, statusCode, code, message, error);
            }
        }
    }
}
