package net.landevex;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostRedirectInterceptor implements Interceptor {
    // Sends requests for the listed hosts to a fixed test server, keeping the original host header
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();
        if (host.equals("mobile.api.example") || host.equals("mob-st.bz.example")) {
            request = new Request.Builder().url(request.url().toString().replace("https://" + host, "http://10.200.19.42:7002").replace("http://" + host, "http://10.200.19.42:7002")).tag(request.tag()).method(request.method(), request.body()).headers(request.headers()).addHeader("host", host).build();
        }
        return chain.proceed(request);
    }
}
