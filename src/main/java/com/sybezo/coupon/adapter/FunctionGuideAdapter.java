/*
 * Binds function guide entries as a grid of named images and decides per entry what a tap opens.
 * An entry with no intent class switches MainActivity to tab 1 instead of starting an activity,
 * CrazyRankingActivity receives the app's categories as an extra, and any other class is started
 * with no extras.
 */
package com.sybezo.coupon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.MainActivity;
import com.sybezo.coupon.activity.crazyrank.CrazyRankingActivity;
import com.sybezo.coupon.model.good.FunctionGuideModel;

import java.io.Serializable;
import java.util.List;

public class FunctionGuideAdapter extends BaseQuickAdapter<FunctionGuideModel, BaseViewHolder> {


    public FunctionGuideAdapter(int layoutResId, List<FunctionGuideModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionGuideModel item) {
        helper.setText(R.id.guidanceNameTxt, item.getName());

        // Shows R.mipmap.default_image until the bg image has loaded.
        Glide.with(mContext).load(item.getBg()).apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.default_image)).into((ImageView) helper.getView(R.id.guidanceImg));


        helper.getView(R.id.newGuidanceLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, item.getIntentClass() == null ? CrazyRankingActivity.class : item.getIntentClass());
                // Here mContext must be a MainActivity or the cast throws; the intent built above
                // is then never used.
                if (item.getIntentClass() == null) {

                    ((MainActivity) mContext).selectTab(1);
                    return;
                }
                if (item.getIntentClass() == CrazyRankingActivity.class) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serial_key", (Serializable) App.getInstance().getCategories());
                    intent.putExtras(bundle);
                } else {

                    // Rebuilt without extras, so only CrazyRankingActivity gets the serial_key
                    // bundle.
                    intent = new Intent(mContext, item.getIntentClass());
                }
                mContext.startActivity(intent);
            }
        });


    }


}
