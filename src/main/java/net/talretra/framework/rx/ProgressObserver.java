/*
 * BaseObserver subclass with only a constructor; the dialog comes from BaseObserver.onBegin.
 */
package net.talretra.framework.rx;

/**
 * Observer that shows the progress dialog while the request runs (unless setShow(false)).
 */
public class ProgressObserver<T> extends BaseObserver<T> {

    public ProgressObserver(RxHost host) {
        super(host);
    }
}
