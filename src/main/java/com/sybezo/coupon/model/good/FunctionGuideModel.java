/*
 * Immutable entry built in code rather than parsed: the constructor fixes the target class, the
 * icon resource and the name, and only getters follow. A maintainer adding an entry does so at the
 * place that builds these, not through the API.
 */
package com.sybezo.coupon.model.good;

/**
 * One guide entry of the home feed: the screen it opens (null for the 9.9 tab), its icon
 * resource and its name.
 */
public class FunctionGuideModel {

    private Class<?> intentClass;
    private int bg;
    private String name;

    public FunctionGuideModel(Class<?> intentClass, int bg, String name) {
        this.intentClass = intentClass;
        this.bg = bg;
        this.name = name;
    }

    public Class<?> getIntentClass() {
        return intentClass;
    }

    public int getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }
}
