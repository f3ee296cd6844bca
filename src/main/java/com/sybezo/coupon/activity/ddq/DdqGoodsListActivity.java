/*
 * Shows sales rounds as a horizontal, snapping strip of titles above a view pager with one page
 * per round, after fetching the rounds with a signed request. setRoundsData pads the title list
 * with a placeholder at each end, so title index i matches pager page i - 1, and orderIndex holds
 * the index of the selected title. Title taps, strip scrolling and page swipes each move the other
 * view, through scrollToOrder or setCurrentItem, to keep the two in step. Strip offsets are worked
 * out from a fixed 80dp item width.
 */
package com.sybezo.coupon.activity.ddq;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.R;
import com.sybezo.coupon.adapter.DdqTitleAdapter;
import com.sybezo.coupon.adapter.TabPagerAdapter;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.fragment.ddq.DdqNewFragment;
import com.sybezo.coupon.model.BaseFragmentArgs;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel;
import com.sybezo.coupon.model.ddq.DdqNewsOtherModel;
import com.sybezo.coupon.utils.SignUtils;
import com.sybezo.coupon.widget.HackyViewPager;
import com.sybezo.coupon.widget.SmoothScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.RequestObserver;
import net.talretra.framework.rx.RxHelper;
import net.talretra.framework.rx.view.TitleManager;
import net.talretra.framework.util.Logger;
import net.talretra.framework.util.DensityUtils;

@ContentLayout(R.layout.activity_ddq_new_layout)
public class DdqGoodsListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;


    DdqTitleAdapter titleAdapter;
    /**
     * Title entries: a DdqNewsOtherModel placeholder at each end with the rounds between;
     * titleAdapter holds this same list, so it is refilled in place.
     */
    List<MultiItemEntity> list;

    private ArrayList<BaseFragmentArgs> fragmentArgs = new ArrayList<>();

    /**
     * Title index of the selected round; its pager page is orderIndex - 1. Starts at 0, the
     * leading placeholder.
     */
    private int orderIndex = 0;

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        return builder.setTitleText(getResources().getString(R.string.ddq_activity_title));
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        list = new ArrayList<>();

    }

    @Override
    public void onInitData() {
        super.onInitData();
        titleAdapter = new DdqTitleAdapter(list);
        // Horizontal strip; the LinearSnapHelper below makes each fling settle with one title
        // centred.
        SmoothScrollLayoutManager manager = new SmoothScrollLayoutManager(this, RecyclerView.HORIZONTAL, false);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsTitleClick(adapter, view, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.log("orderBy " + orderIndex + "," + viewPager.getCurrentItem());
                    // When the strip settles, the pager moves to the page under the snapped title
                    // unless it is already there. Example: snapped title 3 selects page 2.
                    if (viewPager != null && orderIndex - 1 != viewPager.getCurrentItem())
                        viewPager.setCurrentItem(orderIndex - 1, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the snapped item view carries its list position as tag; the end placeholders carry none
                Object tag = helper.findSnapView(manager).getTag();
                if (tag != null) orderIndex = (Integer) tag;
                Logger.log("orderBy " + orderIndex);

            }
        });
        loadRounds();
    }

    private void onGoodsTitleClick(BaseQuickAdapter adapter, View view, int position) {
        // The placeholders at both ends cannot be selected.
        if (position == 0 || position == list.size() - 1) {
            return;
        }
        Logger.log("orderBy " + position);
        scrollToOrder(position, false);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("orderBy " + position);
                // Page p pairs with title p + 1; forPager true keeps scrollToOrder from setting
                // the page the pager has just selected.
                scrollToOrder(position + 1, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void setRoundsData(List<DdqGoodsTitleModel.RoundsListBean> list) {
        // One BaseFragmentArgs per round, holding that round under "serial_key"; TabPagerAdapter
        // gets the whole list.
        fragmentArgs.clear();
        for (DdqGoodsTitleModel.RoundsListBean listBean : list) {
            DdqNewFragment fragment = new DdqNewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", listBean);
            fragment.setArguments(bundle);
            BaseFragmentArgs fragmentArg = new BaseFragmentArgs(DdqNewFragment.class, R.drawable.banner_home_selected_radius, R.drawable.ddq_select_bg);
            fragmentArg.addBundle(bundle);
            fragmentArgs.add(fragmentArg);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragmentArgs);
        // Order matters: leading placeholder at 0, rounds at 1..n, trailing placeholder at n + 1,
        // so title i pairs with page i - 1.
        this.list.clear();
        this.list.add(0, new DdqNewsOtherModel());
        this.list.addAll(list);
        this.list.add(new DdqNewsOtherModel());
        recyclerView.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // findDefaultIndex also sets orderIndex, which the setCurrentItem call below reads, so
        // this call must come first.
        recyclerView.smoothScrollBy(calcScrollOffset(findDefaultIndex(this.list)), 0);
        // The limit n + 2 is above the page count n, so no round page is dropped once it has been
        // created.
        viewPager.setOffscreenPageLimit(this.list.size());
        viewPager.setCurrentItem(orderIndex - 1, true);
    }

    private int calcScrollOffset(int defaultIndex) {
        // Scrolls defaultIndex item widths of 80dp less half an item. Example: at 3px per dp one
        // item is 240px, so index 2 gives 480 - 120 = 360px.
        double offset = defaultIndex * DensityUtils.dpToPx(80);
        double halfWidth = DensityUtils.dpToPx(80) * 0.5;
        return (int) (offset - halfWidth);
    }

    /**
     * Picks the first type-0 entry with status 1 and sets orderIndex to it. Only type-0 entries
     * are cast to RoundsListBean. Sets and returns 1, the first slot after the leading
     * placeholder, when none match.
     */
    private int findDefaultIndex(List<MultiItemEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 0 && ((DdqGoodsTitleModel.RoundsListBean) list.get(i)).getStatus() == 1) {
                Logger.log("orderBy " + i);
                // Example: rounds with statuses [2, 1, 0] sit at titles 1 to 3, so title 2 is
                // chosen.
                orderIndex = i;
                return i;
            }
        }
        orderIndex = 1;
        return 1;
    }

    private void scrollToOrder(int order, boolean forPager) {
        // Placeholder indices are ignored, and orderIndex stays as it was.
        if (order == 0 || order == list.size() - 1) return;
        // The strip moves by the change in title index times 80dp. Example: from title 2 to title
        // 4 at 3px per dp it scrolls 2 * 240 = 480px, and back again -480px.
        int sub = order - orderIndex;
        Logger.log("orderBy " + order + "," + sub + "," + orderIndex);
        int position = sub * DensityUtils.dpToPx(80);
        orderIndex = order;
        recyclerView.smoothScrollBy(position, 0);
        // Title taps move the pager here; page changes come in with forPager true and skip this.
        if (!forPager) {
            viewPager.setCurrentItem(orderIndex - 1, true);
        }
    }

    @Override
    public void onReloadRequested() {
        super.onReloadRequested();
        // Fetches the rounds again; setRoundsData clears the old pages and titles before refilling
        // them.
        loadRounds();
    }

    private void loadRounds() {
        TreeMap<String, Object> request = new TreeMap<>();
        request.put("appKey", "YOUR_APP_KEY");
        request.put("version", "v1.2.0");
        // The signature is computed over the map as it stands, appKey and version only, and added
        // afterwards, so sign is not part of its own input.
        String sign = SignUtils.sign(request, "YOUR_SIGN_SECRET");
        request.put("sign", sign);
        RxHelper.subscribe(CouponApi.getInstance().getDdqGoodsList(request), new RequestObserver(this) {
            @Override
            public void onNext(Object o) {
                // The response is cast to DdqGoodsTitleModel, and its rounds rebuild both the
                // strip and the pages.
                DdqGoodsTitleModel titleModel = (DdqGoodsTitleModel) o;
                super.onNext(titleModel);
                setRoundsData(titleModel.getRoundsList());
            }
        }.setErrorUIReference(this).setShow(false));
    }

    @Override
    public boolean isErrorPageEnabled() {
        return true;
    }
}
