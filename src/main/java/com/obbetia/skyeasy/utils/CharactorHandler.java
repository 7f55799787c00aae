/*
 * Rejects typed or pasted text containing an emoji, using an InputFilter that matches two
 * code-point ranges.
 */
package com.obbetia.skyeasy.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入过滤：不接受表情符号
 */
public class CharactorHandler {

    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\u2600-\\u27BF]");

    /**
     * 输入中含表情时整段不接受
     */
    public static InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the whole insertion and null keeps it unchanged. For example,
            // pasting "ok☀" inserts nothing, because U+2600 is in range.
            return EMOJI.matcher(source).find() ? "" : null;
        }
    };

    public static InputFilter[] emojiFilters = {emojiFilter};
}
