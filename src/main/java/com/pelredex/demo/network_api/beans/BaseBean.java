/*
 * Plain holder for the code and message fields; BaseObserver reads the code and sends anything
 * other than 0 to onError with this message.
 */
package com.pelredex.demo.network_api.beans;

/**
 * 接口返回的公共部分：code 为 0 表示成功
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
