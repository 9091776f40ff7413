/*
 * Response bean that adds a generic payload, read from the JSON "data" key, to BaseResponse.
 */
package com.pelredex.demo.network_api.gson;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * @param <T> 要得到的数据bean
 */
public class RawResponseData<T> extends BaseResponse {

    @SerializedName("data")
    public T data;
}
