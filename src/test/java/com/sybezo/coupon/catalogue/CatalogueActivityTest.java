/*
 * Starts CatalogueActivity with a topic passed as a Serializable extra under "serial_key". The
 * test checks the title bar and then pages the goods list to its end. The topic is built with Gson
 * from two fields. After the first page of 50, a scroll loads the next page. The ids shown are
 * then compared with the goods of topic 2 in the data file.
 */
package com.sybezo.coupon.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.catalogue.CatalogueActivity;
import com.sybezo.coupon.adapter.CatalogueGoodsAdapter;
import com.sybezo.coupon.model.activity.CatalogueGoodsModel;
import com.sybezo.coupon.model.activity.CatalogueModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The topic goods, started by explicit intent with a topic: its name as title, its goods, and
 * load-more appending its next page.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueActivityTest {

    @Test
    public void aTopicListsItsGoodsPageByPage() throws Exception {
        AppTestSupport.useApiStandIn();
        // Only topicId and topicName are set. The title check below shows that the part of the
        // name up to the full-width colon is not displayed.
        CatalogueModel topic = new Gson().fromJson("{\"topicId\": \"2\", \"topicName\": \"专题：开学必备清单\"}", CatalogueModel.class);
        CatalogueActivity activity = Robolectric.buildActivity(CatalogueActivity.class,
                new Intent().putExtra("serial_key", topic)).setup().get();
        assertEquals("开学必备清单", ((TextView) activity.findViewById(R.id.tvTitleCenter)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CatalogueGoodsAdapter adapter = (CatalogueGoodsAdapter) list.getAdapter();
        // The first page fills to 50 rows before the scroll.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 50, 10000));
        list.scrollBy(0, 1000000);
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() > 50, 10000));

        // the goods of topic 2 in the stand-in's data, each once
        Set<String> expected = new HashSet<>();
        for (JsonElement g : new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/coupon-data.json"),
                StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("goods")) {
            JsonObject goods = g.getAsJsonObject();
            // Not every goods entry has a topicId, so the key is checked before it is read.
            if (goods.has("topicId") && goods.get("topicId").getAsInt() == 2) {
                expected.add(goods.get("id").getAsString());
            }
        }
        Set<String> shown = new HashSet<>();
        for (CatalogueGoodsModel.ListBean row : adapter.getData()) {
            shown.add(row.getId());
        }
        // Equal counts and equal sets together mean every goods of the topic is shown exactly
        // once, with no duplicate rows from the second page.
        assertEquals(expected.size(), adapter.getItemCount());
        assertEquals(expected, shown);
    }
}
