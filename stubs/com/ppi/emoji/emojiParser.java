/*
 * Stand-in for the emoji helper com.ppi.emoji.emojiParser: turns text with emoji into a form that
 * any store keeps (only characters of the Basic Multilingual Plane) and back.
 * The form: each character outside the BMP (the emoji, e.g. U+1F604) is written "[e]1f604[/e]";
 * a literal "[e]" in the text is written "[e]5b[/e]e]" so that it cannot be read as a token.
 * emojiText(demojizedText(s)) gives s back for any s.
 */
package com.ppi.emoji;

public class emojiParser {

    private static final String OPEN = "[e]";
    private static final String CLOSE = "[/e]";

    /** The storable form of the text (null stays null). */
    public static String demojizedText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint) || text.startsWith(OPEN, i)) {
                out.append(OPEN).append(Integer.toHexString(codePoint)).append(CLOSE);
            } else {
                out.append((char) codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }

    /** The text with its emoji back (null stays null); text without tokens is returned as is. */
    public static String emojiText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int codePoint = -1;
            int end = -1;
            if (text.startsWith(OPEN, i)) {
                end = text.indexOf(CLOSE, i + OPEN.length());
                codePoint = end < 0 ? -1 : parseCodePoint(text.substring(i + OPEN.length(), end));
            }
            if (codePoint >= 0) {
                out.appendCodePoint(codePoint);
                i = end + CLOSE.length();
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    private static int parseCodePoint(String hex) {
        if (hex.length() == 0 || hex.length() > 6) {
            return -1;
        }
        try {
            int codePoint = Integer.parseInt(hex, 16);
            return Character.isValidCodePoint(codePoint) ? codePoint : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
