package com.ralsadex.ff.component.tpermission.rx;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Headless fragment that holds the pending permission requests of RxPermissions. */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<PublishSubject<Boolean>> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;

    Observable<Boolean> request(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        int requestCode = mNextRequestCode++ & 0xff;
        mPending.put(requestCode, subject);
        return subject.doOnSubscribe(d -> requestPermissions(permissions, requestCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSubject<Boolean> subject = mPending.get(requestCode);
        if (subject == null) {
            return;
        }
        mPending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
