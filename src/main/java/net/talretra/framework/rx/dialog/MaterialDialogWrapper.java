/*
 * Adapts a MaterialDialog.Builder to the DialogBuilder contract. Each interface method delegates
 * to a public apply, bind or build method that configures the one shared builder and returns this,
 * so calls chain. showDialog builds a MaterialDialog from whatever the builder holds at that
 * moment and shows it. isShowing and dismiss act only on that last built dialog; before the first
 * show, isShowing reports false and dismiss does nothing.
 */
package net.talretra.framework.rx.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogWrapper implements DialogBuilder {
    /**
     * Null until buildAndShow runs; it then holds the most recently built dialog.
     */
    private MaterialDialog dialog;
    /**
     * Created in the constructor; every setter writes here, so settings take effect only at the
     * next buildAndShow.
     */
    private MaterialDialog.Builder builder;

    public MaterialDialogWrapper(Context context) {
        builder = new MaterialDialog.Builder(context);
    }


    @Override
    public DialogBuilder setTitle(CharSequence value) {
        return applyTitle(value);
    }

    @Override
    public DialogBuilder showDialog() {
        return buildAndShow();
    }

    @Override
    public DialogBuilder setPositiveClickListener(View.OnClickListener listener) {
        return bindClickListener(listener);
    }

    @Override
    public DialogBuilder setCancelable(boolean value) {
        return applyCancelable(value);
    }

    @Override
    public DialogBuilder setMessage(CharSequence msg) {
        return applyMessage(msg);
    }

    @Override
    public DialogBuilder setNegativeText(CharSequence negativeText) {
        return applyNegativeText(negativeText);
    }

    public MaterialDialogWrapper applyCancelable(boolean value) {
        if (builder != null) {
            builder.cancelable(value);
        }

        return this;
    }

    public MaterialDialogWrapper applyMessage(CharSequence msg) {
        if (builder != null) {
            builder.content(msg);
        }
        return this;
    }

    @Override
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * Each call builds a new dialog. For example, calling setTitle after a show changes only the
     * next build, and this field then points at the newer dialog, so dismiss reaches only that
     * one.
     */
    public MaterialDialogWrapper buildAndShow() {
        dialog = builder.build();
        dialog.show();
        return this;
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public MaterialDialogWrapper applyTitle(CharSequence value) {
        if (builder != null) {
            builder.title(value);
        }
        return this;
    }

    public MaterialDialogWrapper applyNegativeText(CharSequence negativeText) {
        if (builder != null) {
            builder.negativeText(negativeText);
        }
        return this;
    }

    /**
     * The listener is wrapped for the positive action, so it must be non-null by the time the
     * positive button is pressed.
     */
    public MaterialDialogWrapper bindClickListener(View.OnClickListener listener) {
        if (builder != null) {
            builder.onPositive((materialDialog, dialogAction) -> dispatchClick(listener, materialDialog, dialogAction));
        }
        return this;
    }

    /**
     * The View argument is always null here, so the listener must not read its view.
     */
    private static void dispatchClick(View.OnClickListener l, MaterialDialog materialDialog, DialogAction dialogAction) {
        l.onClick(null);
    }
}
