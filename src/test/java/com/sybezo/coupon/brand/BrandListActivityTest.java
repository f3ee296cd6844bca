package com.sybezo.coupon.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.brand.BrandGoodsListActivity;
import com.sybezo.coupon.activity.brand.BrandListActivity;
import com.sybezo.coupon.adapter.GoodListAdapter;
import com.sybezo.coupon.model.good.GoodListModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The brands: a brand tap lists that brand's goods only (the stand-in's titles start with the
 * brand's name), a page of 50 and then the rest on load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest {

    @Test
    public void aBrandListsOnlyItsOwnGoods() throws Exception {
        AppTestSupport.useApiStandIn();
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView brandList = brands.findViewById(R.id.recyclerView);
        // The list lays out rows as data arrives, so the test waits until the third row exists
        // before reading and tapping it.
        assertTrue(AppTestSupport.waitFor(() -> brandList.getChildCount() > 2, 10000));
        assertEquals(8, brandList.getAdapter().getItemCount());
        // The brand name is read from the row itself, so the title check below follows whatever
        // the third row shows.
        String brand = ((TextView) brandList.getChildAt(2).findViewById(R.id.brandNameTxt)).getText().toString();
        brandList.getChildAt(2).performClick();

        // next returns the BrandGoodsListActivity that the tap started.
        BrandGoodsListActivity goods = AppTestSupport.next(brands, BrandGoodsListActivity.class);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        GoodListAdapter adapter = (GoodListAdapter) list.getAdapter();
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() == 50, 10000));
        // Scrolling far past the end reaches the last row, which makes the list ask for its next
        // page.
        list.scrollBy(0, 1000000);
        // brand 3 has 56 goods
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItemCount() > 50, 10000));
        List<GoodListModel.ListBean> rows = adapter.getData();
        Set<String> ids = new HashSet<>();
        for (GoodListModel.ListBean row : rows) {
            // The title is the failure message, so a failing row can be identified. The trailing
            // space keeps one brand name from matching the start of another.
            assertTrue(row.getTitle(), row.getTitle().startsWith(brand + " "));
            ids.add(row.getId());
        }
        // 56 distinct ids in 56 rows means load-more added the remaining six with none repeated.
        assertEquals(56, ids.size());
        assertEquals(56, rows.size());
    }
}
