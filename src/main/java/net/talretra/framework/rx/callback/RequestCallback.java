package net.talretra.framework.rx.callback;

/**
 * Receives a request's failure through onError and its end through onComplete.
 */
public interface RequestCallback {
    void onError(Throwable t);

    void onComplete();
}
