package com.ralsadex.ff.component.frame.mvp.fragment;

import androidx.fragment.app.Fragment;

import com.ralsadex.ff.component.rxlifecycle.LifecycleTransformer;

import io.reactivex.subjects.PublishSubject;

/**
 * Base of the ff fragments: tells when the fragment becomes visible to the user or stops being so
 * (resumed, not hidden, and meant to be seen by its pager), and ends streams with its view.
 */
public abstract class BaseFragment extends Fragment {

    private final PublishSubject<Boolean> mViewDestroyed = PublishSubject.create();
    private boolean mVisible;

    public boolean isFragmentVisible() {
        return mVisible;
    }

    /** The fragment has become visible to the user. */
    public void onFragmentVisible() {
    }

    /** The fragment is no longer visible to the user. */
    public void onFragmentInvisible() {
    }

    /** Shows the page's loading state; a page that has one overrides it. */
    public void showLoading() {
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return new LifecycleTransformer<>(mViewDestroyed);
    }

    private void updateVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != mVisible) {
            mVisible = visible;
            if (visible) {
                onFragmentVisible();
            } else {
                onFragmentInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        mViewDestroyed.onNext(Boolean.TRUE);
        super.onDestroyView();
    }
}
