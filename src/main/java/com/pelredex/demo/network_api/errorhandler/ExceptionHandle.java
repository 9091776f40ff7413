/*
 * Maps any throwable to an ErrorMessage, checking its type in a fixed order.
 */
package com.pelredex.demo.network_api.errorhandler;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * @导读 : 把请求过程中的异常转换为 ErrorMessage
 */
public class ExceptionHandle {

    public static ErrorMessage handleException(Throwable throwable) {
        // An ErrorMessage passes through as it is, so converting one twice changes nothing.
        if (throwable instanceof ErrorMessage) {
            return (ErrorMessage) throwable;
        }
        // HTTP failures keep their status code, for example 404, with the response's reason phrase
        // as the message.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return new ErrorMessage(httpException.code(), httpException.message());
        }
        if (throwable instanceof IOException) {
            // 连接失败、超时等都按无网络处理
            return new ErrorMessage(GlobalErrorMessage.ErrorCode.ERROR_CODE_1000,
                    GlobalErrorMessage.getErrorMsg(GlobalErrorMessage.ErrorCode.ERROR_CODE_1000));
        }
        // Anything else, such as a RuntimeException, gets the unknown code and its message.
        return new ErrorMessage(GlobalErrorMessage.ErrorCode.ERROR_CODE_UNKNOW,
                GlobalErrorMessage.getErrorMsg(GlobalErrorMessage.ErrorCode.ERROR_CODE_UNKNOW));
    }
}
