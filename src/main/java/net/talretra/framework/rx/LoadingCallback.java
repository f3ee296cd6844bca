/*
 * BaseObserver subclass with only a constructor; the dialog and error handling are all inherited.
 */
package net.talretra.framework.rx;

/**
 * Callback with a loading state from onBegin() to onRelease(); the shared behaviour is in BaseObserver.
 */
public class LoadingCallback<T> extends BaseObserver<T> {

    public LoadingCallback(RxHost host) {
        super(host);
    }
}
