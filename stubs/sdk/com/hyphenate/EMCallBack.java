// Stand-in for the Hyphenate chat SDK: the callback of its asynchronous calls.
package com.hyphenate;

/**
 * The outcome of an asynchronous call, told on the client's thread.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
