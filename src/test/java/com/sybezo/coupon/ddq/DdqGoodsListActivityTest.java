/*
 * Checks the timed-rounds screen, DdqGoodsListActivity, against the API set up by
 * AppTestSupport.useApiStandIn. open() builds the activity, keeps the round strip and the pager,
 * and waits until the current page lists goods. listOf finds the list of a pager page by matching
 * each fragment's "serial_key" argument, by identity, to the strip's round at page + 1. goodsOf
 * turns that list into an id set. The tests compare these sets between rounds and read the intent
 * that a goods tap starts.
 */
package com.sybezo.coupon.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.ddq.DdqGoodsListActivity;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.adapter.DdqTitleAdapter;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel.GoodsListBean;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel.RoundsListBean;
import com.sybezo.coupon.presenter.GoodsTitleAdapter;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The timed rounds: the strip of rounds from the stand-in, a page of each round's own goods, and a
 * goods tap opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DdqGoodsListActivityTest {

    /**
     * Set by open(), so every test must call open() before it uses activity, strip or pager.
     */
    private DdqGoodsListActivity activity;
    private RecyclerView strip;
    private ViewPager pager;

    private void open() throws Exception {
        AppTestSupport.useApiStandIn();
        activity = Robolectric.buildActivity(DdqGoodsListActivity.class).setup().get();
        strip = activity.findViewById(R.id.recyclerView);
        pager = activity.findViewById(R.id.viewPager);
        // The wait polls goodsOf, which stays empty while no fragment of the current round has a
        // view. The assert makes a 10000 ms timeout fail here rather than later on a null adapter.
        assertTrue(AppTestSupport.waitFor(() -> strip.getAdapter() != null && !goodsOf(pager.getCurrentItem()).isEmpty(), 10000));
    }

    /** The goods list on the page of the round at strip index page + 1. */
    private RecyclerView listOf(int page) {
        // The strip has one extra cell before the rounds, so pager page 0 is strip index 1. With
        // the 6 rounds and 2 extra cells counted at the assert below, page 5 is index 6.
        Object round = ((DdqTitleAdapter) strip.getAdapter()).getData().get(page + 1);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The check uses ==, so the fragment's argument must be the very object held in the
            // strip's data. Fragments whose view is not yet created are skipped.
            if (f.getArguments() != null && f.getArguments().getSerializable("serial_key") == round && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null when no fragment of that round has a view yet, for example a page the pager has not
        // built.
        return null;
    }

    private Set<String> goodsOf(int page) {
        Set<String> ids = new HashSet<>();
        // Returns an empty set when the page's list is null, and open()'s wait keeps polling on
        // that.
        if (listOf(page) != null) {
            for (Object goods : ((GoodsTitleAdapter) listOf(page).getAdapter()).getData()) {
                ids.add(((GoodsListBean) goods).getId());
            }
        }
        return ids;
    }

    @Test
    public void roundsShowTheirOwnGoodsAndOpenTheDetail() throws Exception {
        open();
        DdqTitleAdapter rounds = (DdqTitleAdapter) strip.getAdapter();
        // Six rounds plus one extra cell at each end gives 8 strip items.
        assertEquals(6 + 2, rounds.getItemCount());
        // the current round is selected
        assertEquals(1, ((RoundsListBean) rounds.getData().get(pager.getCurrentItem() + 1)).getStatus());
        Set<String> current = goodsOf(pager.getCurrentItem());

        // tapping another round of the strip shows that round's page, with other goods
        View other = null;
        // Only tagged cells hold a strip index, so untagged ones are skipped. The loop keeps the
        // last tagged cell that is not the current round.
        for (int i = 0; i < strip.getChildCount(); i++) {
            Object tag = strip.getChildAt(i).getTag();
            if (tag != null && (Integer) tag != pager.getCurrentItem() + 1) {
                other = strip.getChildAt(i);
            }
        }
        // Turns the strip index back into a pager page, so tag 3 becomes page 2.
        int page = (Integer) other.getTag() - 1;
        other.performClick();
        assertTrue(AppTestSupport.waitFor(() -> pager.getCurrentItem() == page && !goodsOf(page).isEmpty(), 10000));
        Set<String> shown = goodsOf(page);
        // The intersection with the first round's ids must be empty, so the two rounds share no
        // goods.
        shown.retainAll(current);
        assertTrue(shown.isEmpty());

        // a goods tap opens its detail
        RecyclerView list = listOf(page);
        // Child 1 is read back as adapter position 1 below, which holds while the list sits at its
        // top.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        GoodsListBean row = (GoodsListBean) ((GoodsTitleAdapter) list.getAdapter()).getData().get(1);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) intent.getSerializableExtra("serial_key");
        // Both the id and the goodsId of the tapped row must reach the detail's "serial_key" bean.
        assertEquals(row.getId(), bean.getId());
        assertEquals(row.getGoodsId(), bean.getGoodsId());
    }

    /** On a strip under 160dp wide, the end placeholder is the cell nearest the centre at rest. */
    @Test
    @Config(qualifiers = "w150dp")
    public void stripComingToRestOnAPlaceholderKeepsTheFirstRound() throws Exception {
        open();
        // A negative x velocity flings the strip toward its start, where the end placeholder can
        // come to rest at the centre.
        strip.fling(-8000, 0);
        // The condition is never true, so this only runs the looper for 1000 ms, and its result is
        // ignored.
        AppTestSupport.waitFor(() -> false, 1000);
        // Page 0 is the first round, which stays selected.
        assertEquals(0, pager.getCurrentItem());
    }
}
