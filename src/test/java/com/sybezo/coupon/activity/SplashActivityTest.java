/*
 * Drives the splash screen's countdown on a paused main looper. Each launch first waits for the
 * label to read "4 跳过", so the count is known to be running. Advancing the clock by whole seconds
 * then shows one step per second and MainActivity opening once the count ends. The test also
 * checks that a later tap opens nothing, that the category list reached App, and that a tap on a
 * fresh splash skips ahead with the end of its count opening nothing more. useApiStandIn has to
 * run before the first launch so that the category request reaches it.
 */
package com.sybezo.coupon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sybezo.coupon.App;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.model.category.CategoryModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void countsDownLoadsCategoriesAndOpensMainOnceByCountOrTap() throws Exception {
        AppTestSupport.useApiStandIn();
        SplashActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        // From "4 跳过", three seconds of idling take the count down by three, to "1 跳过", with
        // nothing started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1 跳过", splash.tvCountDown.getText().toString());
        assertNull(shadow.peekNextStartedActivity());
        // One more second ends the count: MainActivity is started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A tap after the count has ended must not start MainActivity a second time, so the next
        // started activity is null.
        splash.tvCountDown.performClick();
        assertNull(shadow.getNextStartedActivity());

        // the stand-in's categories, in its order
        assertTrue(AppTestSupport.waitFor(() -> App.getInstance().getCategories() != null, 5000));
        List<String> names = new ArrayList<>();
        for (CategoryModel category : App.getInstance().getCategories()) {
            names.add(category.getCname());
        }
        // The names come back in the order of the data file, so the list is checked as a list and
        // not as a set.
        assertEquals(Arrays.asList("女装", "美食", "居家百货", "数码家电", "美妆个护"), names);

        // a tap skips the rest of the count, and the end of the count opens nothing more
        SplashActivity skipped = launch();
        // A tap while the count is still running starts MainActivity at once.
        skipped.tvCountDown.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // Five seconds is longer than the remaining count, so the timer had every chance to fire,
        // and still nothing more is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    /**
     * Starts a splash as the launcher would and returns only once the countdown has shown its
     * first step.
     */
    private static SplashActivity launch() throws InterruptedException {
        // MAIN with the LAUNCHER category, the intent the launcher sends to the splash.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Waits up to two seconds for the first label, so the later idleFor calls count from a
        // known step.
        assertTrue(AppTestSupport.waitFor(() -> "4 跳过".equals(splash.tvCountDown.getText().toString()), 2000));
        return splash;
    }
}
