/*
 * Maps integer error codes to user-facing messages through a static SparseArray filled once at
 * class load.
 */
package com.pelredex.demo.network_api.errorhandler;

import android.util.SparseArray;

/**
 * @导读 :定义网络异常信息
 */
public class GlobalErrorMessage {

    /**
     * Written only in the static block below; afterwards it is only read.
     */
    private static SparseArray<String> mErrorMsg = new SparseArray<>();

    static {
        mErrorMsg.put(ErrorCode.ERROR_CODE_0001,ErrorMessage.ERROR_MESSAGE_0001);
        mErrorMsg.put(ErrorCode.ERROR_CODE_1000,ErrorMessage.ERROR_MESSAGE_1000);
        mErrorMsg.put(ErrorCode.ERROR_CODE_1010,ErrorMessage.ERROR_MESSAGE_1010);
    }
    public static String getErrorMsg(int code){
        // Codes with no entry fall back to the unknown-error message. For example, 1010 returns
        // the entry put for ERROR_CODE_1010, while -1 has no entry and returns
        // ERROR_MESSAGE_UNKNOW.
        return mErrorMsg.get(code,ErrorMessage.ERROR_MESSAGE_UNKNOW);
    }
    public interface ErrorCode{
        int ERROR_CODE_0001 = 400001;
        int ERROR_CODE_1000 = 10001;
        int ERROR_EXCHANGE_1002 = 10002;
        int ERROR_CODE_1010 = 1010;
        int ERROR_CODE_UNKNOW = -1;
    }
    public interface ErrorMessage{
        String ERROR_MESSAGE_0001 = "未登录";
        String ERROR_MESSAGE_1000 = "无网络连接";
        String ERROR_MESSAGE_1010 = "登录实效";
        String ERROR_MESSAGE_UNKNOW = "未知异常";
    }

}
