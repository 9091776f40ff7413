package com.pelredex.demo.network_api.errorhandler;

import g.a.u0.o_2;
import g.a.z;

/**
 * 对Http错误转换为自定义错误
 */
public class HttpErrorHandler<T> implements o_2<Throwable, z<T>> {

    /**
     * Every upstream error is converted by ExceptionHandle and re-emitted as an error of type
     * z<T>.
     */
    @Override
    public z<T> apply(Throwable throwable) throws Exception {
        return z.c2(ExceptionHandle.handleException(throwable));
    }


}
