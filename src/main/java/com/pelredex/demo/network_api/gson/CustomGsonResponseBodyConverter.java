/*
 * Retrofit converter that reads the whole body as text and parses it once as BaseBean to inspect
 * its code. A code of 0 re-reads the same text through the supplied TypeAdapter into T. Any other
 * code yields a RawResponseData holding only the code and message, cast to T, so callers must test
 * for that type.
 */
package com.pelredex.demo.network_api.gson;

import com.pelredex.demo.network_api.beans.BaseBean;
import com.pelredex.demo.network_api.beans.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @导读 : 自定义Gson Response 转换器，遇到错误码时返回带错误码和信息的RawResponseData。
 */
public class CustomGsonResponseBodyConverter <T> implements Converter<ResponseBody,T> {
    private static final String TAG=CustomGsonResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    public CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept and re-encoded below rather than read
        // from the stream again.
        String response = value.string();
        BaseBean baseBean = gson.fromJson(response, BaseBean.class);
        int code = baseBean.getCode();
        if (code==0){
            //核心部分，仿照GsonConverterFactory中的responseBodyConverter内部实现
            MediaType contentType = value.contentType();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType!=null){
                // The charset comes from Content-Type and defaults to UTF-8; for example,
                // "application/json" with no charset parameter gives UTF-8.
                charset= contentType.charset(StandardCharsets.UTF_8);
            }
            InputStream inputStream=new ByteArrayInputStream(response.getBytes(charset));
            Reader reader=new InputStreamReader(inputStream,charset);

            JsonReader jsonReader=gson.newJsonReader(reader);
            try{
                return adapter.read(jsonReader);
            }finally{
                value.close();
            }
        }else{//code!=0
            value.close();
            // Its data stays unset; only code and message are copied.
            RawResponseData rawResponseData=new RawResponseData<>();
            rawResponseData.setCode(baseBean.getCode());
            rawResponseData.setMessage(baseBean.getMessage());
            // The cast is unchecked, so a type mismatch surfaces only where the caller uses the
            // result as T.
            return (T) rawResponseData;
        }
    }
}
