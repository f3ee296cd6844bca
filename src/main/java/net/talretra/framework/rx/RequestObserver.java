/*
 * Only a constructor that passes the host to BaseObserver; nothing is overridden.
 */
package net.talretra.framework.rx;

/**
 * Observer for a single request; all behaviour is in BaseObserver.
 */
public class RequestObserver<T> extends BaseObserver<T> {

    public RequestObserver(RxHost host) {
        super(host);
    }
}
