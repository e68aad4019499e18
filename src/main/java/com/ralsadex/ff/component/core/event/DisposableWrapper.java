/*
 * Holds the Disposable of one subscription so a caller can dispose it directly or add it to a
 * CompositeDisposable; a null composite is ignored.
 */
package com.ralsadex.ff.component.core.event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableWrapper {

    private Disposable disposable;

    public DisposableWrapper(Disposable disposable) {
        this.disposable = disposable;
    }

    public void addToCompositeDisposable(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
