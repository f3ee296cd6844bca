/*
 * Extends Dialog with setters for cancelability, message and title, and a call to show it.
 */
package net.talretra.framework.rx.dialog;

public interface ConfigurableDialog extends Dialog {
    void setCancelable(boolean cancelable);
    void setDialogMessage(CharSequence message);
    void setTitle(CharSequence title);
    void show();
}
