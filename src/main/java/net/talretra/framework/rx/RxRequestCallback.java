package net.talretra.framework.rx;

/**
 * Observer for a single request; all behaviour is in BaseObserver.
 */
public class RxRequestCallback<T> extends BaseObserver<T> {

    public RxRequestCallback(RxHost host) {
        super(host);
    }
}
