/*
 * Minimal dialog contract: ask whether it is showing, and dismiss it.
 */
package net.talretra.framework.rx.dialog;

public interface Dialog {
    boolean isShowing();
    void dismiss();
}
