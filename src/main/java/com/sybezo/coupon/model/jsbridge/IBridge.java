/*
 * Empty marker interface. BridgeImpl implements it, but it declares no methods.
 */
package com.sybezo.coupon.model.jsbridge;

public interface IBridge {
}
