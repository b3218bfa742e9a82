/*
 * Collects Rx subscriptions in one CompositeDisposable; unSubscribe clears it, disposing every
 * added subscription while leaving the container usable for new ones.
 */
package com.norbenor.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理 ViewModel 的 Rx 订阅
 */
public class BaseRepository {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        compositeDisposable.clear();
    }
}
