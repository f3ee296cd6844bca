package com.sybezo.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sybezo.coupon.api.stub.CouponApiStandIn;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the tests and the launcher share: the API stand-in, waiting on work that the io scheduler
 * hands back to the main thread, and following a started intent as Android would.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the API stand-in (once) and points the app at it, before CouponApi is first used. */
    public static void useApiStandIn() throws IOException {
        System.setProperty("api.base.url", CouponApiStandIn.start());
    }

    /** Idles the main looper until the condition holds or the time is up; says whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that {@code from} started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
