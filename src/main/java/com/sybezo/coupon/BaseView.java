package com.sybezo.coupon;

/**
 * View side of a presenter pairing. Each implementation defines what reset means for it.
 */
public interface BaseView<T extends BasePresenter> {
    void setPresenter(T t);

    void reset();
}
