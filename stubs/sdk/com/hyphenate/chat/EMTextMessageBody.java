// Stand-in for the Hyphenate chat SDK: the content of a text message.
package com.hyphenate.chat;

/**
 * A text message's content; emoji travel as their "[name]" tokens.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
