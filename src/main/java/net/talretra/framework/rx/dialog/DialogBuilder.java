/*
 * Fluent dialog contract whose setters return the builder so calls chain; showDialog displays it,
 * and Dialog's isShowing and dismiss also apply.
 */
package net.talretra.framework.rx.dialog;

import android.view.View;

public interface DialogBuilder extends Dialog {

    DialogBuilder setTitle(CharSequence value);

    DialogBuilder showDialog();

    DialogBuilder setPositiveClickListener(View.OnClickListener listener);

    DialogBuilder setCancelable(boolean value);

    DialogBuilder setMessage(CharSequence msg);

    DialogBuilder setNegativeText(CharSequence negativeText);
}
