/*
 * Passes each response through unchanged and only watches it. On a 401 for a request whose path
 * ends with one of the registered paths, it calls the listener once. Paths and listener can be set
 * at any time; a 401 with no listener set does nothing.
 */
package com.library.net.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the listener when a request to one of the watched paths comes back 401.
 */
public class TokenInterceptor implements Interceptor {
    public interface OnTokenExpiredListener {
        void onTokenExpired();
    }

    /**
     * Registered path suffixes, kept free of duplicates by addPath.
     */
    private final List<String> paths = new ArrayList<>();
    private OnTokenExpiredListener listener;

    public void addPath(String path) {
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }

    public void setOnTokenExpiredListener(OnTokenExpiredListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401 && listener != null) {
            String path = chain.request().url().encodedPath();
            for (String watched : paths) {
                // Suffix match: a watched "user/info" matches the encoded path /service/user/info.
                // The break means one call even when several suffixes match.
                if (path.endsWith(watched)) {
                    listener.onTokenExpired();
                    break;
                }
            }
        }
        return response;
    }
}
