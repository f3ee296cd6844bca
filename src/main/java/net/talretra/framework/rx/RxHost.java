/*
 * Contract between screens and BaseObserver. A host supplies the Context for dialogs and toasts
 * and tracks Disposables and Subscriptions so it can cancel them. BaseObserver calls addDisposable
 * when subscribing and removeDisposable after the stream ends.
 */
package net.talretra.framework.rx;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

/**
 * Owner of running requests: observers register their subscription here, and the host cancels
 * what is left when it ends. Its context serves the progress dialog and the toasts.
 */
public interface RxHost {

    Context getContext();

    void addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);

    void addSubscription(Subscription subscription);

    void removeSubscription(Subscription subscription);

    /**
     * Same as RxHelper.subscribe: works on the io scheduler, results on the main thread.
     */
    static <T> void request(Observable<T> observable, Observer<? super T> observer) {
        // Static interface method, so callers write RxHost.request without needing a host
        // instance.
        RxHelper.subscribe(observable, observer);
    }
}
