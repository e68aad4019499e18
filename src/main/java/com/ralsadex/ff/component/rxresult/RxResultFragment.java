package com.ralsadex.ff.component.rxresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Headless fragment that starts screens for a result and emits each result once. */
public class RxResultFragment extends Fragment {

    interface IntentFactory {
        Intent create(RxResultFragment fragment);
    }

    private final SparseArray<PublishSubject<ResultEntity>> mSubjects = new SparseArray<>();
    private int mNextRequestCode = 1;

    Observable<ResultEntity> start(IntentFactory factory) {
        PublishSubject<ResultEntity> subject = PublishSubject.create();
        int requestCode = mNextRequestCode++ & 0xffff;
        mSubjects.put(requestCode, subject);
        return subject.doOnSubscribe(d -> startActivityForResult(factory.create(this), requestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PublishSubject<ResultEntity> subject = mSubjects.get(requestCode);
        if (subject != null) {
            mSubjects.remove(requestCode);
            subject.onNext(new ResultEntity(requestCode, resultCode, data));
            subject.onComplete();
        }
    }
}
