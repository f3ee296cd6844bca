/*
 * Carries a support-library Fragment required by the fragment component's Builder.
 */
package com.sybezo.coupon;

import android.support.v4.app.Fragment;

public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
