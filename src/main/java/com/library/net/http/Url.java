package com.library.net.http;

/**
 * Where the API server is. A setting: the system property api.host, else this machine.
 */
public class Url {
    public static String API_HOST = System.getProperty("api.host", "http://127.0.0.1:8080/");
}
