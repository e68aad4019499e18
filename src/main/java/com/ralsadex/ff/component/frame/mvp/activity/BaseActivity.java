package com.ralsadex.ff.component.frame.mvp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.ff.component.rxlifecycle.LifecycleTransformer;
import com.ralsadex.ff.component.tpermission.rx.RxPermissions;

import io.reactivex.subjects.PublishSubject;

/** Base of the ff screens: an AppCompatActivity whose streams can be ended with it. */
public abstract class BaseActivity extends AppCompatActivity {

    private final PublishSubject<Boolean> mDestroyed = PublishSubject.create();
    private RxPermissions mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onViewCreated(savedInstanceState);
    }

    /** Where a screen builds its views, once created. */
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    /** Runtime permission requests of this screen. */
    public RxPermissions getPermissions() {
        if (mPermissions == null) {
            mPermissions = new RxPermissions(this);
        }
        return mPermissions;
    }

    /** Ends the stream when this activity is destroyed. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return new LifecycleTransformer<>(mDestroyed);
    }

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(Boolean.TRUE);
        super.onDestroy();
    }
}
