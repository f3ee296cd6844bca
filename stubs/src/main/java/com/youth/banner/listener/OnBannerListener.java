/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves here.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * A tap on the image at this index of the list given to setImages.
     */
    void OnBannerClick(int position);
}
