package com.pelredex.demo.network_api.beans;

/**
 * 接口返回：code、message、data 与分页信息 pageInfo
 *
 * @param <T> data 的类型
 * @param <P> pageInfo 的类型
 */
public class BaseResponse<T, P> extends BaseBean {

    /**
     * 加载类型：首次加载、下拉刷新、加载更多
     */
    public static final int RESULT_INIT = 0;
    /**
     * These constants tell which kind of load a result belongs to.
     */
    public static final int RESULT_REFRESH = 1;
    public static final int RESULT_MORE = 2;

    /**
     * Both fields have no setters and stay null unless the parsed body fills them.
     */
    private T data;
    private P pageInfo;

    public T getData() {
        return data;
    }

    public P getPageInfo() {
        return pageInfo;
    }
}
