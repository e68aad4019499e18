/*
 * Turns a JSON item holding plain text plus a list of styling rules into an Android
 * SpannableString. The one-argument getRichText pulls the text and the rule array out of the item
 * and hands them to the two-argument overload. That overload clamps each rule's range to the text
 * and sends it, by its type, to the color, font or link helper. All three helpers attach their
 * span through setSpannableStringInEx, so every span uses the same flags.
 */
package com.ralsadex.bmcomm.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 富文本工具
 */
public class RichTextUtils {

    private static final String TAG = "RichTextUtils";

    private static final String PARAM_TEXT_CONTENT = "textContent";
    public static final String PARAM_RICH_TEXT = "richText";
    public static final String RICH_PARAM_TYPE = "richType";
    public static final String RICH_PARAM_RANGE = "range";

    // 颜色  rgb
    public static final String RICH_PARAM_TYPE_COLOR = "color";
    // 富文本中颜色参数
    public static final String RICH_PARAM_TEXT_COLOR = "textColor";
    // 加粗 bold  正常 normal   字号
    public static final String RICH_PARAM_TYPE_FONT = "font";
    // 字号
    public static final String RICH_PARAM_FONT_SIZE = "fontSize";
    // 加粗
    public static final String RICH_PARAM_BOLD = "bold";

    // 链接
    public static final String RICH_PARAM_TYPE_LINK = "link";
    // 跳转地址
    public static final String RICH_PARAM_LINK_URL = "linkUrl";

    /**
     * 解析返回的富文本参数
     *
     * @param item 富文本源
     */
    public static SpannableString getRichText(final JSONObject item) {
        // Any null, invalid or failing input gives null instead of a partly styled string, so
        // callers only have to check for null.
        if (item == null) return null;
        final String textContent = item.optString(PARAM_TEXT_CONTENT);
        if (!ValidUtils.isValidData(textContent)) {
            return null;
        }
        SpannableString richText = null;
        try {
            // getJSONArray throws when the richText key is missing or is not an array, and this
            // catch turns that into null. The same catch covers any exception from the
            // two-argument overload, such as JSONException or setSpan rejecting a range whose
            // length is negative.
            JSONArray richTextArray = item.getJSONArray(PARAM_RICH_TEXT);
            richText = getRichText(textContent, richTextArray);
        } catch (Exception e) {
            return null;
        }
        return richText;
    }

    /**
     * 解析返回的富文本参数
     *
     * @param richTextArray 富文本源
     */
    public static SpannableString getRichText(final String textContent,
                                              final JSONArray richTextArray) throws JSONException {
        // Each rule's range is [start, length], not [start, end]. A single rule without a range
        // makes the whole result null, and rules already applied are dropped. A missing richType
        // reads as "" and falls to the default branch, so that rule is skipped.
        if (richTextArray == null) return null;
        SpannableString spannableString = new SpannableString(textContent);
        for (int i = 0; i < richTextArray.length(); i++) {
            JSONObject richText = richTextArray.getJSONObject(i);
            String richType = richText.optString(RICH_PARAM_TYPE);
            JSONArray range = richText.optJSONArray(RICH_PARAM_RANGE);
            if (range == null) {
                return null;
            }
            int start = range.optInt(0);
            // Both bounds are clamped to the text length so setSpan does not go past the end. For
            // example, with "Hello world" (11 chars) and range [6, 10], end is 16 and newEnd
            // becomes 11, so the span covers "world".
            final int end = start + range.optInt(1);
            if (start > textContent.length()) {
                start = textContent.length();
            }
            final int length = textContent.length();
            int newEnd = end > length ? length : end;
            switch (richType) {
                case RICH_PARAM_TYPE_COLOR: {
                    doRichTypeColor(spannableString, richText, start, newEnd);
                    break;
                }
                case RICH_PARAM_TYPE_FONT: {
                    doRichTypeFont(spannableString, richText, start, newEnd);
                    break;
                }
                case RICH_PARAM_TYPE_LINK: {
                    doRichTypeLink(spannableString, richText, start, newEnd);
                    break;
                }
                default:
                    break;
            }
        }
        return spannableString;
    }

    /**
     * 富文本  字体设置
     *
     * @param spannableString spannableString
     * @param richText        richText
     * @param start           start
     * @param end             end
     */
    private static void doRichTypeFont(final SpannableString spannableString,
                                       final JSONObject richText,
                                       final int start,
                                       final int end) {
        // optDouble returns NaN when fontSize is missing, and casting NaN to int gives 0, so a
        // missing size adds no size span. A size of 14.7 is cut to 14. The true flag makes the
        // size count as dp, not pixels.
        int fontSize = (int) richText.optDouble(RICH_PARAM_FONT_SIZE);
        if (fontSize != 0) {
            final AbsoluteSizeSpan commonSpan = new AbsoluteSizeSpan(fontSize, true);
            setSpannableStringInEx(spannableString, commonSpan, start, end);
        }
        // Size and bold are independent, so one font rule can add both spans to the same range.
        boolean bold = richText.optBoolean(RICH_PARAM_BOLD);
        if (bold) {
            setSpannableStringInEx(spannableString, new StyleSpan(Typeface.BOLD), start, end);
        }
    }

    /**
     * 富文本  超链接
     *
     * @param spannableString spannableString
     * @param richText        richText
     * @param start           start
     * @param end             end
     */
    private static void doRichTypeLink(final SpannableString spannableString,
                                       final JSONObject richText,
                                       final int start,
                                       final int end) {
        // A link needs a valid linkUrl; otherwise no clickable span is added.
        final String linkUrl = richText.optString(RICH_PARAM_LINK_URL);
        Log.i(TAG, "doRichTypeLink: linkUrl = " + linkUrl);
        if (ValidUtils.isValidData(linkUrl)) {
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // URLs that begin with "http" open the in-app web page route with the URL as
                    // its "url" extra. Any other string goes to the cell URL handler.
                    if (linkUrl.startsWith("http")) {
                        TclRouter.getInstance().from(widget).build("/uikit/web")
                                .withString("url", linkUrl)
                                .navigation();
                    } else {
                        TangramCellClickSupport.jumpByUrl(widget, linkUrl);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only calls the superclass, so the link keeps the default ClickableSpan
                    // drawing.
                    super.updateDrawState(ds);
                }

            };
            setSpannableStringInEx(spannableString, clickableSpan, start, end);
        }
    }

    /**
     * 富文本  颜色设置
     *
     * @param spannableString spannableString
     * @param richText        richText
     * @param start           start
     * @param end             end
     */
    private static void doRichTypeColor(final SpannableString spannableString,
                                        final JSONObject richText,
                                        final int start,
                                        final int end) {
        final String textColor = richText.optString(RICH_PARAM_TEXT_COLOR);
        if (ValidUtils.isValidData(textColor)) {
            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse. That
                // is caught here, so a bad color skips only this span and the other rules still
                // apply.
                final int colorInt = Color.parseColor(textColor);
                setSpannableStringInEx(spannableString,
                        new ForegroundColorSpan(colorInt), start, end);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void setSpannableStringInEx(final SpannableString spannableString, final Object what, final int start, final int end) {
        // SPAN_INCLUSIVE_EXCLUSIVE covers [start, end), so the character at end is not styled.
        spannableString.setSpan(what, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
