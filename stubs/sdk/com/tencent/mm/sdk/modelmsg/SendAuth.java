// Stand-in for the WeChat SDK: the sign-in request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Holds the WeChat sign-in request type.
 */
public final class SendAuth {

    private SendAuth() {
    }

    /**
     * Asks the WeChat app for sign-in with the given scope; state comes back with the answer.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
