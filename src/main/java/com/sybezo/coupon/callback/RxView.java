/*
 * Marker that gives views the framework's RequestCallback contract without adding members.
 */
package com.sybezo.coupon.callback;

import net.talretra.framework.rx.callback.RequestCallback;

public interface RxView extends RequestCallback {

}
