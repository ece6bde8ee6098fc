package com.rentario.xinxin.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;

import java.io.IOException;

/**
 * Screen sizes, units, styled text, the soft keyboard and the app's font.
 */
public class UIUtils {
    private static final String FONT_DIR = "fonts";

    private static Typeface customTypeface;
    private static boolean typefaceLooked;

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The app's own font: the first .ttf/.otf under assets/fonts, loaded once; null when the app
     * ships none, and the font views then keep the system font.
     */
    public static synchronized Typeface getCustomTypeface(Context context) {
        if (!typefaceLooked) {
            typefaceLooked = true;
            try {
                String[] names = context.getAssets().list(FONT_DIR);
                if (names != null) {
                    for (String name : names) {
                        String lower = name.toLowerCase();
                        if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                            customTypeface = Typeface.createFromAsset(context.getAssets(), FONT_DIR + "/" + name);
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                customTypeface = null;
            } catch (RuntimeException e) {
                customTypeface = null;
            }
        }
        return customTypeface;
    }

    /**
     * text followed by append, the appended part in the text appearance styleRes, e.g. "配对" then a
     * yellow "02:59:59".
     */
    public static SpannableString getAppendSpannableString(Context context, String text, String append, int styleRes) {
        String head = text == null ? "" : text;
        String tail = append == null ? "" : append;
        SpannableString span = new SpannableString(head + tail);
        if (tail.length() > 0) {
            span.setSpan(new TextAppearanceSpan(context, styleRes), head.length(), head.length() + tail.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * prefix, number, suffix, with the number in color (e.g. "#31C17C").
     */
    public static CharSequence getNumberSpan(String prefix, int number, String suffix, String color) {
        String head = prefix == null ? "" : prefix;
        String num = String.valueOf(number);
        SpannableString span = new SpannableString(head + num + (suffix == null ? "" : suffix));
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), head.length(), head.length() + num.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void ShowKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Puts a view back as it was before an animation moved, faded, scaled or turned it.
     */
    public static void clearAnimator(View view) {
        view.clearAnimation();
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
    }

    /**
     * Clears the song of a recycled wish row that has none: the default cover, no names and the
     * play icon.
     */
    public static void clearMusicRow(ImageView album, TextView author, TextView name, ImageView play) {
        ImageLoader.getInstance().cancelDisplayTask(album);
        album.setImageResource(R.drawable.default_album);
        author.setText("");
        name.setText("");
        play.setImageResource(R.drawable.ic_music_play);
    }
}
