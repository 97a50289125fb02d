/*
 * Sends a GET to a page URL from an earlier answer through URLTool's token-adding client, parses
 * the body as a Wallet, and hands the wallet or the error to CustomerInfoHelper.deliver.
 */
package com.norriro.task.helper;

import com.google.gson.Gson;
import com.norriro.task.helper.wallet.Wallet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the next page of a paged answer from the next_page_url it gave.
 */
public class NextPageHelper {

    public static void getWallet(String nextPageUrl, final BeanCallback<Wallet> callback) {
        // OkHttp throws here, in the caller's thread and before any callback, if the URL is null
        // or not a valid http or https URL.
        Request request = new Request.Builder().url(nextPageUrl).build();
        URLTool.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CustomerInfoHelper.deliver(callback, null, true, e, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status code isn't checked, so any body Gson can read as a Wallet is
                    // delivered as a result.
                    Wallet wallet = new Gson().fromJson(response.body().string(), Wallet.class);
                    CustomerInfoHelper.deliver(callback, wallet, false, null, call);
                } catch (Exception e) {
                    CustomerInfoHelper.deliver(callback, null, true, e, call);
                } finally {
                    response.close();
                }
            }
        });
    }
}
