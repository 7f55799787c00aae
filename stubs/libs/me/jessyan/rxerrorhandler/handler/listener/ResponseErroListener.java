// Stand-in for RxErrorHandler's ResponseErroListener (not served by any registry): told of each error.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErroListener {
    void handleResponseError(Context context, Exception e);
}
