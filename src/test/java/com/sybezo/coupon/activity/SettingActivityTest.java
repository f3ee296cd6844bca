/*
 * Checks that the settings screen shows the size of Glide's disk cache and empties it on a tap.
 * The test writes a file into the cache folder before the activity starts, then resets Glide and
 * taps the cache row. The success toast marks the end of the clear, and the size label and the
 * folder are checked after it.
 */
package com.sybezo.coupon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsGlidesDiskCacheSizeAndClearsItOnATap() throws Exception {
        // Glide's default disk cache folder under the app's cache dir, so the screen measures this
        // folder and the clear empties it.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "image.0"))) {
            // 1536 bytes is 1536 / 1024 = 1.5 KB, which the label shows with two decimals as
            // "1.50KB".
            out.write(new byte[1536]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.50KB", settings.cacheSizeTxt.getText().toString());

        AppTestSupport.waitOutTapGuard();
        // Glide is one per process, and an earlier test's late callbacks may have started it in
        // that test's cache folder: let them land, then let it start again in this one's
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        Glide.tearDown();
        // The clear runs off the main thread, so the test waits for the success toast rather than
        // checking right after the click.
        settings.cacheLayout.performClick();
        String cleared = settings.getString(R.string.clear_success);
        assertTrue(AppTestSupport.waitFor(() -> cleared.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the clear the label is read again and shows zero in the same two-decimal form, and
        // no file is left in the folder.
        assertEquals("0.00KB", settings.cacheSizeTxt.getText().toString());
        assertEquals(0, cache.list().length);
    }
}
