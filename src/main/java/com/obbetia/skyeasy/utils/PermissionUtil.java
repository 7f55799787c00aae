/*
 * Turns the camera permission check into calls on a two-method callback. A permission already
 * granted answers at once on the caller's thread; otherwise RxPermissions asks the user and the
 * Boolean it emits picks success or failure.
 */
package com.obbetia.skyeasy.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions.RxPermissions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import rx.Subscriber;

public class PermissionUtil {

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }

    /**
     * 相机权限：已有则直接成功，否则向用户申请；申请出错按拒绝处理
     */
    public static void launchCamera(final RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Subscriber<Boolean>() {
            // Completion follows onNext, which has already answered, so nothing happens here.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                requestPermission.onRequestPermissionFailure();
            }

            @Override
            public void onNext(Boolean granted) {
                // true only when the user granted the permission.
                if (granted) {
                    requestPermission.onRequestPermissionSuccess();
                } else {
                    requestPermission.onRequestPermissionFailure();
                }
            }
        });
    }
}
