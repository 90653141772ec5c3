/*
 * Holds network constants: a development and a production server root, the active BASE_URL (set to
 * the production root), an image server root, and two negative login error codes.
 */
package com.valrano.juzitime.network;

public class NetConst {
    public static final String BASE_URL_DEV = "http://192.168.2.14";
    public static final String BASE_URL_PRODUCTION = "https://www.backend.example";
    public static final String BASE_URL = BASE_URL_PRODUCTION;

    public static final int ERROR_LOGIN_USER_NOT_EXIST = -20001;
    public static final int ERROR_LOGIN_WRONG_PASSWORD = -20002;

    public static final String BASE_IMG_URL = "http://files.backend.example/";
}
