package com.ralsadex.bmsearch.ui.view;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.databinding.MallSearchBarBinding;
import com.ralsadex.bmsearch.model.bean.SearchHintEntity;
import com.ralsadex.bmsearch.util.AutoHintLayout;
import com.ralsadex.bmsearch.util.MallHeadTransformation;
import com.ralsadex.libaarwrapper.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 搜索标题栏
 */
public class SearchBarView extends FrameLayout {

    private MallSearchBarBinding mBinding;

    public static final int DEFAULT_RADIUS = 16;
    public static String defaultHint = "搜索商品";
    public static final int HINT_PLAYING_INTERNAL = 3 * 1000;
    public static final int HINT_PLAYING_MAX_NUM = 3;

    private Disposable disposable;
    private int bottomMargin = 0;
    private List<SearchHintEntity> hintData;
    /**
     * Static, so the rotation index is shared by every SearchBarView. Calling setHint(List) on one
     * bar resets it for all.
     */
    private static int hintPlayingIndex;
    private InputMethodManager manager;

    public SearchBarView(@NonNull Context context, int bottomMargin) {
        super(context);
        // The argument is in dp and reduced by 6 before conversion: 10 becomes dp2px(4), and
        // values below 6 give a negative margin. Only this constructor sets bottomMargin; the
        // others keep 0.
        this.bottomMargin = AutoSizeUtils.dp2px(context, bottomMargin - 6);
        // Must run after bottomMargin is assigned, because initView uses it for the bar height and
        // the layout_bar margin.
        initView(context);
    }

    public SearchBarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mall_search_bar, this, true);
        // Height = status bar height + 44dp + bottomMargin. The same bottomMargin is also applied
        // as the bottom margin of layout_bar.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBarHeight()));
        ((MarginLayoutParams) getBarLayout().getLayoutParams()).bottomMargin = bottomMargin;
        mBinding.unreadNum.setVisibility(GONE);
        mBinding.setShowDivider(false);
        mBinding.clear.setOnClickListener(v -> mBinding.edit.setText(""));
        getHintLayout().setHintSize(AutoSizeUtils.dp2px(context, 12));
        manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public int getBarHeight() {
        return BarUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(getContext(), 44) + bottomMargin;
    }

    public EditText getSearchEdit(){
        return mBinding.edit;
    }

    private AutoHintLayout getHintLayout() {
        return mBinding.layoutHint;
    }


    private ViewGroup getBarLayout() {
        return mBinding.layoutBar;
    }


    /**
     * 设置标题栏中间框背景色
     *
     * @param color 颜色
     */
    public void setTitleBackground(@ColorRes int color) {
        setTitleBackground(ColorUtils.getColor(color), DEFAULT_RADIUS);
    }

    /**
     * 设置标题栏中间框背景色
     *
     * @param color      颜色
     * @param cornerSize 圆角
     */
    private void setTitleBackground(@ColorInt int color, float cornerSize) {
        // Assumes layout_center's background is a GradientDrawable; any other drawable throws
        // ClassCastException. cornerSize is in dp and converted to pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) mBinding.layoutCenter.getBackground().mutate();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(SizeUtils.applyDimension(cornerSize, COMPLEX_UNIT_DIP));
        mBinding.layoutCenter.setBackground(gradientDrawable);
    }

    public void setBgDrawableRes(@DrawableRes int resId) {
        // The transformation is sized to the screen width and the full bar height, status bar
        // included.
        Glide.with(getContext()).load(resId).transform(new MallHeadTransformation(ScreenUtils.getScreenWidth(), getBarHeight())).into(mBinding.backgroundView);
    }

    public ImageView getBackgroundView() {
        return mBinding.backgroundView;
    }

    /**
     * 设置标题栏背景
     *
     * @param bgColor 背景颜色
     */
    public void setBgColorRes(@ColorRes int bgColor) {
        setBackgroundColor(ColorUtils.getColor(bgColor));
    }

    /**
     * 设置中间点击
     */
    public void setCenter(View.OnClickListener onClickListener) {
        mBinding.layoutCenter.setOnClickListener(onClickListener);
        getSearchEdit().setOnClickListener(onClickListener);
    }

    /**
     * 设置左侧图片
     *
     * @param imgId   图片 id
     * @param onClick 点击事件
     */
    public void setLeftImg(@DrawableRes int imgId, View.OnClickListener onClick) {
        mBinding.imgLeft.setImageResource(imgId);
        mBinding.imgLeft.setOnClickListener(onClick);
    }

    public void setRightImg(@DrawableRes int imgId, View.OnClickListener onClick) {
        setRightImg(imgId);
        mBinding.imgRight.setOnClickListener(onClick);
    }

    /**
     * 设置右侧图片
     *
     * @param imgId 图片 id
     */
    public void setRightImg(@DrawableRes int imgId) {
        mBinding.setIsRightImg(true);
        mBinding.imgRight.setImageResource(imgId);
    }

    /**
     * 设置右侧第二个图片
     *
     * @param imgId   图片 id
     * @param onClick 点击事件
     */
    public void setSecondRightImg(@DrawableRes int imgId, View.OnClickListener onClick) {
        setSecondRightImg(imgId);
        mBinding.imgRightSecond.setOnClickListener(onClick);
    }

    /**
     * 设置右侧第二个图片
     *
     * @param imgId 图片 id
     */
    public void setSecondRightImg(@DrawableRes int imgId) {
        mBinding.setShowSecondRightImg(true);
        mBinding.imgRightSecond.setImageResource(imgId);
    }


    /**
     * 设置右侧文字
     *
     * @param text    文字
     * @param onClick 点击事件
     */
    public void setRightText(String text, View.OnClickListener onClick) {
        mBinding.setIsRightImg(false);
        mBinding.txtRight.setText(text);
        mBinding.txtRight.setOnClickListener(onClick);
    }

    /**
     * 设置未读红点数量
     *
     * @param unreadNumSize 数量
     */
    public void setUnreadNum(String unreadNumSize) {
        mBinding.setUnReadNum(unreadNumSize);
    }

    /**
     * 设置未读数UI背景样式
     *
     * @param bgId    背景
     * @param textCId 文本颜色
     */
    public void setUnreadNumStyle(@DrawableRes int bgId, @ColorRes int textCId) {
        mBinding.unreadNum.setBackground(ContextCompat.getDrawable(getContext(), bgId));
        mBinding.unreadNum.setTextColor(ColorUtils.getColor(textCId));
    }

    /**
     * 设置是否显示分割线
     *
     * @param isShow isShow
     */
    public void setShowDivider(boolean isShow) {
        mBinding.setShowDivider(isShow);
    }

    /**
     * 获得焦点
     */
    public void getFocus() {
        setEditTextFocus(true);
    }

    @Override
    public void clearFocus() {
        setEditTextFocus(false);
    }

    /**
     * 设置文本是否获取焦点
     */
    private void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            getSearchEdit().requestFocus();
            // The always-visible soft input mode is applied only when the context is an Activity.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } else {
            getBarLayout().requestFocus();
            if (manager != null) {
                manager.hideSoftInputFromWindow(getSearchEdit().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        getSearchEdit().setFocusable(focusable);
    }


    public void setHint(List<SearchHintEntity> hint) {
        this.hintData = hint;
        // Does not start playback; startHintPlay must be called afterwards.
        hintPlayingIndex = 0;
    }

    public void setHint(String hint) {
        getHintLayout().setHint(hint, false);
        // Also stops the rotation timer. The tick calls this when there is no data, so an empty
        // list shows the default hint once and stops.
        stopHintPlay();
    }

    public String getHint() {
        return getHintLayout().getHint();

    }


    public void startHintPlay() {
        if (!isPlaying()) {
            // First tick fires immediately, then every 3 seconds. It is ignored while a
            // subscription is live, so repeated calls don't stack timers.
            disposable = Flowable.interval(0, HINT_PLAYING_INTERNAL, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
                        if (!ValidUtils.isValidData(hintData)) {
                            setHint(defaultHint);
                        } else {
                            // Clears the EditText's own hint so it doesn't overlap the hint drawn
                            // by AutoHintLayout.
                            getSearchEdit().setHint("");
                            // The first tick shows the current index without advancing and without
                            // animation; later ticks advance and animate.
                            if (count != 0) {
                                hintPlayingIndex++;
                            }
                            String text = hintData.get(getCurrentPlayingIndex(hintPlayingIndex)).getSearchWord();
                            getHintLayout().setHint(text, count != 0);
                            // A single hint is shown once and then the timer stops, since there is
                            // nothing to rotate.
                            if (hintData.size() == 1) {
                                stopHintPlay();
                            }
                        }
                    });
        }

    }

    public void stopHintPlay() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // Nulled so that isPlaying returns false and startHintPlay can subscribe again.
            disposable = null;
        }
    }

    public boolean isPlaying() {
        return disposable != null && !disposable.isDisposed();
    }


    /**
     * Only the first min(size, 3) entries rotate. With size 5, index 4 maps to 1; with size 2,
     * index 3 maps to 1.
     */
    private int getCurrentPlayingIndex(int index) {
        if (hintData.size() < HINT_PLAYING_MAX_NUM) {
            return index % hintData.size();
        } else {
            return index % HINT_PLAYING_MAX_NUM;
        }
    }
}
