/*
 * Retrofit converter factory for response bodies only. It gives each body a Gson TypeAdapter for
 * the declared return type, wrapped in CustomGsonResponseBodyConverter. Request bodies are left to
 * any other registered factories.
 */
package com.pelredex.demo.network_api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @导读 : 响应交给 CustomGsonResponseBodyConverter 解析
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    /**
     * One Gson instance with default settings is shared by every converter this factory creates.
     */
    private final Gson gson = new Gson();

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit asks for this when it builds each service method, so the adapter lookup is not
        // repeated for every response.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }
}
