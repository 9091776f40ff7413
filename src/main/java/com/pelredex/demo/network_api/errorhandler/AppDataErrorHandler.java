package com.pelredex.demo.network_api.errorhandler;

import com.pelredex.demo.network_api.beans.BaseResponse;

import g.a.u0.o_2;

/**
 * Passes a BaseResponse through unchanged so it can sit as a mapping step in a stream.
 */
public class AppDataErrorHandler implements o_2<BaseResponse, BaseResponse> {
    @Override
    public BaseResponse apply(BaseResponse response) throws Exception {
        // A null response fails this check and ends in a bare RuntimeException.
        if (response instanceof BaseResponse) {
            return response;
        } else {
            throw new RuntimeException();
        }
    }
}
