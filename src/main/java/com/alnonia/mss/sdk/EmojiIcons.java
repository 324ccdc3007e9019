/*
 * Holds the five emoji drawable IDs in a fixed order, so an index from 0 to 4 picks an emoji, as
 * FeedbackActivity does with its selectId extra.
 */
package com.alnonia.mss.sdk;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public abstract class EmojiIcons {
    public static final ArrayList emojiDrawables;

    static {
        final Integer[] elements = {
                R.drawable.nps_emoji_1,
                R.drawable.nps_emoji_2,
                R.drawable.nps_emoji_3,
                R.drawable.nps_emoji_4,
                R.drawable.nps_emoji_5,
        };
        emojiDrawables = CollectionsKt.arrayListOf(elements);
    }
}
