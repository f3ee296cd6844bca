/*
 * Binds DialogActivity's three view fields to the views with matching ids, and clears them again
 * on unbind.
 */
package com.sybezo.coupon.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;

public class DialogActivity_ViewBinding implements Unbinder {

    private DialogActivity target;

    /**
     * Each lookup must find a view of the stated type; otherwise ButterKnife's Utils throws and
     * names the field in its message.
     */
    public DialogActivity_ViewBinding(DialogActivity target, View view) {
        this.target = target;
        target.closeBtn = Utils.findRequiredViewAsType(view, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
        target.showResultTxt = Utils.findRequiredViewAsType(view, R.id.showResultTxt, "field 'showResultTxt'", TextView.class);
        target.copyBtn = Utils.findRequiredViewAsType(view, R.id.copyBtn, "field 'copyBtn'", Button.class);
    }

    @Override
    public void unbind() {
        DialogActivity target = this.target;
        // A second unbind fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.closeBtn = null;
        target.showResultTxt = null;
        target.copyBtn = null;
    }
}
