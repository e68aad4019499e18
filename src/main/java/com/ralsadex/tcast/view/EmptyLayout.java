/*
 * Switches a content area between its own children and one of three state screens: loading, no
 * data, or error. showLoading, showEmpty and showError record the current non-state children, hide
 * them and call updateView. updateView fills any unset state view from a default layout, pushes
 * message text into it, builds a centred container holding all state views once, then shows the
 * view that matches emptyType. In the empty and error states a click anywhere on the layout asks
 * the application to refresh and then runs the caller's listener; showContent reverses all of
 * this. Custom views, ids, listeners and the loading-button flag only take effect if set before
 * the first update, because the container and the default views are built once.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.TCastApplication;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义控件，显示ListView等控件在不同的状态（正在加载，错误，空数据）下不同的界面。
 */
public class EmptyLayout extends RelativeLayout {
    // state view to show
    public static final int EMPTY_DATA = 1;
    /**
     * Values for emptyType; updateView has a branch for each of the three constants and, for any
     * other value, builds its views but shows none of them.
     */
    public static final int EMPTY_LOADING = 2;
    public static final int EMPTY_ERROR = 3;
    /**
     * Child views from layout xml
     */
    private List<View> childViews;
    /**
     * container view contains all state view
     */
    private RelativeLayout container;
    /**
     * View to show while loading data
     */
    private ViewGroup loadingView;
    /**
     * View to show while there is no data to show
     */
    private ViewGroup emptyView;
    /**
     * View to show while a error occur
     */
    private ViewGroup errorView;
    /**
     * Whether the container of the state views has been added as a child view
     */
    private boolean containerAdded;
    /**
     * loading animation, a rotate animation is used if not set
     */
    private Animation loadingAnimation;
    /**
     * Empty type, default to show loading
     */
    private int emptyType = EMPTY_LOADING;
    // message to show for different state
    private String errorMessage = getResources().getString(R.string.page_miss);
    /**
     * These defaults come from string resources resolved as each instance is created; a setter
     * only replaces the field, and the text reaches a TextView on the next updateView.
     */
    private String errorSecondMessage = getResources().getString(R.string.refresh_tip);
    private String emptyMessage = getResources().getString(R.string.page_miss);
    private String emptySecondMessage = getResources().getString(R.string.refresh_tip);
    private String loadingMessage = getResources().getString(R.string.xsearch_loading);
    private String emptyBtnMessage = getResources().getString(R.string.refresh);
    // textView id to show message, the default value should be a id of
    // TextView in your xml.
    private int errorMessageId;
    /**
     * A message id stays 0, which makes updateMessages skip that text, until ensureViews inflates
     * the matching default layout and assigns its TextView id.
     */
    private int errorSecondMessageId;
    private int emptyMessageId;
    private int emptySecondMessageId;
    private int loadingMessageId;
    /**
     * Looked up with findViewById across this whole layout, so it is found only once it is a
     * descendant; 0 or below skips the animation entirely.
     */
    private int loadingAnimationViewId;
    // view id to load a button in loading view
    private int loadingViewButtonId = R.id.buttonLoading;
    // Text views to show messages
    private TextView errorMessageView;
    private TextView errorSecondMessageView;
    private TextView emptyMessageView;
    private TextView emptySecondMessageView;
    private TextView loadingMessageView;
    // click listener
    private OnClickListener loadingButtonClickListener;
    /**
     * The empty and error listeners run from the layout-wide click set in updateView, after
     * refreshData, and receive this EmptyLayout as the clicked view; the loading listener is
     * attached to the loading button only when the default loading layout is inflated.
     */
    private OnClickListener emptyButtonClickListener;
    private OnClickListener errorButtonClickListener;
    // layout inflater
    private LayoutInflater inflater;
    private boolean showEmptyButton = true;
    /**
     * Read only by ensureViews at the moment the default loading layout is inflated, so changing
     * it afterwards has no effect.
     */
    private boolean showLoadingButton = true;
    private boolean showErrorButton = true;
    private boolean showEmptySecondTip = true;

    public EmptyLayout(Context context) {
        super(context);
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Shared by all three constructors; the list holds content children gathered by getChildViews,
     * and the inflater serves the default and resource-based state views.
     */
    private void initView() {
        childViews = new ArrayList<View>();
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取EmptyLayout的loadingView;
     *
     * @return loadingView
     */
    public ViewGroup getLoadingView() {
        return loadingView;
    }

    /**
     * 设置LoadingView,如果不设置，将使用EmptyLayout的默认布局
     *
     * @param loadingView will be shown when loading
     */
    public void setLoadingView(ViewGroup loadingView) {
        // Must be set before the first show call or setEmptyType; after that the container keeps
        // the loading view it was built with.
        this.loadingView = loadingView;
    }

    public void setLoadingViewRes(int layoutRes) {
        // Inflated with no parent, so the root's XML layout params are not applied, and the view
        // is later added to the container as-is; replacing it after the container exists does not
        // attach the new view.
        loadingView = (ViewGroup) inflater.inflate(layoutRes, null);
    }

    /**
     * 获取EmptyLayout的空布局
     *
     * @return the emptyView
     */
    public ViewGroup getEmptyView() {
        return emptyView;
    }

    /**
     * 设置空布局
     *
     * @param emptyView will be shown when there is no data to show
     */
    public void setEmptyView(ViewGroup emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 通过布局资源ID设置空布局
     *
     * @param layoutRes the layout resource id
     */
    public void setEmptyViewRes(int layoutRes) {
        emptyView = (ViewGroup) inflater.inflate(layoutRes, null);
    }

    /**
     * 获取EmptyLayout的错误布局
     *
     * @return thr errorView
     */
    public ViewGroup getErrorView() {
        return errorView;
    }

    /**
     * 设置EmptyLayout的错误布局
     *
     * @param errorView will be shown when there is an error
     */
    public void setErrorView(ViewGroup errorView) {
        this.errorView = errorView;
    }

    public void setErrorViewRes(int layoutRes) {
        errorView = (ViewGroup) inflater.inflate(layoutRes, null);
    }

    /**
     * 获取EmptyLayout的加载动画
     *
     * @return the loadingAnimation
     */
    public Animation getLoadingAnimation() {
        return loadingAnimation;
    }

    /**
     * 设置EmptyLayout的加载动画,如果为空，将会使用RotateAnimation
     *
     * @param loadingAnimation the loadingAnimation to set,
     */
    public void setLoadingAnimation(Animation loadingAnimation) {
        this.loadingAnimation = loadingAnimation;
    }

    public void setLoadingAnimationRes(int animRes) {
        // Loaded immediately; when set, updateView starts it on the animation view instead of the
        // default rotation.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), animRes);
    }

    /**
     * Get type of empty view: {@link #EMPTY_DATA}, {@link #EMPTY_LOADING},
     * {@link #EMPTY_ERROR}
     *
     * @return the emptyType
     */
    public int getEmptyType() {
        return emptyType;
    }

    /**
     * 设置EmptyLayout显示的类型
     *
     * @param emptyType {@link #EMPTY_DATA}, {@link #EMPTY_LOADING},
     *                  {@link #EMPTY_ERROR}
     */
    public void setEmptyType(int emptyType) {
        // Unlike showEmpty, showError and showLoading, this does not collect or hide the content
        // children, so their visibility is left as it is.
        this.emptyType = emptyType;
        updateView();
    }

    /**
     * 获取错误信息
     *
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 设置错误信息
     *
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage(String errorMessage) {
        // Stored only; it reaches the error TextView on the next updateView, and only if the
        // default error layout supplied errorMessageId.
        this.errorMessage = errorMessage;
    }

    public void setErrorSecondMessage(String errorSecondMessage) {
        this.errorSecondMessage = errorSecondMessage;
    }

    /**
     * 获取显示的空的值
     *
     * @return emptyMessage
     */
    public String getEmptyMessage() {
        return emptyMessage;
    }

    /**
     * 设置显示的空的值
     *
     * @param emptyMessage the emptyMessage to set
     */
    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public void setEmptySecondMessage(String emptySecondMessage) {
        this.emptySecondMessage = emptySecondMessage;
    }

    /**
     * 设置显示空按键的文本
     *
     * @param emptyBtnMessage the emptyBtnMessage to set
     */
    public void setEmptyBtnMessage(String emptyBtnMessage) {
        this.emptyBtnMessage = emptyBtnMessage;
    }

    /**
     * 获取加载信息 当{@link #EMPTY_LOADING}被设置后就会显示加载信息
     */
    public String getLoadingMessage() {
        return loadingMessage;
    }

    /**
     * 设置加载信息的值
     *
     * @param loadingMessage message to show while loading
     */
    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    /**
     * 获取加载动画的View
     *
     * @return view id
     */
    public int getLoadingAnimationViewId() {
        return loadingAnimationViewId;
    }

    /**
     * 设置加载动画的View
     *
     * @param loadingAnimationViewId view id
     */
    public void setLoadingAnimationViewId(int loadingAnimationViewId) {
        // ensureViews overwrites this with the default image id whenever it inflates the default
        // loading layout.
        this.loadingAnimationViewId = loadingAnimationViewId;
    }

    /**
     * 获取List加载时的点击监听事件
     *
     * @return loadingButtonClickListener
     */
    public OnClickListener getLoadingButtonClickListener() {
        return loadingButtonClickListener;
    }

    /**
     * 设置List加载时的点击监听事件
     *
     * @param l OnClickListener
     */
    public void setLoadingButtonClickListener(OnClickListener l) {
        // Only attached to the button if set before the default loading layout is inflated.
        this.loadingButtonClickListener = l;
    }

    /**
     * 获取List空数据时的点击监听事件
     *
     * @return the emptyButtonClickListener
     */
    public OnClickListener getEmptyButtonClickListener() {
        return emptyButtonClickListener;
    }

    /**
     * 设置List空数据时的点击监听事件
     *
     * @param l OnClickListener
     */
    public void setEmptyButtonClickListener(OnClickListener l) {
        this.emptyButtonClickListener = l;
    }

    /**
     * 获取List刷新的点击监听事件
     *
     * @return the errorButtonClickListener
     */
    public OnClickListener getErrorButtonClickListener() {
        return errorButtonClickListener;
    }

    /**
     * 设置List刷新的点击监听事件
     *
     * @param l OnClickListener
     */
    public void setErrorButtonClickListener(OnClickListener l) {
        this.errorButtonClickListener = l;
    }

    public void setShowEmptyButton(boolean showEmptyButton) {
        this.showEmptyButton = showEmptyButton;
    }

    public void setmShowEmptySedTip(boolean showEmptyButton) {
        this.showEmptySecondTip = showEmptyButton;
    }

    public void setShowLoadingButton(boolean showLoadingButton) {
        this.showLoadingButton = showLoadingButton;

    }

    public void setShowErrorButton(boolean showErrorButton) {
        this.showErrorButton = showErrorButton;
    }

    /**
     * 获取加载布局中按钮的View的ID
     *
     * @return the buttonId
     */
    public int getmLoadingViewButtonId() {
        return loadingViewButtonId;
    }

    /**
     * 设置加载布局中按钮的View的ID
     *
     * @param buttonId the buttonId to set
     */
    public void setLoadingViewButtonId(int buttonId) {
        this.loadingViewButtonId = buttonId;
    }

    /**
     * Does nothing.
     *
     * @param resId
     */
    public void setLoadingDrawable(int resId) {

    }

    /**
     * get a list of child view of content view
     */
    private void getChildViews() {
        // Appends every child that is not a state view without clearing the list first, so
        // repeated show calls can list a child more than once; hiding or showing it twice has the
        // same result. Children added after one show call are picked up by the next.
        int count = getChildCount();
        Log.d("EmptyLayout", "ChildCount:" + count);
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            if (!isStateView(child)) {
                childViews.add(getChildAt(i));
            }
        }

    }

    /**
     * Hide all child view of content view
     */
    private void hideChildViews() {
        for (View view : childViews) {
            if (!isStateView(view)) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private boolean isStateView(View view) {
        // Null, the container and each current state view all count as state views, so the
        // container added by updateView is never treated as content.
        return view == null || container == view || view == loadingView || view == emptyView || view == errorView;
    }

    /**
     * Show all child view if exists
     */
    private void showChildViews() {
        for (View view : childViews) {
            if (!isStateView(view)) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hide all empty views.
     */
    private void hideStateViews() {
        // Only the state views are hidden; the container itself stays attached and visible.
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
        if (null != errorView) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * show error empty view.
     */
    public void showError() {
        // Children are collected before the state view is shown: on the first call the container
        // does not exist yet, and on later calls isStateView filters it out.
        getChildViews();
        hideChildViews();
        emptyType = EMPTY_ERROR;
        updateView();
    }

    /**
     * show empty data view.
     */
    public void showEmpty() {
        getChildViews();
        hideChildViews();
        emptyType = EMPTY_DATA;
        updateView();
    }

    /**
     * show loading view.
     */
    public void showLoading() {
        getChildViews();
        hideChildViews();
        emptyType = EMPTY_LOADING;
        updateView();
    }

    /**
     * go back to normal mode and show the content view.
     */
    public void showContent() {
        // Clearing the click listener stops a tap on the restored content from triggering a
        // refresh.
        showChildViews();
        hideStateViews();
        setOnClickListener(null);

    }

    /**
     * Hides the state views once the data is there: the same as showContent.
     */
    public void hide() {
        showContent();
    }

    /**
     * update empty view and its animation
     */
    private void updateView() {
        // ensureViews runs first because updateMessages looks up TextViews inside the state views
        // and needs the ids that ensureViews assigns.
        ensureViews();
        updateMessages();
        // container
        if (!containerAdded) {

            // The container fills this layout and is created only once; adding the same state
            // views again would fail because they already have a parent.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container = new RelativeLayout(getContext());
            container.setGravity(Gravity.CENTER);
            container.setLayoutParams(lp);

            if (null != emptyView) {
                container.addView(emptyView);
            }
            if (null != loadingView) {
                container.addView(loadingView);
            }
            if (null != errorView) {
                container.addView(errorView);
            }
            containerAdded = true;
            container.setVisibility(VISIBLE);
            // Added last, so this RelativeLayout draws it above the content children.
            addView(container);
        }

        View view = null;
        // The lookup happens after the container is attached, so ids inside the state views can be
        // found.
        if (loadingAnimationViewId > 0) {
            view = findViewById(loadingAnimationViewId);
        }
        switch (emptyType) {
            case EMPTY_DATA:
                if (null != emptyView) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (null != errorView)
                    errorView.setVisibility(View.GONE);

                if (null != loadingView) {
                    loadingView.setVisibility(View.GONE);
                    // Cancel only an animation that was actually started, such as the rotation
                    // from an earlier loading state.
                    if (null != view && null != view.getAnimation()) {
                        view.getAnimation().cancel();
                    }
                }

                // The whole layout becomes the retry target; each update replaces any earlier
                // listener with a new one.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                        if (emptyButtonClickListener != null) {
                            emptyButtonClickListener.onClick(v);
                        }
                    }
                });

                break;
            case EMPTY_LOADING:
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
                if (null != errorView)
                    errorView.setVisibility(View.GONE);

                if (null != loadingView) {
                    loadingView.setVisibility(View.VISIBLE);
                    // A caller-set animation wins; otherwise a new infinite rotation is started.
                    // Nothing runs if the animation view was not found.
                    if (null != loadingAnimation && null != view) {
                        view.startAnimation(loadingAnimation);
                    } else if (null != view) {
                        view.startAnimation(getRotateAnimation());
                    }
                }
                // No retry click while loading.
                setOnClickListener(null);

                break;
            case EMPTY_ERROR:
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }

                if (null != errorView)
                    errorView.setVisibility(View.VISIBLE);

                if (null != loadingView) {
                    loadingView.setVisibility(View.GONE);
                    if (null != view && null != view.getAnimation()) {
                        view.getAnimation().cancel();
                    }
                }

                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                        if (errorButtonClickListener != null) {
                            errorButtonClickListener.onClick(v);
                        }
                    }
                });

                break;
        }
    }

    private void updateMessages() {
        // Each text is written only when its id is positive and the text is not null. Ids are
        // assigned only in ensureViews, for the default layouts, so a state view supplied through
        // a setter gets no message text.
        if (0 < emptyMessageId && null != emptyMessage) {
            emptyMessageView = (TextView) emptyView.findViewById(emptyMessageId);
            emptyMessageView.setText(emptyMessage);
        }
        if (0 < emptySecondMessageId && null != emptySecondMessage) {
            emptySecondMessageView = (TextView) emptyView.findViewById(emptySecondMessageId);
            emptySecondMessageView.setText(emptySecondMessage);
        }
        if (0 < loadingMessageId && null != loadingMessage) {
            loadingMessageView = (TextView) loadingView.findViewById(loadingMessageId);
            loadingMessageView.setText(loadingMessage);
        }
        if (0 < errorMessageId && null != errorMessage) {
            errorMessageView = (TextView) errorView.findViewById(errorMessageId);
            errorMessageView.setText(errorMessage);
        }
        if (0 < errorSecondMessageId && null != errorSecondMessage) {
            errorSecondMessageView = (TextView) errorView.findViewById(errorSecondMessageId);
            errorSecondMessageView.setText(errorSecondMessage);
        }
    }

    private void ensureViews() {
        // Each default layout is inflated only when no view was supplied, and its TextView ids are
        // set at the same time.
        if (null == emptyView) {
            emptyView = (ViewGroup) inflater.inflate(R.layout.view_empty, null);
            emptyMessageId = R.id.textViewMessage;
            emptySecondMessageId = R.id.emptySecondTips;
        }

        if (null == loadingView) {
            loadingView = (ViewGroup) inflater.inflate(R.layout.view_loading, null);

            // This replaces any id given earlier through setLoadingAnimationViewId.
            loadingAnimationViewId = R.id.imageViewLoading;
            loadingMessageId = (loadingMessageId > 0) ? loadingMessageId : R.id.textViewMessage;
            // The button is shown and wired only when the flag is on, an id is set and a listener
            // already exists; otherwise it is hidden. For example, a listener set after the first
            // show call is never attached.
            if (showLoadingButton && loadingViewButtonId > 0 && null != loadingButtonClickListener) {
                View button = loadingView.findViewById(loadingViewButtonId);
                if (null != button) {
                    button.setOnClickListener(loadingButtonClickListener);
                    button.setVisibility(View.VISIBLE);
                }
            } else if (loadingViewButtonId > 0) {
                loadingView.findViewById(loadingViewButtonId).setVisibility(View.GONE);
            }
        }

        if (null == errorView) {
            errorView = (ViewGroup) inflater.inflate(R.layout.view_error, null);
            errorMessageId = R.id.textViewMessage;
            errorSecondMessageId = R.id.textSecondMessage;
        }

    }

    /**
     * 从网络重新刷新数据
     */
    private void refreshData() {
        // It calls refreshFromNet on the TCastApplication instance only when the application
        // context is an NScreenApplication; otherwise the click just reaches the caller's
        // listener.
        Context context = getContext().getApplicationContext();
        if (context instanceof NScreenApplication) {
            TCastApplication.getInstance().refreshFromNet();
        }
    }

    /**
     * 获取旋转的Animation
     *
     * @return 旋转的Animation
     */
    private static Animation getRotateAnimation() {
        // Turns the view about its own centre from 0 to 360 degrees every 1500 ms at constant
        // speed, repeating without end; each call builds a new instance.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

}
