// Stand-in for the Weibo SDK: the error a sign-in can end with.
package com.sina.weibo.sdk.exception;

/**
 * A failed Weibo request.
 */
public class WeiboException extends RuntimeException {
}
