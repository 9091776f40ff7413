package com.pelredex.demo.network_api.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 对Http错误转换为自定义错误
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {

    /**
     * Every upstream error is converted by ExceptionHandle and re-emitted as an error of type
     * Observable<T>.
     */
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandle.handleException(throwable));
    }


}
