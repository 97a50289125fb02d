// Stand-in for the WeChat SDK: the handle on the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Talks to the WeChat app installed on the device.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Passes what the WeChat app sent with the intent to the handler; false when it holds nothing.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
