/*
 * Component contract that exposes the application object from the graph.
 */
package com.sybezo.coupon;

public interface AppComponent
{
    App getApp();
}
