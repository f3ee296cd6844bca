package com.sybezo.coupon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads list images with Glide.
 */
public class ImageLoadUtils {

    /**
     * Loads url into imageView, bound to context's lifecycle.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
