// Stand-in for the QQ Connect SDK: the error a sign-in can end with.
package com.tencent.tauth;

/**
 * A failed QQ request.
 */
public class UiError {
}
