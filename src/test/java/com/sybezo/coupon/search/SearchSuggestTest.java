/*
 * Opens SearchProductActivity with no extras and checks in one run the hot-word tags, that the
 * search action on an empty box starts nothing, the suggestions for a typed word, and that tapping
 * one opens SearchProductResultActivity with its word under "string_key", the extra
 * SearchResultTest opens results with.
 */
package com.sybezo.coupon.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.search.SearchProductActivity;
import com.sybezo.coupon.activity.search.SearchProductResultActivity;
import com.sybezo.coupon.adapter.SearchRelevancyAdapter;
import com.sybezo.coupon.model.search.SearchRelevancyModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search landing as the home tab's search box opens it: hot words, then suggestions for what
 * is typed, and a suggestion opens the results for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestTest {

    @Test
    public void typingAWordShowsItsSuggestions() throws Exception {
        AppTestSupport.useApiStandIn();
        SearchProductActivity activity = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        // the stand-in has 12 hot words; at most 10 are shown
        TagFlowLayout hotWords = activity.findViewById(R.id.hotTagLayout);
        // Waits until any tag exists before counting exactly, so the count is not taken before the
        // hot words have arrived.
        assertTrue(AppTestSupport.waitFor(() -> hotWords.getChildCount() > 0, 5000));
        assertEquals(10, hotWords.getChildCount());

        EditText edit = activity.findViewById(R.id.searchEdit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A null here means no activity was started by the action on the empty box.
        assertNull("an empty keyword starts no search", shadowOf(activity).getNextStartedActivity());

        RecyclerView suggestions = activity.findViewById(R.id.relevancyRecyclerView);
        edit.setText("面膜");
        // Waits for any suggestion; CouponApiStandIn.suggestions lists words starting with the
        // typed text before those merely containing it, at most ten.
        assertTrue(AppTestSupport.waitFor(() -> suggestions.getAdapter().getItemCount() > 0, 5000));
        for (SearchRelevancyModel row : ((SearchRelevancyAdapter) suggestions.getAdapter()).getData()) {
            assertTrue(row.getKw(), row.getKw().contains("面膜"));
        }
        // Position 1 is the second row, so this needs at least two suggestions, more than the wait
        // above ensures.
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchProductResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((SearchRelevancyAdapter) suggestions.getAdapter()).getItem(1).getKw(),
                started.getStringExtra("string_key"));
    }
}
