/*
 * Base for network API classes. Each subclass passes a base URL and gets a Retrofit instance with
 * its own OkHttp client, then issues calls through ApiSubscribe. The client adds common request
 * headers from the static INetworkRequestInfo. That object is read afresh on every request, so
 * setNetworkRequestInfo can be called after an API object is built. Responses are parsed by
 * CustomGsonConverterFactory and returned as RxJava 2 Observables.
 */
package com.pelredex.demo.network_api;

import com.pelredex.demo.network_api.errorhandler.AppDataErrorHandler;
import com.pelredex.demo.network_api.errorhandler.HttpErrorHandler;
import com.pelredex.demo.network_api.gson.CustomGsonConverterFactory;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @导读 : 网络模块基类，子类用 retrofit 创建接口，用 ApiSubscribe 发起请求
 */
public abstract class ApiBase {

    /**
     * 设置后替换接口基地址（例如指向本机的后端替代服务）
     */
    public static final String BASE_URL_PROPERTY = "recipe.api.baseUrl";

    /**
     * Static, so one value serves every ApiBase instance; while it is null, requests go out
     * without the extra headers.
     */
    private static INetworkRequestInfo networkRequestInfo;

    protected Retrofit retrofit;

    /**
     * 由宿主应用在启动时传入请求公共信息
     */
    public static void setNetworkRequestInfo(INetworkRequestInfo requestInfo) {
        networkRequestInfo = requestInfo;
    }

    public ApiBase(String baseUrl) {
        // Connect and read each time out after 15 seconds, and a timeout surfaces as an
        // IOException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read once into a local, so all eight headers come from the same object even
                    // if it is replaced during the request.
                    INetworkRequestInfo info = networkRequestInfo;
                    if (info != null) {
                        // header replaces any earlier value with the same name, and each null
                        // field is sent as an empty string because OkHttp rejects null header
                        // values.
                        builder.header("sessionid", nonNull(info.sessionid()))
                                .header("version", nonNull(info.version()))
                                .header("channel", nonNull(info.channel()))
                                .header("model", nonNull(info.model()))
                                .header("system", nonNull(info.system()))
                                .header("imei", nonNull(info.imei()))
                                .header("oaid", nonNull(info.oaid()))
                                .header("imsi", nonNull(info.imsi()));
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // When the system property BASE_URL_PROPERTY is set, it overrides the subclass's URL for
        // every API object created afterwards.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * io 线程请求，主线程回调；code 非 0 与网络异常都转成 ErrorMessage 交给观察者
     */
    public void ApiSubscribe(Observable observable, Observer observer) {
        // The order matters: the request runs on an io thread, AppDataErrorHandler maps each
        // result, and HttpErrorHandler takes over any error. Only after that does observeOn move
        // delivery to the main thread.
        observable.subscribeOn(Schedulers.io())
                .map(new AppDataErrorHandler())
                .onErrorResumeNext(new HttpErrorHandler<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
