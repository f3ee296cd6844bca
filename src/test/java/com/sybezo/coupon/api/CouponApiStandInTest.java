/*
 * Calls CouponApi against the server that CouponApiStandIn starts, and checks its paging and
 * sorting against the same data file that the server serves. countInData works out the expected
 * totals from the file. request builds the query map that both endpoints take, with 50 goods per
 * page. Each test fetches consecutive pages and checks totals, page sizes, that no id repeats
 * across pages and the sort order across the page boundary. The server must be running and its URL
 * set as a system property before CouponApi is first used.
 */
package com.sybezo.coupon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.api.stub.CouponApiStandIn;
import com.sybezo.coupon.model.AppList;
import com.sybezo.coupon.model.good.GoodListModel;
import com.sybezo.coupon.model.search.SearchProductDataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CouponApi against the API stand-in: search and category pages computed from the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponApiStandInTest {

    /**
     * Runs before every test, so start() is called each time. Only the first getInstance() reads
     * the URL.
     */
    @Before
    public void startStandIn() throws IOException {
        // before the first CouponApi.getInstance(), which reads the base URL once
        System.setProperty("api.base.url", CouponApiStandIn.start());
    }

    /**
     * Stops the server once, after all tests of the class.
     */
    @AfterClass
    public static void stopStandIn() {
        CouponApiStandIn.stop();
    }

    /** How many goods of the data file have {@code value} in {@code field} (contained for titles). */
    private static int countInData(String field, String value) {
        // The file is parsed again on each call, and every goods entry must have the field, or
        // get(field) returns null and getAsString fails.
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                CouponApiStandInTest.class.getResourceAsStream("/coupon-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        int n = 0;
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            String v = goods.getAsJsonObject().get(field).getAsString();
            // Titles count when they contain the value, every other field only on an exact match.
            // For example, "cid" "1" does not match "10", while the title "2019新款" matches "新款".
            n += field.equals("title") ? (v.contains(value) ? 1 : 0) : (v.equals(value) ? 1 : 0);
        }
        return n;
    }

    /**
     * A TreeMap keeps the parameters in key order. pageSize is always 50, which the page sizes
     * below depend on.
     */
    private static Map<String, Object> request(String key, String value, String sort, String pageId) {
        Map<String, Object> map = new TreeMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put(key, value);
        map.put("sort", sort);
        map.put("pageId", pageId);
        map.put("pageSize", 50);
        return map;
    }

    @Test
    public void searchesByKeywordPageByPage() {
        int matches = countInData("title", "新款");
        // More than 50 matches are needed so that the second page is non-empty and the check
        // across pages means something.
        assertTrue(matches > 50);

        Map<String, Object> map = request("keyWords", "新款", "total_sales_des", "1");
        map.put("type", "0");
        AppList<SearchProductDataModel.ListBean> first = CouponApi.getInstance().getSuperGoodsList(map).blockingFirst();
        map.put("pageId", "2");
        AppList<SearchProductDataModel.ListBean> second = CouponApi.getInstance().getSuperGoodsList(map).blockingFirst();

        // The total row is the number of matches over all pages, not the size of this page.
        assertEquals(matches, first.getTotalRow());
        // The banner holds the page id after the one asked for: page 1 gives "2", and page 2 of
        // the category list below gives "3".
        assertEquals("2", first.getBanner());
        assertEquals(50, first.getList().size());
        // The second page holds the rest, up to 50. For example, 73 matches give 50 and then 23.
        assertEquals(Math.min(50, matches - 50), second.getList().size());
        List<String> ids = new ArrayList<>();
        List<Integer> sales = new ArrayList<>();
        for (SearchProductDataModel.ListBean goods : first.getList()) {
            ids.add(goods.getId());
            sales.add(goods.getMonthSales());
        }
        for (SearchProductDataModel.ListBean goods : second.getList()) {
            // No goods appears on both pages.
            assertTrue(!ids.contains(goods.getId()));
            sales.add(goods.getMonthSales());
        }
        // most sold first, across both pages
        List<Integer> bySales = new ArrayList<>(sales);
        Collections.sort(bySales, Collections.<Integer>reverseOrder());
        // The sales of both pages in the order received must equal the same list sorted in
        // descending order, so the order is non-increasing across the page break too.
        assertEquals(bySales, sales);

        // A keyword that matches no title in the data, to check what an empty result looks like.
        map = request("keyWords", "没有这种商品", "total_sales_des", "1");
        AppList<SearchProductDataModel.ListBean> none = CouponApi.getInstance().getSuperGoodsList(map).blockingFirst();
        assertTrue(none.getList().isEmpty());
        assertEquals(0, none.getTotalRow());
        assertEquals("2", none.getBanner()); // an answer, not the empty list CouponApi makes of an error
    }

    @Test
    public void listsCategoryGoodsPageByPage() {
        // Category 1 must fill more than one page.
        int inCategory = countInData("cid", "1");
        assertTrue(inCategory > 50);

        AppList<GoodListModel.ListBean> first = CouponApi.getInstance().getGoodsList(request("cids", "1", "6", "1")).blockingFirst();
        AppList<GoodListModel.ListBean> second = CouponApi.getInstance().getGoodsList(request("cids", "1", "6", "2")).blockingFirst();
        // Page 3 lies past the end, because the second page already holds everything after the
        // first 50.
        AppList<GoodListModel.ListBean> past = CouponApi.getInstance().getGoodsList(request("cids", "1", "6", "3")).blockingFirst();

        assertEquals(inCategory, first.getTotalRow());
        assertEquals("3", second.getBanner());
        assertEquals(50, first.getList().size());
        // The second page holds all the rest, so this data has at most 100 goods in category 1 and
        // page 3 comes back empty.
        assertEquals(inCategory - 50, second.getList().size());
        assertTrue(past.getList().isEmpty());
        // cheapest first, page two going on where page one ends
        double last = 0;
        List<String> ids = new ArrayList<>();
        for (GoodListModel.ListBean goods : first.getList()) {
            assertTrue(goods.getActualPrice() >= last);
            last = goods.getActualPrice();
            ids.add(goods.getId());
        }
        for (GoodListModel.ListBean goods : second.getList()) {
            assertTrue(goods.getActualPrice() >= last && !ids.contains(goods.getId()));
            last = goods.getActualPrice();
        }
    }
}
