package com.sybezo.coupon;

import android.content.Context;

import com.sybezo.coupon.api.CouponApi;

import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import net.talretra.framework.rx.RxHost;
import net.talretra.framework.rx.RxSubscriptions;

import org.reactivestreams.Subscription;

/**
 * 描    述：MVP
 */

public class BasePresenter<V extends MvpView> implements BaseView<V>, RxHost {

    /**
     * Taken from the CouponApi singleton when the presenter is constructed.
     */
    protected CouponApi couponApi = CouponApi.getInstance();
    protected App app;
    private RxSubscriptions subscriptions = new RxSubscriptions();
    /**
     * Held weakly so the presenter does not keep a view alive. It is null before attachView and
     * may be empty after reset or collection.
     */
    private Reference<V> viewRef;

    public void unsubscribeAll() {
        subscriptions.clearSubscriptions();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        subscriptions.addDisposable(disposable);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptions.addSubscription(subscription);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        subscriptions.removeDisposable(disposable);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subscriptions.removeSubscription(subscription);
    }

    @Override
    public void attachView(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void reset() {
        // Cancels subscriptions first, then drops the view. A later attachView attaches a fresh
        // reference.
        unsubscribeAll();
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    public V getView() {
        // Returns null before attachView, after reset, or once the view is collected, so callers
        // must check.
        return viewRef != null ? viewRef.get() : null;
    }

    // Falls back to the application context when no view is attached
    @Override
    public Context getContext() {
        V view = getView();
        if (view != null) {
            return view.getContext();
        }
        return App.getContext();
    }

}
