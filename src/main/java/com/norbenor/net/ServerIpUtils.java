package com.norbenor.net;

import okhttp3.HttpUrl;

/**
 * ip地址
 */
public class ServerIpUtils {

    private static String SERVER_MAIN_IP = "http://main-server.example/";
    private static String SERVER_MAIN_IP2 = "https://api-server.example/";

    public static String SERVER_MAIN_IP3 = "http://api-server.example/";

    public static String getMainIP(){
        return SERVER_MAIN_IP;
    }
    public static String getMainIP2(){
        return SERVER_MAIN_IP2;
    }

    public static HttpUrl getMainHttpUrl(){
        return HttpUrl.parse(SERVER_MAIN_IP);
    }
}
