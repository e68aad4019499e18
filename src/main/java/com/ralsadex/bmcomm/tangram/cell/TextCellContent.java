/*
 * Holds text settings read from one JSON object and applies them to a TextView. onParseJson
 * converts the raw values once but keeps the raw alignment and color strings, so onBindView can
 * tell which options were actually given and apply only those. It then sets plain or rich text and
 * an optional fixed height. setStyle must be called before onBindView for padding to apply, and
 * setUseDataBinding lets a caller supply the text itself.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.bmcomm.utils.RichTextUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Style;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

public class TextCellContent extends BaseCellContent<TextView> {
    private int textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START;
    private String textAlignmentStr;
    private int fontSize;
    private int lineSpace;
    private int maxLines;
    private int textColor;
    private String textColorStr;
    private String textContent;
    private JSONObject data;
    private Style style;
    private SpannableString richText;
    /**
     * Pixel height converted from the dp value elementHeight; 0 means the view's layout params are
     * left alone.
     */
    private int height;
    private boolean isUseDataBinding = false;


    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        this.data = data;
        // With null data all fields keep their defaults and onBindView returns at once.
        if (data == null) return;
        this.height = Style.dp2px( data.optInt("elementHeight") );
        this.textContent = data.optString("textContent");
        textAlignmentStr = data.optString("textAlignment");
        textAlignment = initTextAlignment(textAlignmentStr);
        this.fontSize = data.optInt("fontSize");
        this.lineSpace = data.optInt("lineSpace");
        textColorStr = data.optString("textColor");
        this.maxLines = data.optInt("maxLines", 0);
        textColor = initTextColor(textColorStr);
        setRichText(data);
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    @Override
    public void onBindView(TextView view) {
        if (data == null) return;
        if (style != null) {
            // The padding array is read as top, right, bottom, left and reordered into
            // setPadding's left, top, right, bottom.
            view.setPadding(style.padding[3], style.padding[0], style.padding[1], style.padding[2]);
        }
        // Alignment is applied only when the JSON supplied one, so setTextAlignment alone does not
        // change a view whose data had no textAlignment.
        if (ValidUtils.isValidData(textAlignmentStr)) {
            view.setTextAlignment(textAlignment);
        }
        if (fontSize > 0) {
            // fontSize is in dp; it is converted with AutoSizeUtils and set in raw pixels so no
            // further scaling applies.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(view.getContext(), fontSize));
        }
        if (lineSpace > 0) {
            // lineSpace adds that many dp, converted to pixels, between lines while the multiplier
            // stays at 1.
            view.setLineSpacing(Style.dp2px(lineSpace), 1f);
        }
        if (maxLines > 0) {
            // Text beyond maxLines is cut with an ellipsis at the end.
            view.setMaxLines(maxLines);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (ValidUtils.isValidData(textColorStr)) {
            view.setTextColor(textColor);
        }
        // When data binding is on, the caller supplies the text and this step is skipped.
        if (!isUseDataBinding) {
            view.setText(textContent);
            // Rich text built by RichTextUtils replaces the plain text, and LinkMovementMethod
            // makes its clickable spans respond to taps.
            if (richText != null) {
                view.setText(richText);
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        if(height != 0) {
            // New FrameLayout params replace the existing ones, with full width and the fixed
            // height, and the text is centred vertically within that height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onPostBindView(TextView view) {

    }

    @Override
    public void onUnbindView(TextView view) {

    }

    public void setUseDataBinding(boolean useDataBinding) {
        isUseDataBinding = useDataBinding;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * Sets the text shown by the next onBindView; a non-null richText still takes precedence over
     * it.
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = initTextAlignment(textAlignment);
    }

    /**
     * Maps "left", "center" and "right" to start, centre and end alignment; any other value, such
     * as "justify", falls back to start.
     */
    public int initTextAlignment(String textAlignment) {
        int textAlignmentInt;
        switch (textAlignment) {
            case "left":
                textAlignmentInt = TextView.TEXT_ALIGNMENT_TEXT_START;
                break;
            case "center":
                textAlignmentInt = TextView.TEXT_ALIGNMENT_CENTER;
                break;
            case "right":
                textAlignmentInt = TextView.TEXT_ALIGNMENT_TEXT_END;
                break;
            default:
                textAlignmentInt = TextView.TEXT_ALIGNMENT_TEXT_START;
        }
        return textAlignmentInt;
    }

    /**
     * Any string Color.parseColor cannot read, such as "redd", gives black; for example, "#FF0000"
     * gives opaque red.
     */
    public int initTextColor(String textColor) {
        int textColorInt;
        try {
            textColorInt = Color.parseColor(textColor);
        } catch (Exception e) {
            textColorInt = Color.BLACK;
        }
        return textColorInt;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setRichText(JSONObject itemBean) {
        richText = RichTextUtils.getRichText(itemBean);
    }
}
