// Stand-in for the EmojiRelease library: one emoji.
package com.sqk.emojirelease;

/**
 * An emoji: its text token "[name]" and its drawable.
 */
public class Emoji {

    private final int imageUri;
    private final String content;

    Emoji(int imageUri, String content) {
        this.imageUri = imageUri;
        this.content = content;
    }

    /**
     * The drawable resource of its picture.
     */
    public int getImageUri() {
        return imageUri;
    }

    public String getContent() {
        return content;
    }
}
