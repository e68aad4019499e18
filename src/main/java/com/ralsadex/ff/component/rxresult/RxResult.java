package com.ralsadex.ff.component.rxresult;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.core.LogisticsCenter;

import io.reactivex.Observable;

/**
 * Starts a screen for a result through a headless fragment of the given manager and hands the
 * result on as one ResultEntity.
 */
public class RxResult {
    private static final String TAG = "RxResultFragment";

    private final FragmentManager mFragmentManager;

    public RxResult(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public Observable<ResultEntity> startForResult(Class<?> target) {
        return startForResult(fragment -> new Intent(fragment.requireContext(), target));
    }

    public Observable<ResultEntity> startForResult(Intent intent) {
        return startForResult(fragment -> intent);
    }

    /** The route's destination, with its extras, started for a result. */
    public Observable<ResultEntity> startForResult(Postcard postcard) {
        return startForResult(fragment -> {
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(fragment.requireContext(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            return intent;
        });
    }

    private Observable<ResultEntity> startForResult(RxResultFragment.IntentFactory factory) {
        RxResultFragment fragment = (RxResultFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxResultFragment();
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.start(factory);
    }
}
