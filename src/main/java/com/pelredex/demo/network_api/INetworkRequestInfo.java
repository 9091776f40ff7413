/*
 * Contract for the values the network module needs: base URLs, client and device identifiers,
 * session id, and a debug flag.
 */
package com.pelredex.demo.network_api;

/**
 * @导读 :需要提供给网络模块的内容都统一放这里
 */
public interface INetworkRequestInfo {

    String baseUrl();

    String baiduUrl();

    String version();

    String channel();

    String model();

    String system();

    String sessionid();

    String imei();

    String oaid();

    String imsi();

    boolean isDebug();
}
