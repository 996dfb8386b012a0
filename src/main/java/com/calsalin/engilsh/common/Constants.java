/*
 * Holds app-wide constants: the token-expiry code, preference and cache keys, server URLs, storage
 * paths and the question type codes. The URLs all derive from SERVER, which reads a system
 * property and falls back to a default.
 */
package com.calsalin.engilsh.common;

import android.os.Environment;

/**
 * description：常量类
 */
public class Constants {
    public static final int TOKEN_DUE_CODE = -1010;//过期重新登录code
    public static final String USER_BEAN = "USER_BEAN";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String PIC_FALSE = "&Base64=false";
     public static final String BASE_URL_LOCATION = "http://192.168.1.10:8080/api/";//本地服务器
    /**
     * Read once when the class initialises, so setting the property afterwards changes neither
     * this value nor the URLs built from it.
     */
    public static final String SERVER = System.getProperty("engilsh.server", "http://dev.app.example:8080/");//服务器根地址
    public static final String BASE_URL_NET = SERVER + "api/";//外网
    public static final String BASE_MP3 = SERVER + "Textbook/";
    public static final String BASE_URL = BASE_URL_NET;
    /**
     * A file path is appended to this prefix. The head picture variant adds a UserFiles| prefix to
     * the path.
     */
    public static final String BASE_URL_PIC = BASE_URL +"File?access_token=1&Path="; // 获取文件
    public static final String BASE_URL_HEAD_PIC = BASE_URL+"File?access_token=1&Path=UserFiles|"; // 获取文件
    /**
     * Evaluated at class load, so the CACHE path is fixed from then on.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
    public static final String CACHE = SDCARD_PATH + "/weci/cache/";
    public static final String CONFIG = "CONFIGBEAN";
    /**
     * Question type codes run from 0 to 9, one per kind.
     */
    public static final int CHOICESINGLE = 0;//单选
    public static final int CHOICEMORE = 1;//多选
    public static final int CHOICELISTENINGSINGLE = 2;//听力单选
    public static final int CHOICELISTENINGMORE = 3;//听力多选
    public static final int DICTATION = 4;//听写
    public static final int GAPFILLING = 5;//填空
    public static final int CLOZETEST = 6;//完形填空
    public static final int LIGATURE = 7;//连线
    public static final int SCENE = 8;//情景交际
    public static final int DIALOGUE = 9;//情景对话
}
