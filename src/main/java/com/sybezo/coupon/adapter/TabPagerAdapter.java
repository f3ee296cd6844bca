/*
 * Serves one fragment page per BaseFragmentArgs entry through FragmentStatePagerAdapter: the page
 * count is the list size, titles come from each entry's string resource, and getItem asks the
 * entry for a fragment. The list is kept by reference, so changing it calls for notifying the
 * pager.
 */
package com.sybezo.coupon.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybezo.coupon.model.BaseFragmentArgs;

import java.util.List;

/**
 * Tab选项卡适配器
 */

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<BaseFragmentArgs> fragmentArgs;

    public TabPagerAdapter(FragmentManager fm, Context context, List<BaseFragmentArgs> fragmentArgs) {
        super(fm);
        this.fragmentArgs = fragmentArgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragmentArgs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // name is a string resource id resolved through the stored context, so entry 0's resource
        // gives the first tab's title.
        return context.getString(fragmentArgs.get(position).name);
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter calls this when it needs a fragment for a position, getting it from
        // that entry's getFragmentInstance().
        return fragmentArgs.get(position).getFragmentInstance();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
