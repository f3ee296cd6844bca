/*
 * Unchecked exception for a failure that BaseObserver reports to the error UI without a toast.
 */
package net.talretra.framework.exception;

/**
 * A failure the observers pass to the error UI but do not show as a toast (e.g. expired login).
 */
public class IgnoreRunTimeError extends RuntimeException {

    public IgnoreRunTimeError(String message) {
        super(message);
    }
}
