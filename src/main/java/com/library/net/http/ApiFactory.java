/*
 * Builds Retrofit services that decode JSON with Gson and return RxJava 2 observables. Each
 * service gets its own OkHttpClient, but all of them share this factory's header map and its one
 * TokenInterceptor. Headers, watched paths and the expiry listener therefore reach every service
 * on its next request, whenever they are set. The header interceptor runs first, so the
 * TokenInterceptor sees the request with the headers already in place.
 */
package com.library.net.http;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every request carries the headers added here and, once
 * apiHeaderToken is set, Authorization: Bearer apiHeaderToken.
 */
public class ApiFactory {
    /**
     * Read on every request, not when a service is built, so a token set after sign-in applies at
     * once to services already made. Null or empty sends no Authorization header.
     */
    public static String apiHeaderToken;

    private final String baseUrl;
    /**
     * Kept in insertion order; adding a name again replaces its value in place.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final TokenInterceptor tokenInterceptor = new TokenInterceptor();
    private boolean mockResponse;

    public ApiFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setMockResponse(boolean mockResponse) {
        this.mockResponse = mockResponse;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addOnTokenExpiredData(String path) {
        tokenInterceptor.addPath(path);
    }

    public void setOnTokenExpiredListener(TokenInterceptor.OnTokenExpiredListener listener) {
        tokenInterceptor.setOnTokenExpiredListener(listener);
    }

    /**
     * 15-second connect, read and write timeouts.
     */
    public <T> T getNormalService(Class<T> service) {
        return create(service, 15);
    }

    /**
     * 60-second timeouts, for calls that may run longer.
     */
    public <T> T getTimeOutService(Class<T> service) {
        return create(service, 60);
    }

    /**
     * Retrofit requires baseUrl to end with a slash; the ApiService paths are appended after it.
     */
    private <T> T create(Class<T> service, int seconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces a same-named header rather than adding a second one.
                        builder.header(header.getKey(), header.getValue());
                    }
                    if (!TextUtils.isEmpty(apiHeaderToken)) {
                        // Set after the map, so it overrides any Authorization value given through
                        // addHeader.
                        builder.header("Authorization", "Bearer " + apiHeaderToken);
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(tokenInterceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
