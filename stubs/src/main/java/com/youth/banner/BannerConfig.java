/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves here. Only the
 * constants the app uses are written.
 */
package com.youth.banner;

public class BannerConfig {
    /**
     * Banner style: a row of dots, one per image, the current one highlighted.
     */
    public static final int CIRCLE_INDICATOR = 1;
}
