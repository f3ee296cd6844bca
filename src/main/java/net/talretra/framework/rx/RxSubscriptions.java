/*
 * Tracks a host's running work in two collections: Rx Disposables and Reactive Streams
 * Subscriptions. add and remove only track entries, while clearSubscriptions ends everything
 * tracked.
 */
package net.talretra.framework.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * Collects the Disposables and Subscriptions of a host; clearSubscriptions() disposes and cancels
 * them all and leaves the collection usable for new ones.
 */
public class RxSubscriptions {

    /**
     * CompositeDisposable does its own locking, so the disposable methods are not synchronized.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guarded by this object's lock; every method that touches it is synchronized.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Only forgets the disposable; it is not disposed.
     */
    public void removeDisposable(Disposable disposable) {
        // delete, unlike remove, leaves the disposable running.
        disposables.delete(disposable);
    }

    public synchronized void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Only forgets the subscription; it is not cancelled.
     */
    public synchronized void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    public synchronized void clearSubscriptions() {
        // clear, unlike dispose, leaves the composite open, so later adds are tracked rather than
        // disposed at once.
        disposables.clear();
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        // Emptied after cancelling, so a later clear does not cancel the same Subscription again.
        subscriptions.clear();
    }
}
