/*
 * Callback that receives each value of type T through onNext.
 */
package com.syroro.base.service;

/**
 * 监听
 */
public interface ObserverOnNextListener<T> {

    void onNext(T t);
}
