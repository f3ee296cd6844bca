/*
 * Home screen with four tabs, backed by HomePageFragment, IndexNineNewFragment,
 * HomeCategoryFragment and IndexPersonalFragment. Each tab is a fragment in a pager that the tab
 * bar drives through its select listener. The pages are built in onInitData, after BaseActivity
 * has bound the tab layout and the pager, and a permission request starts right after. Leaving the
 * screen with back needs two presses within three seconds.
 */
package com.sybezo.coupon.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.TabPagerAdapter;
import com.sybezo.coupon.fragment.HomePageFragment;
import com.sybezo.coupon.fragment.category.HomeCategoryFragment;
import com.sybezo.coupon.fragment.me.IndexPersonalFragment;
import com.sybezo.coupon.fragment.nine.IndexNineNewFragment;
import com.sybezo.coupon.model.BaseFragmentArgs;
import com.sybezo.coupon.model.HomeTabEntity;
import com.sybezo.coupon.permission.PermissionCallback;
import com.sybezo.coupon.permission.PermissionRequester;
import com.sybezo.coupon.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.ToastUtils;

/**
 * 主页[Tab页面栈]
 */
@ContentLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity implements PermissionCallback {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mainViewPage;
    TabPagerAdapter pagerAdapter;

    @Override
    public void onInitData() {
        super.onInitData();
        initFragments();
        requestPermission();
    }

    private void initFragments() {
        Bundle lazyBundle = new Bundle();
        // The lazy-load flag goes on the bundle shared by the later tabs; the home tab gets an
        // empty bundle of its own.
        lazyBundle.putBoolean("intent_boolean_lazyLoad", true);
        List<BaseFragmentArgs> list = new ArrayList<>();
        // 首页Fragment
        BaseFragmentArgs homeArgs = new BaseFragmentArgs(HomePageFragment.class, R.string.app_name,
                R.drawable.shape_common_big_xml);
        Bundle homeBundle = new Bundle();
        homeArgs.addBundle(homeBundle);
        list.add(homeArgs);
        // 9块9Fragment
        BaseFragmentArgs nineCategoryArgs = new BaseFragmentArgs(IndexNineNewFragment.class, R.string.app_name,
                R.drawable.shape_common_big_xml);
        nineCategoryArgs.addBundle(lazyBundle);
        list.add(nineCategoryArgs);
        // 分类Fragment
        BaseFragmentArgs categoryArgs = new BaseFragmentArgs(HomeCategoryFragment.class, R.string.app_name,
                R.drawable.shape_common_big_xml);
        // Categories come from App, where SplashActivity's request stores them; if that request
        // has not delivered yet, whatever App holds at this moment is passed.
        lazyBundle.putSerializable("serial_key",(Serializable) App.getInstance().getCategories());
        categoryArgs.addBundle(lazyBundle);
        list.add(categoryArgs);
        // 个人Fragment
        BaseFragmentArgs personalArgs = new BaseFragmentArgs(IndexPersonalFragment.class, R.string.app_name,
                R.drawable.shape_common_big_xml);
        personalArgs.addBundle(lazyBundle);
        list.add(personalArgs);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.getContext(), list);
        // A limit equal to the page count (4) keeps every tab's fragment alive while switching.
        mainViewPage.setOffscreenPageLimit(list.size());
        mainViewPage.setAdapter(pagerAdapter);
        // The tab entries come from HomeTabEntity, apart from the fragment list, so both must keep
        // the same order and length for tab positions to match pages.
        tabLayout.setTabData(HomeTabEntity.getHomeTabList());
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without the scroll animation.
                mainViewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void requestPermission() {
        PermissionRequester requester = new PermissionRequester(this);
        requester.setCallback(this);
        // The outcome is delivered to onPermissionResult, which does nothing with it.
        requester.requestPermissions(getPermissions());
    }

    @Override
    public void onPermissionResult(Boolean result) {
    }

    public void selectTab(int index) {
        // Both are set because the tab bar moves the pager only through its listener; changing the
        // pager here does not move the tab bar.
        mainViewPage.setCurrentItem(index);
        tabLayout.setCurrentTab(index);
    }

    /**
     * Time of the last press that showed the exit toast; it starts at 0, so the first press shows
     * the toast.
     */
    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast. Another at 12000 ms (2000 ms later) leaves
        // through BaseActivity. One at 14000 ms instead (4000 ms later) shows the toast again and
        // restarts the window. A gap of exactly 3000 ms also leaves.
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.makeText(App.getInstance(), getResources().getString(R.string.press_exit)).show();
        } else {
            super.onBackPressed();
        }
    }
}
