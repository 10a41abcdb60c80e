/*
 * Holds the static base addresses for the app's HTTP, websocket and media endpoints; ApiClient
 * uses clubApiUrl as its default base URL.
 */
package com.meltadex.ucar.http;

public class ApiUrls {
    public static String qiniuUrl = "http://media.cdn.example/";
    public static String clubApiSslUrl = "http://online.service.example:9000/club/apissl/";

    public static String wsUrl =  "wss://dev.service.example:4431";
    public static String wssHost = "wss://dev.service.example";
    public static String serverUrl = "http://online.service.example:9000/";
    public static String legacyUrl = "http://203.0.113.10:8080/";
    public static String clubApiUrl = "http://online.service.example:9000/club/api/";
    /**
     * Copied from serverUrl when the class is initialised, so a later reassignment of serverUrl
     * does not change it.
     */
    public static String hostUrl = serverUrl;
    public static String fallbackUrl = "http://online.service.example:9000/";
}
