/*
 * Exposes a single integer span size through getSpanSize.
 */
package com.sybezo.coupon.callback;

public interface SpanSizeProvider {

    /**
     * @return 获取跨度
     */
    int getSpanSize();

}
