/*
 * Robolectric test of MainActivity's bottom tabs and its two-press exit, reading the screen's
 * package-visible fields directly.
 */
package com.sybezo.coupon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourTabsSwitchesPagesAndClosesOnASecondBackPressWithin3s() throws Exception {
        AppTestSupport.useApiStandIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four tab children, and each title below must appear exactly once.
        assertEquals(4, main.tabLayout.getChildCount());
        for (String title : new String[]{"首页", "9.9", "分类", "我的"}) {
            ArrayList<View> found = new ArrayList<>();
            main.tabLayout.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(title, 1, found.size());
        }
        main.tabLayout.getChildAt(3).performClick();
        // Idling runs the work posted by the tab click before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.mainViewPage.getCurrentItem());
        assertTrue(main.findViewById(R.id.versionTxt).isShown());

        String pressExit = main.getString(R.string.press_exit);
        main.onBackPressed();
        // The first press only shows the toast.
        assertEquals(pressExit, ShadowToast.getTextOfLatestToast());
        // the screen reads the wall clock: a press 3.5 s later starts over
        main.lastBackPressTime -= 3500;
        // Cleared so the next assertion sees a newly shown toast, not the earlier one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(pressExit, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, well within 3 s, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
