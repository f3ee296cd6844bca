/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves here.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * A loader whose pages are plain ImageViews; subclasses load each image into one.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
