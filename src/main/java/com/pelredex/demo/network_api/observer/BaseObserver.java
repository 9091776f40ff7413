/*
 * Base RxJava observer that routes every outcome to onSuccess or onError(ErrorMessage). onNext
 * checks the code on BaseBean results, and onError(Throwable) converts stream errors through
 * ExceptionHandle. Subscription and completion are ignored, so no Disposable is kept for
 * cancelling.
 */
package com.pelredex.demo.network_api.observer;

import com.pelredex.demo.network_api.beans.BaseBean;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.pelredex.demo.network_api.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @导读 : 请求观察者，code 为 0 回调 onSuccess，否则回调 onError
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ErrorMessage errorMessage);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Results that are not BaseBean go straight to onSuccess. A BaseBean with code 5, for
        // example, becomes ErrorMessage(5, its message).
        if (t instanceof BaseBean && ((BaseBean) t).getCode() != 0) {
            BaseBean bean = (BaseBean) t;
            onError(new ErrorMessage(bean.getCode(), bean.getMessage()));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Delegates to the ErrorMessage overload, so subclasses handle stream failures and code
        // errors in one place.
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }
}
