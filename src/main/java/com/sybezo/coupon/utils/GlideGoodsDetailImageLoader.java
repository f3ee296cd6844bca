/*
 * Banner image loader that loads any path Glide accepts into the view, stretched to fill it, with
 * the default image shown until the load finishes.
 */
package com.sybezo.coupon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybezo.coupon.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner加载图片的类
 */
public class GlideGoodsDetailImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // With adjusted bounds the view may resize to the image's aspect ratio where the layout
        // allows, and FIT_XY stretches the image to fill the view.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Using the application context means the request is not tied to the calling activity's
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image))
                .into(imageView);
    }

}
