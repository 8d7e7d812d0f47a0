package app.network;

import android.os.Handler;
import android.os.Looper;

import com.belnono.money.config.api.ConfigApiManager;

import com.velrelor.task.http.host.HostInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit of the wallet APIs: JSON bodies through Gson, based on the build type's
 * config host, answers on the main thread. Callers that need another host derive a copy with {@code newBuilder().baseUrl(..)}.
 */
public class RetrofitFactory {
    private static volatile RetrofitFactory instance;

    private final Retrofit retrofit;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(new HostInterceptor().intercept(chain.request().url().toString())).build()))
                .build();
        String host = ConfigApiManager.BuildTypeApi().getConfigHost();
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callers on the main thread, whose callbacks update views, as
                // Retrofit does on Android; a host that is no Dalvik VM would otherwise use OkHttp's.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getRetrofitClient() {
        return retrofit;
    }
}
