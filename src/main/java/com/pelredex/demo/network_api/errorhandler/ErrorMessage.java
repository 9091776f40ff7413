/*
 * Extends Throwable so it can travel down RxJava error paths, carrying a numeric code beside the
 * message.
 */
package com.pelredex.demo.network_api.errorhandler;

/**
 * @导读 : 交给界面的错误：错误码与提示信息
 */
public class ErrorMessage extends Throwable {

    private final int code;

    public ErrorMessage(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
