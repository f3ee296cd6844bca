/*
 * Lets any implementer show a toast through the application instance, so it needs no Context of
 * its own.
 */
package com.sybezo.coupon.share;

import com.sybezo.coupon.App;

import net.talretra.framework.util.ToastUtils;

public interface ToastSupport {
  default void showToast(String message) {
    ToastUtils.makeText(App.getInstance(), message)
        .show();
  }
}
