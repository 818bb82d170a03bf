package com.fenrorex.slsw.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.fenrorex.slsw.R;

/**
 * The price and address stylings of the order list (OrderNewRecyclerAdapter), for screens that
 * have only a Context.
 */
public class SpannableStringUtil {

    /**
     * The last character gets its own style: "50元起" gives "50元" in style5 and "起" in style1.
     * text needs at least one character.
     */
    public static SpannableString matcherSearchTextFirst(Context context, String text) {
        SpannableString sum = new SpannableString(text);
        int length = text.length();
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style5), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style1), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sum;
    }

    /**
     * Of the last 10 characters (the appended "空详细地址接单后可见"), the first and the rest get their
     * own styles; the text before them gets style1. text needs at least 10 characters.
     */
    public static SpannableString matcherSearchTextSecond(Context context, String text) {
        SpannableString sum = new SpannableString(text);
        int length = text.length();
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style1), 0, length - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style2), length - 10, length - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sum.setSpan(new TextAppearanceSpan(context, R.style.item_month_sum_text_style3), length - 9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sum;
    }
}
