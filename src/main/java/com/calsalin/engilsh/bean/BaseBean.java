package com.calsalin.engilsh.bean;

/**
 * Reply envelope of every server call: code, info text and the data of type T.
 */
public class BaseBean<T> {

    private String code;
    private String info;
    private T data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
