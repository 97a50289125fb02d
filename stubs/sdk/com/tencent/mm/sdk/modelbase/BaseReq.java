// Stand-in for the WeChat SDK: the base type of requests sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

/**
 * A request to the WeChat app.
 */
public abstract class BaseReq {
}
