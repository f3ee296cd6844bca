/*
 * Static Robolectric helpers: pointing tests at the API server, driving the paused main looper,
 * and moving from one activity to the next.
 */
package com.sybezo.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.sybezo.coupon.api.stub.CouponApiStandIn;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.talretra.framework.util.ClickUtils;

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
        // start() returns the base URL that this property hands to the app.
        System.setProperty("api.base.url", CouponApiStandIn.start());
    }

    /** Idles the main looper until the condition holds or the time is up; says whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Wall-clock deadline, because idling the looper takes no real time while io-thread work
        // runs in real time.
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            // Runs posted main-thread work first, so results handed back through observeOn are
            // delivered before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Checked after the condition, so even millis 0 gets one check.
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Gives io threads time to progress between polls.
            Thread.sleep(20);
        }
    }

    /**
     * Starts the repeated-tap guard's window afresh and waits it out, so that the next guarded tap
     * counts: its last time is static and outlives a test, while each test's clock starts again.
     */
    public static void waitOutTapGuard() {
        // Sets the last tap to this test's clock. Example: if an earlier test left 5000 ms and the
        // new clock reads 100, then 100 − 5000 is below 500 and the next tap would be blocked.
        ClickUtils.isBlocked();
        // One second of looper time moves SystemClock past the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Creates, starts and resumes the activity that {@code from} started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible.
        return Robolectric.buildActivity(type, parcelled(intent)).setup().get();
    }

    /** The intent as the started activity gets it on Android: a parcelled copy, extras and all. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing and reading the parcel round-trips every extra, so an extra that cannot be
        // parcelled fails here.
        intent.writeToParcel(parcel, 0);
        // Rewinds before reading, because the write left the position at the end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Returns the parcel to its pool once the copy exists.
        parcel.recycle();
        return copy;
    }
}
