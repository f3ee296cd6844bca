/*
 * Tests MainActivity's 9.9 tab against the API set up by useApiStandIn. It selects the tab, waits
 * for the first two category lists, and compares their ids with the goods of each nineCid in
 * coupon-data.json. It then loads page two of the first list, pulls that list down with hand-made
 * touch events to reload page one, and finally taps the tab's reload button and counts the pager's
 * tabs. The steps share one activity and pager, so each assumes the state the step before it left.
 */
package com.sybezo.coupon.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.MainActivity;
import com.sybezo.coupon.adapter.NinePostGoodsAdapter;
import com.sybezo.coupon.fragment.nine.IndexNineNewFragment;
import com.sybezo.coupon.model.nine.IndexNinePostGoodsModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's 9.9 tab: one goods list per 9.9 category, paged, pulled to refresh, reloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {

    /** The ids of the stand-in's goods of the 9.9 category. */
    private static Set<String> ofNineCid(int nineCid) {
        // Goods without a nineCid field are skipped rather than compared.
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                IndexNineTest.class.getResourceAsStream("/coupon-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        Set<String> ids = new HashSet<>();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            JsonElement cid = goods.getAsJsonObject().get("nineCid");
            if (cid != null && cid.getAsInt() == nineCid) {
                ids.add(goods.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    private static Set<String> ids(RecyclerView list) {
        Set<String> ids = new HashSet<>();
        for (Object row : ((NinePostGoodsAdapter) list.getAdapter()).getData()) {
            ids.add(((IndexNinePostGoodsModel.ListBean) row).getId());
        }
        return ids;
    }

    /**
     * Sends one touch event at the view's horizontal centre at height y. The event is recycled
     * after dispatch.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tabsPageAndReload() throws Exception {
        AppTestSupport.useApiStandIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1);
        // The tab's layout appears only after the tab's content has loaded, hence the wait.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.parkTableLayout) != null, 2000));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Pager child 0 is taken as page 0, and child 1 as page 1 after the switch.
        RecyclerView first = pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> first.getAdapter().getItemCount() == 50, 5000));
        // Switching to page 1 lets its list load before it is read.
        pager.setCurrentItem(1);
        RecyclerView second = pager.getChildAt(1).findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> second.getAdapter().getItemCount() == 50, 5000));
        assertTrue(ofNineCid(2).containsAll(ids(second)));
        assertTrue(ofNineCid(1).containsAll(ids(first)));

        // page two of the first tab: 50 more, none of them shown before
        pager.setCurrentItem(0);
        // Scrolling far down the first list makes it load its second page.
        first.scrollBy(0, 100000);
        assertTrue(AppTestSupport.waitFor(() -> first.getAdapter().getItemCount() == 100, 5000));
        // 100 distinct ids out of 100 rows means page two repeats nothing from page one.
        assertEquals(100, ids(first).size());
        assertTrue(ofNineCid(1).containsAll(ids(first)));

        // a pull from the top reloads the first page
        first.scrollToPosition(0);
        // The condition is never true, so this only runs the looper for 200 ms to let the scroll
        // settle.
        AppTestSupport.waitFor(() -> false, 200);
        View refresh = pager.getChildAt(0).findViewById(R.id.refreshLayout);
        // A down at y 10, moves in 30-pixel steps to 900, then an up, make a pull from the top
        // large enough to start the refresh.
        touch(refresh, MotionEvent.ACTION_DOWN, 10);
        for (int y = 30; y <= 900; y += 30) {
            touch(refresh, MotionEvent.ACTION_MOVE, y);
        }
        touch(refresh, MotionEvent.ACTION_UP, 900);
        // Runs the looper through 500 ms of queued work so the refresh can start its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The reload replaces both pages with the first 50 goods.
        assertTrue(AppTestSupport.waitFor(() -> first.getAdapter().getItemCount() == 50, 5000));

        // the tab's reload builds the four category tabs again
        IndexNineNewFragment nine = (IndexNineNewFragment) main.getSupportFragmentManager().getFragments().get(1);
        nine.getRootView().findViewById(R.id.reloadBtn).performClick();
        // The condition is never true, so this only waits 500 ms for the tabs to be built again.
        AppTestSupport.waitFor(() -> false, 500);
        assertEquals(4, pager.getAdapter().getCount());
    }
}
