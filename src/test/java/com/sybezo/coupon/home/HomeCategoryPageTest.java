/*
 * Tests home page 2 (cid 2) inside MainActivity, using the API set up by useApiStandIn. It checks
 * the paging of its 90 goods, the reset to page one on a price sort, and the sub-category screen
 * opened from its grid. goods() filters the adapter's mixed rows down to goods. ids() turns them
 * into id sets that are compared with HomeFeedTest.goodsWhere. cheapestFirst checks the order
 * after a sort.
 */
package com.sybezo.coupon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.MainActivity;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.adapter.SubCategoryGoodListAdapter;
import com.sybezo.coupon.adapter.IndexHomeAdapter;
import com.sybezo.coupon.model.good.GoodListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A category page of the home tab (美食, cid 2) and the sub-category list it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryPageTest {

    /**
     * The adapter's data also holds the grid and header rows, so only ListBean rows are kept.
     */
    private static List<GoodListModel.ListBean> goods(List<?> rows) {
        List<GoodListModel.ListBean> goods = new ArrayList<>();
        for (Object row : rows) {
            if (row instanceof GoodListModel.ListBean) {
                goods.add((GoodListModel.ListBean) row);
            }
        }
        return goods;
    }

    private static HashSet<String> ids(List<GoodListModel.ListBean> goods) {
        HashSet<String> ids = new HashSet<>();
        for (GoodListModel.ListBean one : goods) {
            ids.add(one.getId());
        }
        return ids;
    }

    /**
     * True when actual prices never decrease. An empty or one-item list is true.
     */
    private static boolean cheapestFirst(List<GoodListModel.ListBean> goods) {
        for (int i = 1; i < goods.size(); i++) {
            if (goods.get(i - 1).getActualPrice() > goods.get(i).getActualPrice()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void pageListsItsGoodsSortsAndOpensSubCategory() throws Exception {
        AppTestSupport.useApiStandIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 of the home pager is the cid 2 category, as fetched by HomeFeedTest.homePage.
        RecyclerView list = HomeFeedTest.homePage(main, 2).findViewById(R.id.recyclerView);
        IndexHomeAdapter adapter = (IndexHomeAdapter) list.getAdapter();
        // the sub-category grid and the sort header, then the 90 goods of cid 2 in two pages
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 2 + 50, 10000));
        // Scrolling far past the end makes the list load the next page.
        list.scrollBy(0, 1000000);
        // The second page brings the remaining 40, so 2 + 90 rows.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 2 + 90, 10000));
        assertEquals(HomeFeedTest.goodsWhere("cid", 2), ids(goods(adapter.getData())));

        // a sort starts again from page one
        list.scrollToPosition(0);
        // After scrolling to the top, the wait lets the header row be laid out again. Its result
        // is ignored, so a missing header fails on the click.
        AppTestSupport.waitFor(() -> list.findViewById(R.id.headerPriceText) != null, 1000);
        list.findViewById(R.id.headerPriceText).performClick();
        // A sort reloads from page one: back to 2 + 50 rows, now in price order.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 2 + 50 && cheapestFirst(goods(adapter.getData())), 10000));

        // the second sub-category, 饮品冲调 (202), lists its goods and sorts them
        GridView grid = list.findViewById(R.id.subRecyclerView);
        // A tap just came, so the tap guard is waited out before the grid tap.
        AppTestSupport.waitOutTapGuard();
        // Grid child 1 is the second sub-category, 202.
        grid.getChildAt(1).performClick();
        GoodsCategorySubActivity sub = AppTestSupport.next(main, GoodsCategorySubActivity.class);
        SubCategoryGoodListAdapter subAdapter = (SubCategoryGoodListAdapter) ((RecyclerView) sub.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(AppTestSupport.waitFor(() -> subAdapter.getItemCount() > 0, 10000));
        assertEquals(HomeFeedTest.goodsWhere("subcid", 202), ids(subAdapter.getData()));
        sub.findViewById(R.id.priceTxt).performClick();
        assertTrue(AppTestSupport.waitFor(() -> cheapestFirst(subAdapter.getData()), 10000));
        // Sorting must keep the same goods, only reordered.
        assertEquals(HomeFeedTest.goodsWhere("subcid", 202), ids(subAdapter.getData()));
    }
}
