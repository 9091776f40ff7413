/*
 * RxJava mapping step that passes a BaseResponse through unchanged and throws a bare
 * RuntimeException for anything else.
 */
package com.pelredex.demo.network_api.errorhandler;

import com.pelredex.demo.network_api.beans.BaseResponse;

import io.reactivex.functions.Function;

public class AppDataErrorHandler implements Function<BaseResponse, BaseResponse> {
    @Override
    public BaseResponse apply(BaseResponse response) throws Exception {
        // A null response fails instanceof, so it throws.
        if (response instanceof BaseResponse) {
            return response;
        } else {
            throw new RuntimeException();
        }
    }
}
