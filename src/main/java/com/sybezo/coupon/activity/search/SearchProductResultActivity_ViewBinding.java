/*
 * Binds SearchProductResultActivity's back button, search box and coupon text from a source view
 * by id, and clears them on unbind. Each lookup fails if the id is missing or the view has another
 * type.
 */
package com.sybezo.coupon.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;

public class SearchProductResultActivity_ViewBinding implements Unbinder {
    private SearchProductResultActivity target;

    public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field \'backBtn\'", ImageButton.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field \'searchEdit\'", EditText.class);
        target.searchCouponTxt = Utils.findRequiredViewAsType(source, R.id.searchCouponTxt, "field \'searchCouponTxt\'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchProductResultActivity target = this.target;
        // Unbinding works once. The target is dropped before the fields are nulled, so a second
        // call throws rather than touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.searchEdit = null;
        target.searchCouponTxt = null;
    }
}
