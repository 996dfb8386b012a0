/*
 * A request's lifecycle drives a progress dialog. onSubscribe keeps the Disposable and posts a
 * show message, onComplete and onError post a dismiss, and a user cancel coming back from
 * ProgressDialogHandler disposes the kept subscription. The dialog is reached only through handler
 * messages, so the dialog work runs on the looper of the thread that built this observer, whatever
 * thread the callback comes from.
 */
package com.syroro.base.service;

import android.content.Context;

import com.syroro.base.utils.CustomToast;
import com.syroro.base.utils.Logs;
import com.syroro.base.utils.ProgressDialog.ProgressCancelListener;
import com.syroro.base.utils.ProgressDialog.ProgressDialogHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Like MyObserver, with a progress dialog shown while the request runs. Cancelling the dialog
 * drops the request.
 */
public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {

    private Context context;
    private ObserverOnNextListener<T> listener;
    private ProgressDialogHandler progressDialogHandler;
    /**
     * Set in onSubscribe so a cancel can stop the request; it is null before that, hence the check
     * in onCancelProgress.
     */
    private Disposable disposable;

    public ProgressObserver(Context context, ObserverOnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
        // Passing true makes the dialog cancelable and makes the handler call back
        // onCancelProgress here when the user cancels.
        progressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    private void showProgressDialog() {
        progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    private void dismissProgressDialog() {
        progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        Logs.w("onError: " + e);
        CustomToast.showToast(context.getApplicationContext(), "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // After disposal neither onComplete nor onError arrives, so no dismiss message follows;
        // the cancel itself has already closed the dialog.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
