/*
 * Tests the ranking screen, which takes an ArrayList of categories through its intent and builds
 * one tab and one page per category with a usable cid. The first test fetches the categories
 * through CouponApi, puts a "精选" entry with no cid in front and passes the list through a parcel.
 * It then checks every tab's title, its rows by category and by sales, and the rank, title and
 * price that each row shows. The second test passes a hand-made list with a negative cid. It
 * checks that tabs and pages stay paired before and after onReloadRequested.
 */
package com.sybezo.coupon.crazyrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.crazyrank.CrazyRankingActivity;
import com.sybezo.coupon.adapter.CrazyGoodsRankAdapter;
import com.sybezo.coupon.api.CouponApi;
import com.sybezo.coupon.model.category.CategoryModel;
import com.sybezo.coupon.model.good.CrazyGoodsRankModel;
import com.sybezo.coupon.utils.SignUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ranking: a tab per category of the app (the local "精选" left out), each listing that
 * category's goods by sales with their ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyRankingActivityTest {

    @Test
    public void eachCategoryRanksItsGoodsBySales() throws Exception {
        AppTestSupport.useApiStandIn();
        // the app's list as the guide icon hands it on: the splash's categories, "精选" prepended
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("version", "v1.1.0");
        map.put("sign", SignUtils.sign(map, "YOUR_APP_SECRET"));
        // Copied into an ArrayList so that "精选" can be inserted at the front.
        List<CategoryModel> categories = new ArrayList<>(CouponApi.getInstance().getCategories(map).blockingFirst());
        CategoryModel pick = new CategoryModel();
        pick.setCname("精选");
        categories.add(0, pick);
        // The cast to ArrayList makes putExtra take the Serializable overload. parcelled passes
        // the intent through a parcel before the activity sees it.
        Intent intent = new Intent().putExtra("serial_key", (ArrayList<CategoryModel>) categories);
        CrazyRankingActivity activity = Robolectric.buildActivity(CrazyRankingActivity.class,
                AppTestSupport.parcelled(intent)).setup().get();

        // Maps each goods id to its category, so every ranked row can be checked against the data
        // file.
        Map<String, Integer> cidOf = new HashMap<>();
        for (JsonElement g : new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/coupon-data.json"),
                StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("goods")) {
            cidOf.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject().get("cid").getAsInt());
        }
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.centerTabLayout)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        // One tab fewer than the list: the leading "精选" gets no tab.
        assertEquals(categories.size() - 1, tabs.getChildCount());
        for (int t = 0; t < tabs.getChildCount(); t++) {
            // Tab t shows category t + 1, skipping "精选" at index 0.
            CategoryModel category = categories.get(t + 1);
            assertEquals(category.getCname(), ((TextView) tabs.getChildAt(t)).getText().toString());
            tabs.getChildAt(t).performClick();
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(t).getView();
            RecyclerView list = page.findViewById(R.id.recyclerView);
            assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 0, 10000));
            List<CrazyGoodsRankModel> rows = ((CrazyGoodsRankAdapter) list.getAdapter()).getData();
            // The row count must equal the number of goods in the category, so the ranking lists
            // all of them and not a single page.
            assertEquals(cidOf.values().stream().filter(c -> c == category.getCid()).count(), rows.size());
            for (int i = 0; i < rows.size(); i++) {
                assertEquals(category.getCid(), (int) cidOf.get(rows.get(i).getId()));
                // Month sales never rise from one row to the next.
                assertTrue(i == 0 || rows.get(i - 1).getMonthSales() >= rows.get(i).getMonthSales());
            }
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // Only the laid-out children are checked, and each is matched to its data row by
                // adapter position, not by child index.
                CrazyGoodsRankModel goods = rows.get(list.getChildAdapterPosition(row));
                assertEquals(String.valueOf(goods.getRanking()), ((TextView) row.findViewById(R.id.rankNoTxt)).getText().toString());
                assertEquals(goods.getTitle(), ((TextView) row.findViewById(R.id.goodsTitleTxt)).getText().toString());
                // The text only has to end with "¥" and the price as Java prints a double. For
                // example, 9.9 gives "¥9.9" and 20 gives "¥20.0".
                assertTrue(((TextView) row.findViewById(R.id.couponValueTxt)).getText().toString().endsWith("¥" + goods.getActualPrice()));
            }
        }
    }

    @Test
    public void aNegativeCidCategoryAndAReloadKeepTitlesAndPagesInStep() throws Exception {
        AppTestSupport.useApiStandIn();
        // Gson reads the unquoted names and single quotes leniently. Only 女装 (cid 1) and 美食 (cid
        // 2) should get tabs: 精选 has no cid and 专题 has cid -1.
        CategoryModel[] categories = new Gson().fromJson(
                "[{cname:'精选'},{cid:1,cname:'女装'},{cid:-1,cname:'专题'},{cid:2,cname:'美食'}]", CategoryModel[].class);
        Intent intent = new Intent().putExtra("serial_key", new ArrayList<>(Arrays.asList(categories)));
        CrazyRankingActivity activity = Robolectric.buildActivity(CrazyRankingActivity.class,
                AppTestSupport.parcelled(intent)).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.centerTabLayout)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        // the same two pages before and after a reload from the error page
        for (int round = 0; round < 2; round++) {
            // Two pages for two titles. Leaving out the negative-cid category must not shift 美食
            // onto a different page.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("女装", ((TextView) tabs.getChildAt(0)).getText().toString());
            assertEquals("美食", ((TextView) tabs.getChildAt(1)).getText().toString());
            if (round == 0) {
                // the first page's ranking loaded, so that no late reply reaches the next test
                RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
                assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 0, 10000));
                // Reloads the screen, and the second round checks the same two tabs and pages
                // again.
                activity.onReloadRequested();
            }
        }
    }
}
