package com.dorronor.waimaibiz.net;

import com.dorronor.waimaibiz.App;
import com.dorronor.waimaibiz.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands a request's one result to onSuccess, or its error to onFailure.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {
    private final boolean showError;

    /**
     * showError: a failure's message is also shown as a toast.
     */
    public ApiSubscriber(boolean showError) {
        this.showError = showError;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (showError) ToastUtil.show(App.getInstance(), e.getMessage());
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
