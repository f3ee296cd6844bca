/*
 * Home screen with a category tab strip over a ViewPager, one child fragment per category, a
 * search entry and a popup grid of categories. onFirstLoad takes the category list cached on App,
 * prepending a pick entry, or fetches it with a signed request. setupTabs then builds an
 * IndexPickFragment for the first entry and lazy IndexOtherFragment pages for the rest. The
 * children report page info and scroll state to NavigationLayout through RecyclerCallback, and
 * tapping it scrolls the registered list to the top. showsErrorView() returns true, so a failed
 * request shows the error view and reload fetches the categories again.
 */
package com.sybezo.coupon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.SubCategoryAdapter;
import com.sybezo.coupon.activity.search.SearchProductActivity;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.callback.RecyclerCallback;
import com.sybezo.coupon.callback.RefreshListener;
import com.sybezo.coupon.fragment.home.IndexOtherFragment;
import com.sybezo.coupon.fragment.home.IndexPickFragment;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.utils.SignUtils;
import com.sybezo.coupon.widget.HackyViewPager;
import com.sybezo.coupon.widget.NavigationLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.RequestObserver;
import net.talretra.framework.rx.RxHelper;
import net.talretra.framework.util.DensityUtils;

/**
 * 首页
 */
@ContentLayout(R.layout.fragment_home_page_layout)
public class HomePageFragment extends BaseLazyFragment implements View.OnClickListener, RecyclerCallback {

    @BindView(R.id.parkTableLayout)
    SlidingTabLayout parkTableLayout;
    @BindView(R.id.viewPage)
    HackyViewPager viewPage;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.showSubImg)
    ImageView showSubImg;
    @BindView(R.id.loadBar)
    ProgressBar loadBar;
    /**
     * Kept parallel to list: index i holds the page for list.get(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private HomePageFragment.CategoryPagerAdapter pagerAdapter;
    /**
     * The adapter reads its count and titles from this list; it is created in initData so it
     * exists before any click or callback.
     */
    List<CategoryModel> list;

    @BindView(R.id.specialSelectTxt)
    TextView specialSelectTxt;

    @BindView(R.id.bgTxt)
    TextView bgTxt;

    @BindView(R.id.populLayout)
    RelativeLayout populLayout;

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.navigationLayout)
    NavigationLayout navigationLayout;
    @BindView(R.id.historyBtn)
    ImageView historyBtn;
    @BindView(R.id.popRecyclerView)
    RecyclerView popRecyclerView;
    @BindView(R.id.showPopularSubImg)
    ImageView showPopularSubImg;
    @BindView(R.id.appLayout)
    AppBarLayout appLayout;
    /**
     * Used by the popup to choose its top margin; it starts true to match the expanded bar.
     */
    boolean appBarExpanded = true;


    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();

        // Tabs are built here, before initListeners registers the page-change listener.
        initCategories();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        searchEdit.setOnClickListener(this);
        showSubImg.setOnClickListener(this);
        bgTxt.setOnClickListener(this);
        showPopularSubImg.setOnClickListener(this);
        appLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Any nonzero offset, even a partial collapse, counts as collapsed.
                if (verticalOffset == 0) {
                    appBarExpanded = true;
                } else {
                    appBarExpanded = false;
                }
            }
        });
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Restyles the separate pick label whenever the selected page changes.
                updateTabTitleStyle(position);
            }
        });
    }

    private void initCategories() {
        searchEdit.setHint(getHostActivity().getResources().getString(R.string.please_goods_id));

        // The category list on App outlives this fragment, so a later home page reuses it without
        // a request.
        if (App.getInstance().getCategories() != null) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setCname("精选");
            categoryModel.setCpic("https://img.alicdn.com/imgextra/i3/2053469401/TB2LX03HKuSBuNjy1XcXXcYjFXa-2053469401.png");
            // A home page made again finds the pick entry already first, and adds no second one.
            if (App.getInstance().getCategories().isEmpty()
                    || !categoryModel.getCname().equals(App.getInstance().getCategories().get(0).getCname()))
                App.getInstance().getCategories().add(0, categoryModel);
            // setupTabs receives App's list itself and copies its entries into this.list.
            setupTabs(App.getInstance().getCategories());
        } else {
            loadCategories();
        }

    }

    private void loadCategories() {
        // TreeMap keeps the keys sorted; SignUtils.sign receives the map before the sign entry is
        // put into it.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("version", "v1.1.0");
        map.put("sign", SignUtils.sign(map, "YOUR_SIGN_SECRET"));
        RxHelper.subscribe(CouponApi.getInstance().getCategories(map), new RequestObserver(getHostActivity()) {
            @Override
            public void onNext(Object item) {
                // Unchecked cast: the response is assumed to be a List<CategoryModel>.
                handleCategories((List<CategoryModel>) item);
            }

            public void handleCategories(List<CategoryModel> item) {
                super.onNext(item);
                // The list is cached before the pick entry is prepended; initCategories checks
                // index 0 by name before adding another.
                App.getInstance().setCategories(item);
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setCname("精选");
                categoryModel.setCpic("https://img.alicdn.com/imgextra/i3/2053469401/TB2LX03HKuSBuNjy1XcXXcYjFXa-2053469401.png");
                item.add(0, categoryModel);
                setupTabs(item);
            }
        }.setErrorUIReference(this));
    }

    @Override
    public void onItemClick(String total, String position) {
        navigationLayout.setPageInfo(total, position);

    }

    @Override
    public void onScrollStatusChanged(int pos) {
        // Maps child scroll states: 0 gives status 0, 1 or 2 give status 1, and any other value
        // leaves the status unchanged.
        if (pos == 0)
            navigationLayout.setScrollStatus(0);
        else if (pos == 1 || pos == 2)
            navigationLayout.setScrollStatus(1);
    }

    @Override
    public void setupRecycler(RecyclerView recyclerView, boolean isRefresh, RefreshListener refreshListener) {
        // Each call replaces the listener, so the child that called last owns the tap; with
        // isRefresh false the tap does nothing.
        navigationLayout.setOnClickListener(view -> {
            if (isRefresh) {
                recyclerView.smoothScrollToPosition(0);
                if (refreshListener != null)
                    refreshListener.onScrollToTop();
            }

        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.showSubImg) {
            // The popup needs categories; before they load the tap is ignored.
            if (list == null || list.size() == 0) return;
            setPopularMargin(appBarExpanded);
            showPopular(list);


        } else if (i == R.id.bgTxt) {
            hidePopular();
        } else if (i != R.id.searchEdit) {
            if (i == R.id.showPopularSubImg) {
                hidePopular();
            }

        } else {
            startActivity(new Intent(getHostActivity(), SearchProductActivity.class));

        }
    }


    private void setupTabs(List<CategoryModel> categoryList) {
        this.list.clear();
        this.list.addAll(categoryList);
        // The old adapter is told about the new count before it is replaced below.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
        fragments.clear();
        boolean first = true;
        for (CategoryModel item : categoryList) {
            // Only the first category gets the pick fragment without the lazy flag; every other
            // page inflates its content when first shown.
            if (first) {
                first = false;
                IndexPickFragment fragment = new IndexPickFragment();
                fragment.setRecyclerCallback(this);
                Bundle args = new Bundle();
                args.putSerializable("serial_key", item);
                fragment.setRecyclerCallback(this);
                fragment.setArguments(args);
                fragments.add(fragment);
            } else {
                IndexOtherFragment fragment = new IndexOtherFragment();
                fragment.setAppLayout(appLayout);
                fragment.setRecyclerCallback(this);
                Bundle args = new Bundle();
                args.putBoolean("intent_boolean_lazyLoad", true);
                args.putSerializable("serial_key", item);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }
        // The limit equals the page count, so all pages stay alive; with 10 categories, 10 pages
        // are kept on each side.
        viewPage.setOffscreenPageLimit(categoryList.size());
        pagerAdapter = new HomePageFragment.CategoryPagerAdapter(getChildFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        parkTableLayout.setViewPager(viewPage);
        // The page listener only fires on changes, so the label is styled for the current page
        // here.
        updateTabTitleStyle(viewPage.getCurrentItem());
        hideLoading();

    }

    private void hideLoading() {
        loadBar.setVisibility(View.GONE);
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Count and titles come from list while pages come from fragments, so setupTabs must
            // keep both the same size.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getCname();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void updateTabTitleStyle(int currentPosition) {
        // The pick label is bold and red only while page 0 is selected, and gray otherwise.
        TextPaint semiBold = specialSelectTxt.getPaint();
        if (currentPosition == 0) {
            semiBold.setFakeBoldText(true);
            specialSelectTxt.setTextColor(getResources().getColor(R.color.red_D0021B));
        } else {
            semiBold.setFakeBoldText(false);
            specialSelectTxt.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }


    @Override
    public boolean showsErrorView() {
        return true;
    }

    @Override
    public void onReload() {
        super.onReload();
        loadCategories();
    }

    private void hidePopular() {
        // Does nothing when the popup is already hidden.
        if (populLayout.getVisibility() != View.VISIBLE) return;
        Animation animation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_out_center);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        populLayout.startAnimation(animation);
        // Visibility is set to GONE right after the fade-out starts.
        populLayout.setVisibility(View.GONE);
    }

    private void setPopularMargin(boolean appBarExpanded) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                populLayout.getLayoutParams();
        if (appBarExpanded) {
            // When the bar is expanded the popup sits 40dp lower, and at the top when it is
            // collapsed.
            params.topMargin = DensityUtils.dpToPx(40.0F);
        } else {
            params.topMargin = 0;
        }
        populLayout.setLayoutParams(params);
    }

    private void showPopular(List<CategoryModel> list) {
        Animation animation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in_center);
        populLayout.startAnimation(animation);
        populLayout.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 创建GridLayoutManager对象，每行四列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 4);
        // 设置RecyclerView的布局管理器为GridLayoutManager
        popRecyclerView.setLayoutManager(gridLayoutManager);
        SubCategoryAdapter adapter = new SubCategoryAdapter(R.layout.item_sub_category_grid_layout, list);
        // Highlights the grid cell for the tab that is currently selected.
        adapter.setSelectedPosition(parkTableLayout.getCurrentTab());
        // 设置RecyclerView的适配器
        popRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPopularItemClick);

    }

    private void onPopularItemClick(BaseQuickAdapter adapter, View view, int position) {
        hidePopular();
        // Grid positions match page indexes because both come from the same list.
        viewPage.setCurrentItem(position, true);
    }
}
