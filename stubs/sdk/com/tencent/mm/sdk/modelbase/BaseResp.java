// Stand-in for the WeChat SDK: the base type of the WeChat app's answers.
package com.tencent.mm.sdk.modelbase;

/**
 * An answer of the WeChat app: its error code and the openid of the signed-in WeChat user.
 */
public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
