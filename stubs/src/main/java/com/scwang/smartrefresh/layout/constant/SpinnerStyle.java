/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry
 * serves here.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * How the header moves while the content is pulled.
 */
public class SpinnerStyle {
    /**
     * The header moves down together with the content. The stand-in moves every header this way.
     */
    public static final SpinnerStyle Translate = new SpinnerStyle();

    /**
     * Library adds Scale, FixedBehind, FixedFront, MatchLayout styles.
     */
    private SpinnerStyle() {
    }
}
