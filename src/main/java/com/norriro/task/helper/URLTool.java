/*
 * Builds the Retrofit services and the shared OkHttp client once and hands them out. service() and
 * baiduApi() each create their interface on first use, and both sit on the one client() whose
 * interceptor appends the token. The Retrofit callback executor posts to the main looper, but
 * NextPageHelper uses client() directly and so gets no such executor.
 */
package com.norriro.task.helper;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Strings;
import com.norriro.task.App;
import com.norriro.task.R;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The backend's services. The base URL is the app's api_base_url setting; every request carries
 * the login token, and answers arrive on the main thread.
 */
public class URLTool {

    private static TaskApi service;
    private static BaiduApi baiduApi;
    private static OkHttpClient client;

    /**
     * Being static synchronized, this holds the class lock, so two threads can't create two
     * instances; client() re-enters the same lock when retrofit() calls it.
     */
    public static synchronized TaskApi service() {
        if (service == null) {
            service = retrofit().create(TaskApi.class);
        }
        return service;
    }

    public static synchronized BaiduApi baiduApi() {
        if (baiduApi == null) {
            baiduApi = retrofit().create(BaiduApi.class);
        }
        return baiduApi;
    }

    public static int getUserId() {
        return App.getInstance().getUserID();
    }

    public static String getBaseUrl() {
        return App.getInstance().getString(R.string.api_base_url);
    }

    /**
     * The client that adds the token, for the helpers that call the server without Retrofit.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The token is read on each request, so one saved after the client was built
                    // is still sent. With no token the request goes out unchanged, and a URL that
                    // already has a token parameter doesn't get a second one.
                    String token = App.getInstance().getToken();
                    if (!Strings.isNullOrEmpty(token) && request.url().queryParameter("token") == null) {
                        HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        return client;
    }

    private static Retrofit retrofit() {
        // A new Retrofit is built for each service, but all of them use the same client. Scalars
        // is added before Gson, so String and primitive parameters go out as plain text rather
        // than quoted JSON, and other types fall through to Gson.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client())
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
