/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves here.
 */
package com.flyco.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its two icons (drawable ids).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
