package com.lib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a text in two colours: the parts between the separator's opening and closing characters
 * (e.g. "{}") get the inner colour, the rest the outer colour. The separators are dropped.
 */
public class MultiColor4Text {

    private final String mText;
    private char mOpen = '{';
    private char mClose = '}';
    private int mInnerColor;
    private int mOuterColor;

    private MultiColor4Text(String text) {
        mText = text;
    }

    public static MultiColor4Text from(String text) {
        return new MultiColor4Text(text);
    }

    /** The first character opens an inner part and the last one closes it. */
    public MultiColor4Text withSeparator(String separator) {
        mOpen = separator.charAt(0);
        mClose = separator.charAt(separator.length() - 1);
        return this;
    }

    public MultiColor4Text innerColor(int color) {
        mInnerColor = color;
        return this;
    }

    public MultiColor4Text outerColor(int color) {
        mOuterColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        for (int i = 0; i < mText.length(); i++) {
            char c = mText.charAt(i);
            if (!inner && c == mOpen || inner && c == mClose) {
                color(sb, start, inner ? mInnerColor : mOuterColor);
                inner = !inner;
                start = sb.length();
            } else {
                sb.append(c);
            }
        }
        color(sb, start, inner ? mInnerColor : mOuterColor);
        return sb;
    }

    private static void color(SpannableStringBuilder sb, int start, int color) {
        if (start < sb.length()) {
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
