/*
 * Tests the home tab's pick feed inside MainActivity, using the API set up by useApiStandIn. The
 * static helpers goodsWhere and homePage are also used by HomeCategoryPageTest. goodsWhere reads
 * the same coupon-data.json the API serves and returns the expected goods ids. homePage selects a
 * home pager page and waits until its fragment has a list. The tests cover feed paging and taps,
 * recovery after the API is stopped, and a second MainActivity reusing stored categories.
 */
package com.sybezo.coupon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.MainActivity;
import com.sybezo.coupon.activity.brand.BrandListActivity;
import com.sybezo.coupon.activity.crazyrank.CrazyRankingActivity;
import com.sybezo.coupon.activity.ddq.DdqGoodsListActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.adapter.HomeMultiTypeAdapter;
import com.sybezo.coupon.api.stub.CouponApiStandIn;
import com.sybezo.coupon.fragment.HomePageFragment;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.good.GoodPickListModel;
import com.sybezo.coupon.model.jsbridge.IntentWebViewModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's pick feed (精选), hosted by MainActivity as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** The ids of the stand-in's goods whose int field has the value (all goods for a null field). */
    static Set<String> goodsWhere(String field, int value) {
        // Loads coupon-data.json from the test classpath with Gson each call. With a non-null
        // field, every goods must carry that field, since its value is read as an int.
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                HomeFeedTest.class.getResourceAsStream("/coupon-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        Set<String> ids = new HashSet<>();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            // A null field matches every goods, so goodsWhere(null, 0) is the full id set.
            if (field == null || goods.getAsJsonObject().get(field).getAsInt() == value) {
                ids.add(goods.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /** The view of the home tab's page (0 = the pick feed, then one per category), once it has one. */
    static View homePage(MainActivity main, int position) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.viewPage);
        // Waits until the adapter exists and has more than position pages, so setCurrentItem is in
        // range.
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position, 10000));
        pager.setCurrentItem(position);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Relies on getItem returning the fragment shown by the pager, and waits for its view and
        // list.
        assertTrue(AppTestSupport.waitFor(() -> pages.getItem(position).getView() != null
                && pages.getItem(position).getView().findViewById(R.id.recyclerView) != null, 5000));
        return pages.getItem(position).getView();
    }

    /**
     * Keeps only pick-goods rows; banner, guide, strip and title rows are skipped.
     */
    private static Set<String> goodsIds(List<?> rows) {
        Set<String> ids = new HashSet<>();
        for (Object row : rows) {
            if (row instanceof GoodPickListModel.ListBean) {
                ids.add(((GoodPickListModel.ListBean) row).getId());
            }
        }
        return ids;
    }

    @Test
    public void feedPagesOnAndOpensGoodsAndGuides() throws Exception {
        AppTestSupport.useApiStandIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = homePage(main, 0).findViewById(R.id.recyclerView);
        HomeMultiTypeAdapter adapter = (HomeMultiTypeAdapter) feed.getAdapter();
        // More than 4 rows means goods rows have arrived beyond the leading rows.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() > 4, 10000));
        // banner, guides, coupon strip (10 goods) and title rows above the other 40 goods of page one
        int pageOneRows = adapter.getItemCount();
        Set<String> pageOne = goodsIds(adapter.getData());
        assertEquals(40, pageOne.size());
        assertTrue(goodsWhere(null, 0).containsAll(pageOne));

        // Scrolling far down makes the feed load page two.
        feed.scrollBy(0, 1000000);
        // Exactly 50 rows must be added.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == pageOneRows + 50, 10000));
        // Only the added rows are read, so page two is checked apart from page one.
        Set<String> pageTwo = goodsIds(adapter.getData().subList(pageOneRows, adapter.getItemCount()));
        assertEquals(50, pageTwo.size());
        assertTrue(goodsWhere(null, 0).containsAll(pageTwo));
        pageTwo.retainAll(pageOne);
        assertEquals("page two repeats page one", 0, pageTwo.size());

        AppTestSupport.waitOutTapGuard();
        // After the long scroll, child 0 is a goods row, and its adapter item is read before the
        // tap.
        View row = feed.getChildAt(0);
        GoodPickListModel.ListBean goods = (GoodPickListModel.ListBean) adapter.getItem(feed.getChildAdapterPosition(row));
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(goods.getId(), ((IntentGoodsDetailBean) detail.getSerializableExtra("serial_key")).getId());

        // the first banner, a stand-in topic with no Taobao app here: its link in a web page
        feed.scrollToPosition(0);
        // Scrolling back to the top lets the banner and guide rows be bound again. The wait's
        // result is ignored.
        AppTestSupport.waitFor(() -> feed.findViewById(R.id.gridView) != null, 1000);
        ((ViewGroup) ((ViewGroup) feed.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals("https://uland.taobao.example/activity?activityId=1",
                ((IntentWebViewModel) banner.getSerializableExtra("serial_key")).getUrl());

        // the guides: ranking (with the categories), the 9.9 tab, the rounds, the brands
        RecyclerView guides = feed.findViewById(R.id.gridView);
        // Guide 0 starts the ranking screen with a "serial_key" extra.
        guides.getChildAt(0).performClick();
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(CrazyRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertNotNull(ranking.getSerializableExtra("serial_key"));
        guides.getChildAt(1).performClick();
        // Guide 1 starts nothing; it moves MainActivity's own pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        guides.getChildAt(2).performClick();
        assertEquals(DdqGoodsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        guides.getChildAt(3).performClick();
        assertEquals(BrandListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloadAfterANetworkErrorShowsTheTabsAndFeed() throws Exception {
        AppTestSupport.useApiStandIn();
        // Stopping the API makes the home page's first request fail, so the error view shows.
        CouponApiStandIn.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 of MainActivity is the HomePageFragment, whose root holds the reload button.
        View reload = ((HomePageFragment) main.getSupportFragmentManager().getFragments().get(0)).getRootView().findViewById(R.id.reloadBtn);
        assertTrue(AppTestSupport.waitFor(reload::isShown, 10000));
        // the error view takes the content's place
        View search = main.findViewById(R.id.searchEdit);
        assertFalse(search.isShown());

        // Restarts the API before the reload, so the retry succeeds.
        AppTestSupport.useApiStandIn();
        reload.performClick();
        RecyclerView feed = homePage(main, 0).findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 4, 10000));
        assertFalse(reload.isShown());
        assertTrue(search.isShown());
    }

    @Test
    public void aHomePageMadeAgainShowsThePickTabOnce() throws Exception {
        AppTestSupport.useApiStandIn();
        // the second home page finds the categories the first one stored in the App
        for (int made = 0; made < 2; made++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pager = main.findViewById(R.id.viewPage);
            assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter() != null, 10000));
            // Six pages: the pick feed plus one per category, counted once even on the second
            // build.
            assertEquals(6, pager.getAdapter().getCount());
            assertEquals("女装", pager.getAdapter().getPageTitle(1));
            // its feed loaded, so that no late reply reaches the next test
            RecyclerView feed = homePage(main, 0).findViewById(R.id.recyclerView);
            assertTrue(AppTestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 4, 10000));
        }
    }
}
