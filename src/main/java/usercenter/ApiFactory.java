/*
 * Creates the user-center API from the shared Retrofit on first request, then returns that same
 * instance; getInstance only delegates.
 */
package usercenter;

import app.account2.UcApi;
import app.network.RetrofitFactory;

/**
 * Hands out the user-center API, built once on the wallet's shared Retrofit.
 */
public final class ApiFactory {

    private static volatile UcApi ucApi;

    private ApiFactory() {
    }

    public static UcApi getUcApi() {
        // Double-checked locking: the volatile field and the second check inside the lock let
        // concurrent first callers create only one instance.
        if (ucApi == null) {
            synchronized (ApiFactory.class) {
                if (ucApi == null) {
                    ucApi = RetrofitFactory.getInstance().getRetrofit().create(UcApi.class);
                }
            }
        }
        return ucApi;
    }

    public static UcApi getInstance() {
        return getUcApi();
    }
}
