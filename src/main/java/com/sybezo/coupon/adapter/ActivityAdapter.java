/*
 * Binds each ActivityModel row of the list: the item's detail label is handed to Glide as the
 * image source and shown with a cross-fade in the icon view, and the activity name is set as the
 * row's text.
 */
package com.sybezo.coupon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.activity.ActivityModel;

import java.util.List;

/**
 * 活动列表Adapter
 */
public class ActivityAdapter extends BaseQuickAdapter<ActivityModel, BaseViewHolder> {

    public ActivityAdapter(int layoutResId, List<ActivityModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityModel item) {

        // mContext comes from the base adapter; whatever getDetailLabel returns must be something
        // Glide can load, such as an image URL.
        Glide.with(mContext)
                .load(item.getDetailLabel())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) helper.getView(R.id.activityIconImg));

        helper.setText(R.id.activityNameTxt, item.getActivityName());
    }
}
