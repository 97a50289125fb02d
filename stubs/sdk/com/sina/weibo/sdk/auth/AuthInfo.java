// Stand-in for the Weibo SDK: the app registration used to ask for sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * App key, redirect URL and scope of a Weibo sign-in request. Nothing reads them here, since no
 * sign-in is made.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
