package com.ralsadex.bmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding of a search word card (history or hot words): its title, the words, fold and clear buttons.
 */
public abstract class SearchKeyboardViewBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flKeyboard;

    @NonNull
    public final android.widget.ImageView imgLess;

    @NonNull
    public final android.widget.ImageView imgMore;

    @NonNull
    public final android.widget.TextView tvClear;

    @Bindable
    protected String mTitle;

    @Bindable
    protected Boolean mIsFold;

    @Bindable
    protected Boolean mIsShowClear;

    @Bindable
    protected Boolean mMoreThanMax;

    protected SearchKeyboardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout flKeyboard, android.widget.ImageView imgLess, android.widget.ImageView imgMore, android.widget.TextView tvClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flKeyboard = flKeyboard;
        this.imgLess = imgLess;
        this.imgMore = imgMore;
        this.tvClear = tvClear;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setIsFold(@Nullable Boolean isFold);

    @Nullable
    public Boolean getIsFold() {
        return mIsFold;
    }

    public abstract void setIsShowClear(@Nullable Boolean isShowClear);

    @Nullable
    public Boolean getIsShowClear() {
        return mIsShowClear;
    }

    public abstract void setMoreThanMax(@Nullable Boolean moreThanMax);

    @Nullable
    public Boolean getMoreThanMax() {
        return mMoreThanMax;
    }

    @NonNull
    public static SearchKeyboardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchKeyboardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchKeyboardViewBinding>inflateInternal(inflater, R.layout.search_keyboard_view, root, attachToRoot, component);
    }

    @NonNull
    public static SearchKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchKeyboardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchKeyboardViewBinding>inflateInternal(inflater, R.layout.search_keyboard_view, null, false, component);
    }

    public static SearchKeyboardViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchKeyboardViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchKeyboardViewBinding) bind(component, view, R.layout.search_keyboard_view);
    }
}
