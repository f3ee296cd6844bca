package net.talretra.framework.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import net.talretra.framework.rx.RxHost;
import net.talretra.framework.rx.RxSubscriptions;

import org.reactivestreams.Subscription;

/**
 * Activity that hosts requests: the subscriptions still running in onDestroy are disposed or
 * cancelled there.
 */
public class RxAppCompatActivity extends AppCompatActivity implements RxHost {

    private final RxSubscriptions subscriptions = new RxSubscriptions();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        subscriptions.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        subscriptions.removeDisposable(disposable);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptions.addSubscription(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subscriptions.removeSubscription(subscription);
    }

    @Override
    protected void onDestroy() {
        subscriptions.clearSubscriptions();
        super.onDestroy();
    }
}
