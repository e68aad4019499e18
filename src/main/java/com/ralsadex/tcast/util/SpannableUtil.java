/*
 * Builds SpannableStrings in which one or two character ranges act as links. Each range gets a
 * ClickableSpan that forwards the tap to a plain callback interface. A NoUnderlineSpan on the same
 * range draws it in the app's primary color without an underline. A range end past the string
 * length makes the builder return null instead of a string.
 */
package com.ralsadex.tcast.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;

public class SpannableUtil {
    /**
     * Marks [spanStart, spanEnd) as one link. For example, "Read the terms" with 9 and 14 makes
     * "terms" clickable. Only the upper bound is checked here: callers must keep 0 <= spanStart <=
     * spanEnd, or setSpan throws IndexOutOfBoundsException.
     */
    public SpannableString getSpannableString(String targetString, int spanStart, int spanEnd, OnClickListener onClickListener) {
        if(targetString.length() < spanStart || targetString.length() < spanEnd) return null;
        SpannableString spanString = new SpannableString(targetString);
        ClickableSpan textClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The listener is only used on a tap, so a null listener fails at click time and
                // not while the string is being built.
                onClickListener.onClick();
            }
        };

        spanString.setSpan(textClick,spanStart,spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same range so the link is drawn in the primary color without an underline.
        spanString.setSpan(new NoUnderlineSpan(), spanStart,spanEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Two links, each with its own callback: the first range calls onClickOne and the second calls
     * onClickTwo. Both ranges are checked against the length, but nothing stops them from
     * overlapping or being reversed.
     */
    public SpannableString getSpannableString(String targetString, int spanStartFirst, int spanEndFirst, int spanStartSecondary, int spanEndSecondary, OnClickSpan onClickSpan){
        if(targetString.length() < spanStartFirst || targetString.length() < spanEndFirst) return null;
        if(targetString.length() < spanStartSecondary || targetString.length() < spanEndSecondary) return null;
        SpannableString spanString = new SpannableString(targetString);
        ClickableSpan textClickFirst = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickSpan.onClickOne();
            }
        };
        spanString.setSpan(textClickFirst,spanStartFirst,spanEndFirst, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new NoUnderlineSpan(), spanStartFirst,spanEndFirst,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan textClickSecondary = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickSpan.onClickTwo();
            }
        };
        spanString.setSpan(textClickSecondary,spanStartSecondary,spanEndSecondary, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new NoUnderlineSpan(), spanStartSecondary,spanEndSecondary,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public interface OnClickListener{
        void onClick();
    }

    /**
     * Reads the primary color from the application's resources each time it is drawn, so it does
     * not depend on the view's context.
     */
    public static class NoUnderlineSpan extends UnderlineSpan{
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            int color = Utils.getApp().getResources().getColor(R.color.tcast_colorPrimary);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    public interface OnClickSpan {
        void onClickOne();
        void onClickTwo();
    }
}
