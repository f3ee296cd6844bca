/*
 * Shows a ranking screen with one swipeable tab per category, the categories coming from the
 * intent. loadFragments turns the list into CrazyRankFragment pages, each holding its category as
 * an argument, and RankPagerAdapter reads pages, count and tab titles from the shared fragments
 * list. The tab layout is tied to the view pager after the adapter is set, and a reload rebuilds
 * all pages.
 */
package com.sybezo.coupon.activity.crazyrank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.fragment.crazyrank.CrazyRankFragment;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.widget.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.view.TitleManager;
import net.talretra.framework.rx.view.TitleModule;

@ContentLayout(R.layout.activity_crazy_rank_layout)
public class CrazyRankingActivity extends BaseActivity {
    @BindView(R.id.centerTabLayout)
    SlidingTabLayout centerTabLayout;
    @BindView(R.id.viewPage)
    HackyViewPager viewPage;
    @BindView(R.id.toolbar)
    TitleModule toolbar;

    /**
     * Read from the intent under "serial_key" in onPreInit; loadFragments needs it non-null with
     * at least one entry, since subList(1, size) throws on an empty list.
     */
    List<CategoryModel> categories;
    /**
     * Shared with RankPagerAdapter, which takes its count, pages and titles from it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RankPagerAdapter pagerAdapter;


    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        builder.setBackgroundRes(R.drawable.shape_search_title_bg_xml);
        builder.setLeftImageBackground(R.color.transparent_color);
        // The back icon closes the screen through onBackClick.
        return builder.setBackIcon(R.drawable.back_white_icon, view -> onBackClick(view))
                .setTitleText(getResources().getString(R.string.crazy_rank))
                .setTitleTextColorRes(R.color.colorWhite);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getIntent() != null && getIntent().getExtras() != null) {
            categories = (List<CategoryModel>) getIntent().getExtras().getSerializable("serial_key");
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        loadFragments();

    }

    private void loadFragments() {
        // Skips the first entry of the list taken from the intent, so that category gets no
        // page. Each call builds the pages afresh.
        fragments.clear();
        for (CategoryModel model : categories.subList(1, categories.size())) {
            // Categories with a negative cid get no fragment, and so no page.
            if (model.getCid() < 0) {
                continue;
            }
            // Example: for categories [A, B with cid -1, C], A is skipped as the first entry, B
            // for its cid, and only C gets a page.
            CrazyRankFragment rankFragment = new CrazyRankFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", model);
            rankFragment.setArguments(bundle);
            fragments.add(rankFragment);
        }
        // A fresh adapter is attached on each call, and setViewPager comes after setAdapter
        // because the tab layout needs the pager's adapter already set.
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        centerTabLayout.setViewPager(viewPage);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Applies the title-bar background to the toolbar view as well.
        toolbar.setBackgroundResource(R.drawable.shape_search_title_bg_xml);
    }


    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        // Rebuilds every page from the same categories; loadFragments clears the old list first.
        loadFragments();
    }

    @Override
    public boolean isErrorPageEnabled() {
        return true;

    }


    /**
     * Page count, titles and content all come from fragments, a title from the category in its
     * arguments.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads back the CategoryModel that loadFragments stored under "serial_key" and
            // returns its cname.
            return ((CategoryModel) fragments.get(position).getArguments().getSerializable("serial_key")).getCname();
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
