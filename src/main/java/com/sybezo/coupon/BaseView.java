/*
 * Contract for objects that are bound to an MvpView subtype through attachView and cleared through
 * reset.
 */
package com.sybezo.coupon;

public interface BaseView<T extends MvpView> {
    void attachView(T view);

    void reset();
}
