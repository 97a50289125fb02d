package com.norriro.task.owner.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.EmojiUtil;

/**
 * Shows the emoji tokens ("[name]") of a chat text as their pictures.
 */
public class EmojiTool {

    /**
     * The text with each known token drawn as its emoji, size by size pixels; a null text gives "".
     */
    public static SpannableString getSpannableFromString(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (Emoji emoji : EmojiUtil.getEmojiList(context)) {
            int start = spannable.toString().indexOf(emoji.getContent());
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable(emoji.getImageUri());
                drawable.setBounds(0, 0, size, size);
                int end = start + emoji.getContent().length();
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = spannable.toString().indexOf(emoji.getContent(), end);
            }
        }
        return spannable;
    }
}
