/*
 * Keeps the Activity given at construction for per-screen wiring.
 */
package com.sybezo.coupon;

import android.app.Activity;

public class ActivityModule
{
    private Activity activity;

    public ActivityModule(Activity activity)
    {
        this.activity = activity;
    }
}
