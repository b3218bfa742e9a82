/*
 * Supplies the server base URLs and moves fixed external URLs onto an override server. All of it
 * keys off the huoying.server system property, which replaces every base when it is set.
 */
package com.norbenor.net;

import okhttp3.HttpUrl;

/**
 * ip地址
 */
public class ServerIpUtils {

    /**
     * Read once when the class loads, so later changes to the property don't reach these fields;
     * with the property set, all three bases hold the same value.
     */
    private static String SERVER_MAIN_IP = System.getProperty("huoying.server", "http://main-server.example/");
    private static String SERVER_MAIN_IP2 = System.getProperty("huoying.server", "https://api-server.example/");

    public static String SERVER_MAIN_IP3 = System.getProperty("huoying.server", "http://api-server.example/");

    public static String getMainIP(){
        return SERVER_MAIN_IP;
    }
    public static String getMainIP2(){
        return SERVER_MAIN_IP2;
    }

    public static HttpUrl getMainHttpUrl(){
        return HttpUrl.parse(SERVER_MAIN_IP);
    }

    /**
     * 代码里写死的外部地址（CDN、协议页面、鼓点音频）：设置了 huoying.server 时指向该服务器，路径不变
     */
    public static String redirect(String url){
        String server = System.getProperty("huoying.server");
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        HttpUrl source = url == null ? null : HttpUrl.parse(url);
        // An unset property, a null url, or either value failing to parse returns the url
        // unchanged.
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
