package net.talretra.framework.rx.callback;

/**
 * Receives a request's failure through onError2 and its end through onComplete.
 */
public interface RequestCallback {
    void onError2(Throwable t);

    void onComplete();
}
