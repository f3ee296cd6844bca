/*
 * Opens SearchProductResultActivity with the keyword 新款 under "string_key" and walks one long flow
 * in which each step depends on the state the previous one left. The flow runs through the first
 * page of rows, a row tap that starts GoodsDetailNewActivity, a scroll that appends a second page,
 * the two sort tabs, and searches from the screen's own box that swap the fragment in
 * R.id.mainLayout. Every check waits through AppTestSupport.waitFor with a time limit and fails
 * when the condition never holds. The expected goods are taken from coupon-data.json, the resource
 * CouponApiStandIn also loads, rather than from fixed ids.
 */
package com.sybezo.coupon.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.activity.search.SearchProductResultActivity;
import com.sybezo.coupon.adapter.SearchProductAdapter;
import com.sybezo.coupon.fragment.search.SearchCouponNoDataFragment;
import com.sybezo.coupon.fragment.search.SearchProductInputFragment;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.search.SearchProductDataModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The result screen as a chosen keyword opens it: matching goods page by page, the sort tabs, a
 * tap on a row, and searching again from its own search box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    /** The ids of the stand-in's goods whose title has the word. */
    private static Set<String> matching(String word) {
        // Parses the whole of coupon-data.json on each call, so the expected set follows any edit
        // to the data file.
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                SearchResultTest.class.getResourceAsStream("/coupon-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        Set<String> ids = new HashSet<>();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            // A plain case-sensitive substring test; CouponApiStandIn.select lowercases and
            // requires every space-separated word, which gives the same set for a single Chinese
            // word such as 新款.
            if (goods.getAsJsonObject().get("title").getAsString().contains(word)) {
                ids.add(goods.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /**
     * The fragment now held by the R.id.mainLayout container; the later steps tell the suggestion,
     * result and no-data states apart by its class.
     */
    private static Fragment shown(SearchProductResultActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
    }

    @Test
    public void searchListsMatchingGoodsPageByPage() throws Exception {
        AppTestSupport.useApiStandIn();
        Intent intent = new Intent().putExtra("string_key", "新款");
        SearchProductResultActivity activity = Robolectric.buildActivity(SearchProductResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 50 rows is one full first page, the size CouponApiStandIn.page uses when no pageSize is
        // sent; the wait gives up after 5000 ms.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 50, 5000));
        SearchProductAdapter adapter = (SearchProductAdapter) list.getAdapter();
        AppTestSupport.waitOutTapGuard();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Takes the next started intent off Robolectric's queue, so the row click must have
        // started this detail screen.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The row's goods reaches the detail as an IntentGoodsDetailBean under "serial_key",
        // compared here by id only.
        assertEquals(adapter.getItem(0).getId(), ((IntentGoodsDetailBean) detail.getSerializableExtra("serial_key")).getId());

        // Scrolling far beyond the 50 rows brings the list's end into view; the count is then
        // expected to reach 100, a second page appended.
        list.scrollBy(0, 100000);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 100, 5000));
        Set<String> ids = new HashSet<>();
        for (SearchProductDataModel.ListBean row : adapter.getData()) {
            ids.add(row.getId());
        }
        // 100 distinct ids show page two repeats nothing from page one; this and the next check
        // need at least 100 goods whose titles hold 新款 in the data.
        assertEquals("page two appends other goods", 100, ids.size());
        assertTrue(matching("新款").containsAll(ids));

        // popularity and newest order the goods differently
        activity.findViewById(R.id.popularityTxt).performClick();
        // Waiting for 50 after having 100 shows the tab replaced both pages with a fresh first
        // page.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 50, 5000));
        String popular = adapter.getItem(0).getId();
        activity.findViewById(R.id.newestTxt).performClick();
        // Only the first row is compared, so the data must put a different goods first in the two
        // orders or this wait times out.
        assertTrue(AppTestSupport.waitFor(() -> !adapter.getItem(0).getId().equals(popular), 5000));

        // typing shows the suggestions; the search action searches the typed word
        EditText edit = activity.findViewById(R.id.searchEdit);
        edit.setText("没有这种商品");
        // Typing alone, before any search, is expected to put the input fragment in mainLayout.
        assertTrue(AppTestSupport.waitFor(() -> shown(activity) instanceof SearchProductInputFragment, 5000));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The word is meant to match no title in the data, so the search ends in the no-data
        // fragment.
        assertTrue(AppTestSupport.waitFor(() -> shown(activity) instanceof SearchCouponNoDataFragment, 5000));

        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A fixed half-second pause whose result is ignored, giving any search the empty keyword
        // might start time to change the fragment before the check.
        AppTestSupport.waitFor(() -> false, 500);
        assertTrue("an empty keyword starts no search", shown(activity) instanceof SearchProductInputFragment);

        // the 搜索 button searches the typed word as the search action does
        edit.setText("没有这种商品");
        // Same word as before, so the outcome expected is again the no-data fragment, now reached
        // through the button.
        activity.findViewById(R.id.searchCouponTxt).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shown(activity) instanceof SearchCouponNoDataFragment, 5000));
    }
}
