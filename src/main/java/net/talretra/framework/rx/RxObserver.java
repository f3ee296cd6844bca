/*
 * BaseObserver whose setters are overridden with covariant return types, so a chain of setter
 * calls still yields an RxObserver.
 */
package net.talretra.framework.rx;

import net.talretra.framework.rx.callback.RequestCallback;

/**
 * Observer of the list proxies; its setters return RxObserver so the chained result keeps the type.
 */
public class RxObserver<T> extends BaseObserver<T> {

    public RxObserver(RxHost host) {
        super(host);
    }

    @Override
    public RxObserver<T> setShow(boolean show) {
        // The base setter stores the value; returning this, rather than the base's result, keeps
        // the narrower type.
        super.setShow(show);
        return this;
    }

    @Override
    public RxObserver<T> setErrorUIReference(RequestCallback errorUI) {
        super.setErrorUIReference(errorUI);
        return this;
    }
}
