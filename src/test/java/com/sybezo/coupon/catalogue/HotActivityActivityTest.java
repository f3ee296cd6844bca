package com.sybezo.coupon.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.catalogue.HotActivityActivity;
import com.sybezo.coupon.activity.catalogue.HotActivityGoodsActivity;
import com.sybezo.coupon.adapter.ActivityGoodsAdapter;
import com.sybezo.coupon.model.activity.ActivityGoodsModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot activities, started by explicit intent: an activity tap lists that activity's goods, and
 * load-more appends its next page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotActivityActivityTest {

    @Test
    public void anActivityListsItsGoodsPageByPage() throws Exception {
        AppTestSupport.useApiStandIn();
        HotActivityActivity activities = Robolectric.buildActivity(HotActivityActivity.class).setup().get();
        RecyclerView activityList = activities.findViewById(R.id.recyclerView);
        // Waits until the second row is laid out, since it is read and tapped next.
        assertTrue(AppTestSupport.waitFor(() -> activityList.getChildCount() > 1, 10000));
        assertEquals("聚划算 品牌团", ((TextView) activityList.getChildAt(1).findViewById(R.id.activityNameTxt)).getText().toString());
        activityList.getChildAt(1).performClick();

        // next returns the activity that the row tap started.
        HotActivityGoodsActivity goods = AppTestSupport.next(activities, HotActivityGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        ActivityGoodsAdapter adapter = (ActivityGoodsAdapter) list.getAdapter();
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 50, 10000));
        // the grid's first row is even
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        // A scroll far past the end reaches the last cell and makes the adapter request the next
        // page.
        list.scrollBy(0, 1000000);
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() > 50, 10000));

        // the goods of activity 2 in the stand-in's data, each once
        Set<String> expected = new HashSet<>();
        for (JsonElement g : new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/coupon-data.json"),
                StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("goods")) {
            // Goods without an activityId are skipped before the value is read.
            if (g.getAsJsonObject().has("activityId") && g.getAsJsonObject().get("activityId").getAsInt() == 2) {
                expected.add(g.getAsJsonObject().get("id").getAsString());
            }
        }
        Set<String> shown = new HashSet<>();
        for (ActivityGoodsModel.ListBean row : adapter.getData()) {
            shown.add(row.getId());
        }
        // The count check catches rows repeated between pages, which the set comparison alone
        // would hide.
        assertEquals(expected.size(), adapter.getItemCount());
        assertEquals(expected, shown);
    }
}
