/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves here.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of each banner page and shows one image in it.
 *
 * @param <T> the page view type
 */
public interface ImageLoaderInterface<T extends View> {
    /**
     * @param path one entry of the list given to Banner.setImages
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
