/*
 * View contract for presenters: request callbacks plus a Context.
 */
package com.sybezo.coupon;

import android.content.Context;

import net.talretra.framework.rx.callback.RequestCallback;

/**
 * 描    述：MVPView
 */
public interface MvpView extends RequestCallback {

    Context getContext();
}
