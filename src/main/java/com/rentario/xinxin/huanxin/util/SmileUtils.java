package com.rentario.xinxin.huanxin.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns the smiley codes of a chat text into pictures. The app ships no smiley table or smiley
 * images, so the text comes back as it is, as a Spannable ready for such spans.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
