// Stand-in for the EmojiRelease library: its table of emoji (a small fixed set, art in stubs/sdk-res).
package com.sqk.emojirelease;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji there are, in the order they are offered.
 */
public class EmojiUtil {

    private static final String[][] EMOJI = {
            {"[微笑]", "emoji_smile"},
            {"[大笑]", "emoji_laugh"},
            {"[难过]", "emoji_sad"},
            {"[生气]", "emoji_angry"},
            {"[爱心]", "emoji_love"},
            {"[赞]", "emoji_good"},
            {"[握手]", "emoji_shake"},
            {"[再见]", "emoji_bye"},
    };

    public static List<Emoji> getEmojiList(Context context) {
        List<Emoji> list = new ArrayList<>();
        for (String[] emoji : EMOJI) {
            int id = context.getResources().getIdentifier(emoji[1], "drawable", context.getPackageName());
            list.add(new Emoji(id, emoji[0]));
        }
        return list;
    }
}
