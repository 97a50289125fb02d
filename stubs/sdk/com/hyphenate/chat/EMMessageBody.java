// Stand-in for the Hyphenate chat SDK: a message's content.
package com.hyphenate.chat;

/**
 * The content of a message: text or an image.
 */
public abstract class EMMessageBody {
}
