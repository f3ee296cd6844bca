/*
 * Two-pane category screen: a vertical tab strip of top-level categories and a three-column grid
 * of the selected category's sub-categories. initLazyView binds the views and builds the grid and
 * its adapter. lazyLoad uses tabLayout, so it needs that step done first; it filters the incoming
 * categories into list, builds the tabs and selects the first one. Picking a tab rebuilds the grid
 * from the matching list entry. Tapping a sub-category cell opens GoodsCategorySubActivity. list
 * is the state shared between the tab provider, the tab callback and the data.
 */
package com.sybezo.coupon.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.adapter.CategoryTabProvider;
import com.sybezo.coupon.adapter.HomeCategorySubAdapter;
import com.sybezo.coupon.fragment.BaseLazyFragment;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.category.HomeSubCategoryModel;
import com.sybezo.coupon.widget.verticaltablayout.VerticalTabLayout;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.ClickUtils;

/**
 * desction: 分类 - 左侧一级分类，右侧所选分类的二级分类
 */

@ContentLayout(value = R.layout.fragment_home_category_layout)
public class HomeCategoryFragment extends BaseLazyFragment {

	/*左侧分类*/
	VerticalTabLayout tabLayout;
	/*右侧二级分类*/
	RecyclerView      recyclerView;

	/**
	 * Created in initRecycler. The span lookup and the click handler both read view types from it.
	 */
	HomeCategorySubAdapter adapter;
	/**
	 * The categories that have tabs, in tab order: tab i shows the sub-categories of list item i.
	 */
	List<CategoryModel> list = new ArrayList<>();

	@Override
	public void initLazyView(Bundle savedInstanceState) {
		super.initLazyView(savedInstanceState);
		// Views must be bound before initRecycler, which uses recyclerView.
		bindViews();
		initRecycler();
	}

	private void bindViews() {
		tabLayout = (VerticalTabLayout) findRootViewById(R.id.tabLayout);
		recyclerView = (RecyclerView) findRootViewById(R.id.recyclerView);
	}

	/**
	 * Title and image rows take the full width, sub-category cells a third of it.
	 */
	private void initRecycler() {
		adapter = new HomeCategorySubAdapter(new ArrayList<>());
		GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 3);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Example: type 1 cells take 1 of 3 spans, so three fit in a row. Type 2 and type
				// 0 rows take all 3 spans.
				return adapter.getItemViewType(position) == 1 ? 1 : 3;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		adapter.bindToRecyclerView(recyclerView);
		adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
	}

	/**
	 * The splash's list from the arguments, or App's when the splash was skipped before it
	 * returned. The home tab puts its local "精选" entry (no sub-categories) into that same list,
	 * so categories without sub-categories get no tab.
	 */
	@Override
	public void lazyLoad() {
		super.lazyLoad();
		// The fragment needs an arguments Bundle, because getArguments is used here without a
		// check. A missing key gives null, and the code then falls back to App.
		List<CategoryModel> categories = (List<CategoryModel>) getArguments().getSerializable("serial_key");
		if (categories == null) {
			categories = App.getInstance().getCategories();
		}
		// Still null while the home tab's own category request is running.
		if (categories == null) {
			return;
		}
		// Cleared first, so a repeated lazyLoad rebuilds the tabs from fresh data instead of
		// adding duplicates.
		list.clear();
		for (CategoryModel categoryModel : categories) {
			// Example: a category with cid -1 is dropped even if it has sub-categories, and so is
			// one with a null or empty list.
			if (categoryModel.getCid() >= 0 && categoryModel.getSubcategories() != null
					&& categoryModel.getSubcategories().size() > 0) {
				list.add(categoryModel);
			}
		}
		tabLayout.setTabAdapter(new CategoryTabProvider(getHostActivity(), list));
		tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {
				// position indexes list. That is why the same list object is the one given to
				// CategoryTabProvider.
				showSubCategories(list.get(position));
			}
		});
		// With no category left after filtering there is no tab to select, and the grid stays
		// empty.
		if (list.size() > 0) {
			tabLayout.setTabSelected(0);
		}
	}

	/**
	 * 图片行、标题行，然后每个二级分类一格
	 */
	private void showSubCategories(CategoryModel categoryModel) {
		List<MultiItemEntity> items = new ArrayList<>();
		// Lambda items that carry only a view type: 2 for the image row and 0 for the title row.
		items.add(() -> 2);
		items.add(() -> 0);
		// getSubcategories is non-null and non-empty here, because lazyLoad keeps only categories
		// like that.
		for (CategoryModel.SubcategoriesBean subcategory : categoryModel.getSubcategories()) {
			items.add(new HomeSubCategoryModel(subcategory));
		}
		adapter.setNewData(items);
		// Switching tabs starts the new grid at its top.
		recyclerView.scrollToPosition(0);
	}

	private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		// Only sub-category cells open a page.
		if (adapter.getItemViewType(position) != 1 || ClickUtils.isBlocked()) {
			return;
		}
		// Only type 1 gets this far, and those are the HomeSubCategoryModel items added in
		// showSubCategories.
		HomeSubCategoryModel item = (HomeSubCategoryModel) adapter.getItem(position);
		Intent intent = new Intent(getHostActivity(), GoodsCategorySubActivity.class);
		Bundle bundle = new Bundle();
		// GoodsCategorySubActivity reads the sub-category under "serial_key".
		bundle.putSerializable("serial_key", item.getSubcategory());
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
