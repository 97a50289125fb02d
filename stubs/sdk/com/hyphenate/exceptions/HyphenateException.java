// Stand-in for the Hyphenate chat SDK: the error its calls throw.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
