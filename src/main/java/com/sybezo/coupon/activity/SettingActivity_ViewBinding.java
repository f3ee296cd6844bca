/*
 * Binds SettingActivity's four view fields (modify row, logout button, cache size label and cache
 * row) to views in the layout, and nulls them on unbind.
 */
package com.sybezo.coupon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybezo.coupon.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        // Each lookup throws when its id is missing or the view type differs, so all four views
        // must exist in activity_setting_layout.
        target.modifyLayout = Utils.findRequiredViewAsType(source, R.id.modifyLayout, "field 'modifyLayout'", RelativeLayout.class);
        target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
        target.cacheSizeTxt = Utils.findRequiredViewAsType(source, R.id.cacheSizeTxt, "field 'cacheSizeTxt'", TextView.class);
        target.cacheLayout = Utils.findRequiredViewAsType(source, R.id.cacheLayout, "field 'cacheLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.modifyLayout = null;
        target.logoutBtn = null;
        target.cacheSizeTxt = null;
        target.cacheLayout = null;
    }
}
