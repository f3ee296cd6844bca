/*
 * Backs a BaseAdapter grid of subcategory cells, each showing a name and an image loaded by Glide.
 * getView reuses cells through a ViewHolder stored as the view's tag, and a tap on a cell opens
 * GoodsCategorySubActivity with that cell's subcategory bean.
 */
package com.sybezo.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.model.category.CategoryModel;
import net.talretra.framework.util.ClickUtils;

import java.util.List;

public class CategorySubAdapter extends BaseAdapter {


    LayoutInflater inflater;
    private Context context;
    private List<CategoryModel.SubcategoriesBean> list;

    public CategorySubAdapter(Context context, List<CategoryModel.SubcategoriesBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Inflated without a parent, so the layout_ attributes on the item layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.item_index_home_grid_layout, null);
            viewHolder.iconImg = convertView.findViewById(R.id.subCategoryImg);
            viewHolder.titleText = convertView.findViewById(R.id.subCategoryTxt);
            viewHolder.layout = convertView.findViewById(R.id.layout);

            // The holder rides on the view as its tag so a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleText.setText(list.get(position).getSubcname());

        Glide.with(context).load(list.get(position).getScpic()).into(viewHolder.iconImg);

        // A new listener is set on every call because the captured position changes when a cell is
        // recycled for another row.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While ClickUtils.isBlocked() returns true the tap does nothing.
                if (ClickUtils.isBlocked()) {
                    return;
                }
                CategoryModel.SubcategoriesBean item = list.get(position);
                Intent intent = new Intent(context, GoodsCategorySubActivity.class);
                Bundle bundle = new Bundle();
                // The bean goes under the key serial_key as a Serializable, so the receiving
                // activity must read that same key.
                bundle.putSerializable("serial_key", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;

    }

    /**
     * Holds the three child views found once per inflated cell.
     */
    private static class ViewHolder {
        private TextView titleText;
        private ImageView iconImg;
        private RelativeLayout layout;

    }


}
