/*
 * Supplies a vertical tab layout with one tab per category whose cid is not negative, using names
 * gathered once in the constructor. Every tab gets an empty icon, a title with two text colours
 * from resources and the same selection background, so only the title text differs between tabs.
 */
package com.sybezo.coupon.adapter;

import android.content.Context;

import com.sybezo.coupon.R;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.widget.verticaltablayout.TabAdapter;
import com.sybezo.coupon.widget.verticaltablayout.TabStyle;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabProvider implements TabAdapter<CategoryModel> {

    List<String> titles = new ArrayList<>();

    Context context;


    public CategoryTabProvider(Context context, List<CategoryModel> categoryModelList) {
        this.context = context;
        collectTitles(categoryModelList);
    }

    private void collectTitles(List<CategoryModel> categoryModelList) {

        for (CategoryModel categoryModel : categoryModelList) {
            // Negative cids are skipped, so tab positions index titles and not the input list; for
            // example cids [-1, 5, 7] give two tabs, position 0 being the name of cid 5.
            if (categoryModel.getCid() < 0) {
                continue;
            }
            titles.add(categoryModel.getCname());
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getBadge(int position) {
        // Returns the position only when it equals the tab count; every position from 0 to size-1
        // gets badge 0.
        if (position == titles.size()) {
            return position;
        }
        return 0;
    }

    @Override
    public TabStyle.TabIcon getIcon(int position) {
        return new TabStyle.TabIcon.Builder().build();
    }

    @Override
    public TabStyle.TabTitle getTitle(int position) {
        // The title is looked up by position, so position must be below getCount().
        return new TabStyle.TabTitle.Builder(context)
                .setContent(titles.get(position))
                .setTextColor(context.getResources().getColor(R.color.red_D0021B), context.getResources().getColor(R.color.black_0D0626))
                .build();
    }

    @Override
    public int getBackground(int position) {
        return R.drawable.shape_vertical_tablayout_select_bg;
    }
}
