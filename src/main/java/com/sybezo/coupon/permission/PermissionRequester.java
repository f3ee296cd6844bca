/*
 * Requests Android runtime permissions through RxPermissions and forwards each grant result to a
 * callback. The activity and the callback are both held weakly. setCallback must be called before
 * requestPermissions, and results are dropped once either object has been collected. A static lock
 * serializes concurrent request calls.
 */
package com.sybezo.coupon.permission;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import net.talretra.framework.rx.BaseObserver;
import net.talretra.framework.rx.RxHost;

public class PermissionRequester {
    private static final Object LOCK = new Object();

    private WeakReference<Activity> activityRef;
    private WeakReference<PermissionCallback> callback;

    public PermissionRequester(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void requestPermissions(String[] permissions) {
        synchronized (LOCK) {
            // A missing callback is treated as a caller error and throws instead of requesting
            // without anyone to report to.
            if (callback == null) {
                throw new IllegalArgumentException("权限回调没有赋值");
            }
            if (activityRef.get() == null) {
                return;
            }
            new RxPermissions(activityRef.get())
                    .requestEach(permissions)
                    .subscribe(new BaseObserver<Permission>((RxHost) activityRef.get()) {
                        @Override
                        public void onNext(Permission permission) {
                            super.onNext(permission);
                            if (PermissionRequester.this.callback.get() != null) {
                                PermissionRequester.this.callback.get().onPermissionResult(permission.granted);
                            }
                        }
                    }.setShow(false));
        }
    }

    public PermissionRequester setCallback(PermissionCallback callback) {
        this.callback = new WeakReference<>(callback);
        return this;
    }

}
