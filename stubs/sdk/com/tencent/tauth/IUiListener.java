// Stand-in for the QQ Connect SDK: the callback of a sign-in request.
package com.tencent.tauth;

/**
 * Told how a QQ sign-in ended; on success the response is a JSONObject.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
