/*
 * Observer base that ties one network stream to its RxHost. onSubscribe registers the Disposable
 * with the host and calls onBegin. onError or onComplete first notifies the optional
 * RequestCallback, then calls release(), which runs onRelease and unregisters the Disposable.
 * Subclasses receive data by overriding onNext and may extend onBegin or onRelease.
 */
package net.talretra.framework.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.talretra.framework.exception.IgnoreRunTimeError;
import net.talretra.framework.rx.callback.RequestCallback;
import net.talretra.framework.rx.dialog.DialogBuilder;
import net.talretra.framework.rx.dialog.MaterialDialogWrapper;
import net.talretra.framework.util.Logger;
import net.talretra.framework.util.ToastUtils;

/**
 * Observer bound to an RxHost: the subscription is registered with the host while it runs,
 * onBegin() shows a progress dialog (unless setShow(false)) and onRelease() hides it again, on
 * completion and on error alike. Failures go to the error UI and, unless they are an
 * IgnoreRunTimeError, to a toast.
 */
public class BaseObserver<T> implements Observer<T> {

    private final RxHost host;
    /**
     * Kept from onSubscribe so that release() can unregister the same Disposable.
     */
    private Disposable disposable;

    private boolean show = true;
    private RequestCallback errorUI;
    /**
     * Non-null only between an onBegin with show on and the following onRelease.
     */
    private DialogBuilder progressDialog;

    public BaseObserver(RxHost host) {
        this.host = host;
    }

    /**
     * Whether onBegin shows the progress dialog; true by default.
     */
    public BaseObserver<T> setShow(boolean show) {
        this.show = show;
        return this;
    }

    /**
     * Receives onError on failure and onComplete on completion.
     */
    public BaseObserver<T> setErrorUIReference(RequestCallback errorUI) {
        this.errorUI = errorUI;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // With a null host there is no registration, no dialog and no toast, but errorUI is still
        // notified.
        if (host != null) {
            host.addDisposable(d);
        }
        onBegin();
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Logger.e("request failed: " + e);
        if (errorUI != null) {
            // errorUI hears of the failure before the toast appears and before the dialog is
            // dismissed.
            errorUI.onError(e);
        }
        // IgnoreRunTimeError skips only the toast; errorUI and release still run for it.
        if (!(e instanceof IgnoreRunTimeError) && host != null) {
            ToastUtils.makeText(host.getContext(), e.getMessage()).show();
        }
        release();
    }

    @Override
    public void onComplete() {
        if (errorUI != null) {
            errorUI.onComplete();
        }
        release();
    }

    /**
     * Runs at subscription, on the subscribing thread.
     */
    protected void onBegin() {
        if (show && host != null) {
            progressDialog = new MaterialDialogWrapper(host.getContext())
                    .setMessage("加载中...")
                    .showDialog();
        }
    }

    /**
     * Runs once at the end, after onComplete or onError.
     */
    protected void onRelease() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulled so that a later onRelease does nothing.
            progressDialog = null;
        }
    }

    private void release() {
        onRelease();
        // The stream has already ended at this point, so forgetting the Disposable is enough.
        if (host != null && disposable != null) {
            host.removeDisposable(disposable);
        }
    }
}
