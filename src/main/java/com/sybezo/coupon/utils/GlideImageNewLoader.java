/*
 * Banner image loader for two item types. A BannerBigModel supplies its material link, and any
 * other path is cast to GoodPickListModel.ListBean for its main picture. Both use the banner
 * placeholder and fill the view with FIT_XY.
 */
package com.sybezo.coupon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.good.BannerBigModel;
import com.sybezo.coupon.model.good.GoodPickListModel;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner加载图片的类
 */
public class GlideImageNewLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (path instanceof BannerBigModel) {
            BannerBigModel bannerBigModel = (BannerBigModel) path;
            // The application context ties the load to the app's lifetime rather than to the
            // activity's.
            Glide.with(context.getApplicationContext()).load(bannerBigModel.getMaterialLink())
                    .apply(new RequestOptions()
                   .placeholder(R.drawable.holder_banner))
                    .into(imageView);
           } else {
            // A path of any other type throws ClassCastException here, so the banner list must
            // hold only these two kinds of item.
            GoodPickListModel.ListBean goods = (GoodPickListModel.ListBean) path;
            Glide.with(context.getApplicationContext()).load(goods.getMainPic())
                    .apply(new RequestOptions()
                   .placeholder(R.drawable.holder_banner))
                    .into(imageView);
           }
       }

}
