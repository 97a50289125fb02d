/*
 * Fetches the logged-in customer's profile from "customer/info" on a background OkHttp call and
 * always answers on the main thread through deliver. A successful answer is kept in the static
 * cache together with the token that was current when the request started.
 * getCustomerInfoFromCache returns the cached profile only while that token is still the current
 * one, so a logout or a new login makes it stale without any explicit clearing. Parse errors
 * follow the same path as network failures. For getCustomerInfo, that path falls back to the
 * cache; for getCustomerInfoWithoutCache it reports an error.
 */
package com.norriro.task.helper;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.norriro.task.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The logged-in customer's profile. The last answer is kept: getCustomerInfo falls back to it when
 * the server can't be reached, getCustomerInfoWithoutCache never does.
 */
public class CustomerInfoHelper {

    /**
     * Both fields are read and written only inside the synchronized methods, so the profile and
     * its token change together.
     */
    private static CustomerInfo cache;
    private static String cacheToken;

    public static void getCustomerInfo(BeanCallback<CustomerInfo> callback) {
        fetch(callback, true);
    }

    public static void getCustomerInfoWithoutCache(BeanCallback<CustomerInfo> callback) {
        fetch(callback, false);
    }

    /**
     * The kept profile, or an empty one when none was fetched for this login.
     */
    public static synchronized CustomerInfo getCustomerInfoFromCache() {
        // For example, a profile cached under token A and a current token B gives the empty
        // profile. The empty profile's status is false and its Data has id 0 and null strings.
        if (cache != null && App.getInstance().getToken().equals(cacheToken)) {
            return cache;
        }
        // status stays false, so fetch's failure path never hands this empty profile to callers as
        // a cached answer.
        CustomerInfo empty = new CustomerInfo();
        empty.setData(new CustomerInfo.Data());
        return empty;
    }

    private static synchronized void keep(CustomerInfo info, String token) {
        cache = info;
        cacheToken = token;
    }

    private static void fetch(final BeanCallback<CustomerInfo> callback, final boolean useCache) {
        // Read before the request, so the answer is filed under the login that asked, even if the
        // login changes while the request is in flight.
        final String token = App.getInstance().getToken();
        Request request = new Request.Builder().url(URLTool.getBaseUrl() + "customer/info").build();
        URLTool.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CustomerInfo cached = getCustomerInfoFromCache();
                // The cached profile stands in only when caching was asked for and a real cached
                // answer exists for the current token.
                if (useCache && cached.isStatus()) {
                    deliver(callback, cached, false, null, call);
                } else {
                    deliver(callback, null, true, e, call);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Gson returns null for an empty body, and null or status false is passed on
                    // as a non-error. Callers must check both, and such an answer is not cached.
                    CustomerInfo info = new Gson().fromJson(response.body().string(), CustomerInfo.class);
                    if (info != null && info.isStatus()) {
                        keep(info, token);
                    }
                    deliver(callback, info, false, null, call);
                } catch (Exception e) {
                    // Parse or body errors reuse the failure path. Non-IO exceptions are wrapped
                    // so they reach it as an IOException.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                } finally {
                    // Closed in finally, also after the failure path has run, so the connection is
                    // released in every case.
                    response.close();
                }
            }
        });
    }

    /**
     * Package-visible so other helpers can reuse it. It posts to the main looper, so callbacks may
     * touch views, but they always run later, never inside the caller's call.
     */
    static <T> void deliver(final BeanCallback<T> callback, final T result, final boolean isError,
                            final Exception e, final Call call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, isError, e, call);
            }
        });
    }
}
