// Stand-in for RxErrorHandler's core.RxErrorHandler (not served by any registry): hands errors to the
// app's ResponseErroListener together with the application context.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class RxErrorHandler {
    private final Context mContext;
    private final ResponseErroListener mResponseErroListener;

    public RxErrorHandler(Context context, ResponseErroListener responseErroListener) {
        mContext = context;
        mResponseErroListener = responseErroListener;
    }

    public void handleError(Throwable throwable) {
        mResponseErroListener.handleResponseError(mContext,
                throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }
}
