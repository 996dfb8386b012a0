/*
 * Each callback does one thing: onNext hands the value to the listener, onError logs and toasts,
 * and subscribe and completion are ignored. Through ApiThreadManage.ThreadManage every callback
 * arrives on the main thread, where the toast can be shown.
 */
package com.syroro.base.service;

import android.content.Context;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes the reply to the listener. A failed request is logged and shown as a short toast.
 */
public class MyObserver<T> implements Observer<T> {

    private Context context;
    private ObserverOnNextListener<T> listener;

    public MyObserver(Context context, ObserverOnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Only a value reaches the listener; on an error it gets no call at all.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is logged through its text only, so no stack trace is kept.
        Logs.w("onError: " + e);
        CustomToast.showToast(context.getApplicationContext(), "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
