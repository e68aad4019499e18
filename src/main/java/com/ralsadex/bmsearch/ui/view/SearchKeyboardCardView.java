/*
 * Lays out search words as chips in a flow container and folds it to two rows. bindData measures
 * each word with the chip's paint to count how many rows the chips wrap into, and stores that
 * count in linesNum. showLess and showMore switch the container between a fixed two-row height and
 * wrap-content, driven by the less and more icons. The binding's fold flag tracks which state is
 * shown.
 */
package com.ralsadex.bmsearch.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.databinding.SearchKeyboardViewBinding;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class SearchKeyboardCardView extends BaseCardBindingView<SearchKeyboardViewBinding> {
    /**
     * These sizes are in dp and converted with dp2px. ITEM_SIZE is the chip text size in dp.
     */
    public static final int ITEM_HEIGHT = 24;
    public static final int ICON_WIDTH = 24;

    public static final int ITEM_PADDING = 13;
    public static final int ITEM_GAP_HORIZONTAL = 8;
    public static final int ITEM_GAP_VERTICAL = 16;

    /**
     * 64 dp is exactly two rows: a 24 dp row, the 16 dp top margin of the second row, and another
     * 24 dp row.
     */
    public static final int HEIGHT_FL_LIMIT = 64;
    public static final int MAX_LINE = 2;
    public static final int ITEM_SIZE = 14;

    private int linesNum;
    /**
     * This is the flow container's own LayoutParams object, captured in initView and changed in
     * place by showMore and showLess.
     */
    ViewGroup.LayoutParams layoutParams;

    public SearchKeyboardCardView(Context context) {
        super(context);
    }

    public SearchKeyboardCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override protected int getLayoutId() {
        return R.layout.search_keyboard_view;
    }

    @Override protected void initView() {
        layoutParams = binding.flKeyboard.getLayoutParams();
        binding.imgMore.setOnClickListener(v -> showMore());
        binding.imgLess.setOnClickListener(v -> showLess());
    }

    public void bindData(List<String> words, int paddingStart, int paddingEnd, onItemClickListener onItemClickListener) {
        if (!ValidUtils.isValidData(words)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (binding.flKeyboard.getChildCount() > 0) { //解决刷新重复布局
            return;
        }
        linesNum = 1;
        int maxWidth = ScreenUtils.getScreenWidth() - paddingStart - paddingEnd - dp2px(ICON_WIDTH);
        float currentWidth = 0;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            TextView textView = getItem(word, onItemClickListener);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(ITEM_HEIGHT));
            params.setMarginEnd(dp2px(ITEM_GAP_HORIZONTAL));
            float wordWidth = textView.getPaint().measureText(word);

            // Chip width is the text width plus padding on both sides plus the end gap. With
            // density 3, a 1080 px screen and no margins, maxWidth is 1080 - 72 = 1008. A 100 px
            // word takes 100 + 78 + 24 = 202 px, so the fifth such word brings the total to 1010
            // and starts row two, where the running width restarts at 202.
            wordWidth += dp2px(ITEM_PADDING) * 2;
            wordWidth += dp2px(ITEM_GAP_HORIZONTAL);
            currentWidth += wordWidth;

            // The first word never wraps, even if it alone is wider than the row.
            if (currentWidth > maxWidth && i != 0) {
                linesNum++;
                currentWidth = wordWidth;
            }

            // Every chip after the first wrap gets the top margin, not only the first chip of each
            // row.
            if (linesNum > 1 && i != 0) {
                params.topMargin = dp2px(ITEM_GAP_VERTICAL);
            }

            textView.setLayoutParams(params);
            binding.flKeyboard.addView(textView);
        }

        // showLess sets the initial folded height, so it must run after linesNum is final.
        binding.setMoreThanMax(linesNum > MAX_LINE);
        showLess();
    }


    private TextView getItem(String word, onItemClickListener onItemClickListener) {
        TextView keyboard = new TextView(getContext());
        keyboard.setSingleLine(true);
        keyboard.setEllipsize(TextUtils.TruncateAt.END);
        keyboard.setText(word);
        keyboard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ITEM_SIZE);
        keyboard.setTextColor(ColorUtils.getColor(R.color.color_2D3132));
        keyboard.setBackgroundResource(R.drawable.bg_search_word);
        keyboard.setPadding(dp2px(ITEM_PADDING), 0, dp2px(ITEM_PADDING), 0);
        keyboard.setGravity(Gravity.CENTER);
        keyboard.setOnClickListener(v -> onItemClickListener.OnItemClick(v, word));
        return keyboard;
    }

    public void setClearClickListener(View.OnClickListener onClickListener) {
        binding.tvClear.setOnClickListener(onClickListener);
    }

    private void showMore() {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.flKeyboard.setLayoutParams(layoutParams);
        setFold(false);
    }

    private void showLess() {
        // Two rows or fewer fit without clipping and keep wrap-content; only more rows are
        // clamped.
        if (linesNum > MAX_LINE) {
            layoutParams.height = dp2px(HEIGHT_FL_LIMIT);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.flKeyboard.setLayoutParams(layoutParams);
        setFold(true);
    }


    public void setTitle(String title) {
        binding.setTitle(title);
    }

    public void setFold(boolean isFold) {
        binding.setIsFold(isFold);
    }

    public void setShowClear(boolean isShowClear) {
        binding.setIsShowClear(isShowClear);
    }


    public interface onItemClickListener {
        void OnItemClick(View view, String word);
    }
}
